/*
 * Feeds a list view from a list of AgenTypeModel. Each row is the platform's one-line layout with
 * getMemberTypeName in its text view, and the item ID is simply the position. The list is held by
 * reference, so any change to it appears once the adapter is notified.
 */
package com.gartemex.adhipersadaproperty.view.loginregister.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gartemex.adhipersadaproperty.view.loginregister.model.AgenTypeModel;
import com.gartemex.adhipersadaproperty.view.loginregister.ui.RegisterAgentTypeActivity;

import java.util.List;

/**
 * The member types an agent chooses from, one row with its name each.
 */
public class AgenTypeAdapter extends BaseAdapter {
    /**
     * Used only as the context for inflating rows.
     */
    private RegisterAgentTypeActivity activity;
    private List<AgenTypeModel> list;

    public AgenTypeAdapter(RegisterAgentTypeActivity activity, List<AgenTypeModel> list) {
        this.activity = activity;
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
        // IDs are positions, so an ID names a different item once the list changes order or size.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A row is inflated only when no recycled view is passed in; a recycled row just gets its
        // text replaced.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) view.findViewById(android.R.id.text1)).setText(list.get(position).getMemberTypeName());
        return view;
    }
}
