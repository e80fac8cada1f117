package com.gartemex.adhipersadaproperty.view.booking.adapter;

import android.content.Context;

import com.gartemex.adhipersadaproperty.view.booking.model.SalesPurposeModel;
import com.gartemex.adhipersadaproperty.view.nup.adapter.NameSpinnerAdapter;

import java.util.List;

/**
 * What the buyer buys the unit for, by name; row i is the caller's list.get(i).
 */
public class SalesPurposeAdapter extends NameSpinnerAdapter<SalesPurposeModel> {

    public SalesPurposeAdapter(Context context, List<SalesPurposeModel> list) {
        super(context, list);
    }

    @Override
    protected String name(SalesPurposeModel item) {
        return item.getSalesPurposeName();
    }
}
