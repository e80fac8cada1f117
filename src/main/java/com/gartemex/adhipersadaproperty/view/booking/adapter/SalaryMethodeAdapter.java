package com.gartemex.adhipersadaproperty.view.booking.adapter;

import android.content.Context;

import com.gartemex.adhipersadaproperty.view.booking.model.SalaryMethodModel;
import com.gartemex.adhipersadaproperty.view.nup.adapter.NameSpinnerAdapter;

import java.util.List;

/**
 * How the buyer is paid, by name; row i is the caller's list.get(i).
 */
public class SalaryMethodeAdapter extends NameSpinnerAdapter<SalaryMethodModel> {

    public SalaryMethodeAdapter(Context context, List<SalaryMethodModel> list) {
        super(context, list);
    }

    @Override
    protected String name(SalaryMethodModel item) {
        return item.getSalaryMethodName();
    }
}
