package com.gartemex.adhipersadaproperty.view.booking.adapter;

import android.content.Context;

import com.gartemex.adhipersadaproperty.view.booking.model.SalesEventModel;
import com.gartemex.adhipersadaproperty.view.nup.adapter.NameSpinnerAdapter;

import java.util.List;

/**
 * The sales events a booking can be recorded under, by name; row i is the caller's list.get(i).
 */
public class SalesEventAdapter extends NameSpinnerAdapter<SalesEventModel> {

    public SalesEventAdapter(Context context, List<SalesEventModel> list) {
        super(context, list);
    }

    @Override
    protected String name(SalesEventModel item) {
        return item.getSalesEventName();
    }
}
