/*
 * A list adapter over the caller's SearchCustomerModel list that inflates one row per customer
 * showing name and birth date. The count and items are read from that list on every call.
 */
package com.gartemex.adhipersadaproperty.view.nup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.view.nup.model.SearchCustomerModel;

import java.util.List;

/**
 * Rows of found customers: name and birth date.
 */
public class SearchCustomerAdapter extends BaseAdapter {
    private Context context;
    private List<SearchCustomerModel> list;

    public SearchCustomerAdapter(Context context, List<SearchCustomerModel> list) {
        this.context = context;
        this.list = list;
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
        // The position doubles as the row id, so a row's id changes whenever the list is reordered
        // or items are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, so both texts below must be set on every call, or the
        // row would show the previous customer.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_search_customer, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.txt_customer_name)).setText(list.get(position).getCustomerName());
        ((TextView) convertView.findViewById(R.id.txt_birth_date)).setText(list.get(position).getBirthDate());
        return convertView;
    }
}
