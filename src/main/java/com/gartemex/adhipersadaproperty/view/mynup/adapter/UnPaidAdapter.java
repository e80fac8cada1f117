/*
 * Adapts a caller-owned list of unpaid NUP orders to list rows, reading the list directly so that
 * changes show after notifyDataSetChanged. code is the one hook a subclass changes: PaidAdapter
 * overrides it to show the NUP number instead of the order code.
 */
package com.gartemex.adhipersadaproperty.view.mynup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.helper.Utils;
import com.gartemex.adhipersadaproperty.view.mynup.model.UnPaidNupModel;

import java.util.List;

/**
 * Rows of the member's unpaid NUP orders over the caller's list: order code, customer, project,
 * buying date and total.
 */
public class UnPaidAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Wildcard type, so PaidAdapter can pass its List<PaidModel> through the same constructor.
     */
    private final List<? extends UnPaidNupModel> list;

    public UnPaidAdapter(Context context, List<? extends UnPaidNupModel> list) {
        this.context = context;
        this.list = list;
    }

    /** What the row shows first: the order code. */
    String code(int position) {
        return list.get(position).getNupOrderCode();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no row is recycled; every text field is set below, so a reused row
        // shows no stale values.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_my_nup, parent, false);
        }
        UnPaidNupModel m = list.get(position);
        ((TextView) convertView.findViewById(R.id.txt_code)).setText(code(position));
        ((TextView) convertView.findViewById(R.id.txt_customer)).setText(m.getCustomerName());
        ((TextView) convertView.findViewById(R.id.txt_project)).setText(m.getProjectName() + "  " + m.getBuyDate());
        ((TextView) convertView.findViewById(R.id.txt_total)).setText("Rp" + Utils.currencyFormat(m.getTotalAmt()));
        return convertView;
    }
}
