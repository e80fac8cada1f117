package com.gartemex.adhipersadaproperty.view.booking.adapter;

import android.content.Context;

import com.gartemex.adhipersadaproperty.view.booking.model.SalesLocationModel;
import com.gartemex.adhipersadaproperty.view.nup.adapter.NameSpinnerAdapter;

import java.util.List;

/**
 * The places a sale can be made at, by name; row i is the caller's list.get(i).
 */
public class SalesLocationAdapter extends NameSpinnerAdapter<SalesLocationModel> {

    public SalesLocationAdapter(Context context, List<SalesLocationModel> list) {
        super(context, list);
    }

    @Override
    protected String name(SalesLocationModel item) {
        return item.getSalesLocationName();
    }
}
