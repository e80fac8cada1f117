/*
 * A spinner adapter whose closed row and drop-down rows show each BankModel's bank name, built on
 * NameSpinnerAdapter.
 */
package com.gartemex.adhipersadaproperty.view.nup.adapter;

import android.content.Context;

import com.gartemex.adhipersadaproperty.view.nup.model.BankModel;

import java.util.List;

/**
 * The banks a transfer can come from, by name.
 */
public class BankAdapter extends NameSpinnerAdapter<BankModel> {

    public BankAdapter(Context context, List<BankModel> list) {
        super(context, list);
    }

    @Override
    protected String name(BankModel item) {
        return item.getBankName();
    }
}
