package com.gartemex.adhipersadaproperty.view.booking.adapter;

import android.content.Context;

import com.gartemex.adhipersadaproperty.view.booking.model.SalesReferalModel;
import com.gartemex.adhipersadaproperty.view.nup.adapter.NameSpinnerAdapter;

import java.util.List;

/**
 * How the buyer heard of the project, by name; row i is the caller's list.get(i).
 */
public class SalesReferalAdapter extends NameSpinnerAdapter<SalesReferalModel> {

    public SalesReferalAdapter(Context context, List<SalesReferalModel> list) {
        super(context, list);
    }

    @Override
    protected String name(SalesReferalModel item) {
        return item.getSalesReferralName();
    }
}
