package com.gartemex.adhipersadaproperty.view.mynup.adapter;

import android.content.Context;

import com.gartemex.adhipersadaproperty.view.mynup.model.PaidModel;

import java.util.List;

/**
 * Rows of the member's paid NUP orders: as the unpaid ones, led by the NUP number.
 */
public class PaidAdapter extends UnPaidAdapter {
    private final List<PaidModel> list;

    public PaidAdapter(Context context, List<PaidModel> list) {
        super(context, list);
        this.list = list;
    }

    @Override
    String code(int position) {
        return list.get(position).getNupNo();
    }
}
