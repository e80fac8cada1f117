/*
 * Feeds a ListView with payment schedule rows taken from DataSchedule2 entries, showing schedule,
 * due date and amount in the same row layout as the other payment adapters. Each row is inflated
 * once, and its three TextViews are kept in a holder set as the row's tag. A recycled row gets its
 * holder back from that tag and only has its text replaced.
 */
package com.gartemex.adhipersadaproperty.view.ilustration.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.view.kpr.model.DataSchedule2;

import java.util.List;

public class IlustrationPaymentAdapter2 extends BaseAdapter {
    /**
     * Kept by reference; changes made by the caller need notifyDataSetChanged before the ListView
     * shows them.
     */
    private List<DataSchedule2> list;
    /**
     * Reassigned on every getView call, so it refers only to the row being bound at that moment.
     */
    private ListPaymentHolder holder;
    private Context context;

    public IlustrationPaymentAdapter2(Context context, List<DataSchedule2> list) {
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
        // The position serves as the id, so an id does not follow an item when the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        if (row == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            row = inflater.inflate(R.layout.item_list_payment_schedule, null);

            holder = new ListPaymentHolder();

            holder.schedule = (TextView) row.findViewById(R.id.txt_schedule);
            holder.dueDate = (TextView) row.findViewById(R.id.txt_duedate);
            holder.amount = (TextView) row.findViewById(R.id.txt_amount);

            row.setTag(holder);
        } else {
            // The tag was set when the row was first inflated, so the cast finds the holder built
            // there.
            holder = (ListPaymentHolder) row.getTag();
        }

        DataSchedule2 model = list.get(position);

        holder.schedule.setText(model.getSchedule());
        holder.dueDate.setText(model.getDueDate());
        holder.amount.setText(model.getAmount());

        return row;
    }

    private class ListPaymentHolder {
        TextView schedule, dueDate, amount;
    }
}
