package com.gartemex.adhipersadaproperty.view.booking.adapter;

import android.content.Context;

import com.gartemex.adhipersadaproperty.view.booking.model.MoneySourcelModel;
import com.gartemex.adhipersadaproperty.view.nup.adapter.NameSpinnerAdapter;

import java.util.List;

/**
 * Where the buyer's money comes from, by name; row i is the caller's list.get(i).
 */
public class MoneySourceAdapter extends NameSpinnerAdapter<MoneySourcelModel> {

    public MoneySourceAdapter(Context context, List<MoneySourcelModel> list) {
        super(context, list);
    }

    @Override
    protected String name(MoneySourcelModel item) {
        return item.getMoneySourceName();
    }
}
