/*
 * Fills a list view from a list of strings, inflating one item_list_selection row per position and
 * showing the string at that position.
 */
package com.gartemex.adhipersadaproperty.view.profile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.view.profile.ui.SectionProfileActivity;

import java.util.ArrayList;

public class SelectorAdapter extends BaseAdapter {

    Context context;
    /**
     * The inflater of this adapter's screen.
     */
    private LayoutInflater inflater = null;
    private ArrayList<String> list;
    public SelectorAdapter(SectionProfileActivity context, ArrayList<String> list) {
        this.context = context;
        this.list = list;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the string; callers read the text from the list they
        // passed in.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class Holder {
        TextView nameListMenu;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = new Holder();
        View rowView;

        // A new row is inflated on every call, and convertView is not reused.
        rowView = inflater.inflate(R.layout.item_list_selection, null);
        holder.nameListMenu = (TextView) rowView.findViewById(R.id.list_selection);
        holder.nameListMenu.setText(list.get(position));
        return rowView;
    }
}
