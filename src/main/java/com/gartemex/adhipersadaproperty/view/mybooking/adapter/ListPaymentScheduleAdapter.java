/*
 * Binds a list of payment schedule models to a list row layout. getCount and getItem read straight
 * from the list passed to the constructor, which is kept by reference rather than copied. getView
 * inflates the row layout only when no recycled view is offered, caches its four TextViews in a
 * holder stored as the view's tag, and then fills them from the model at that position.
 */
package com.gartemex.adhipersadaproperty.view.mybooking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.view.mybooking.model.PaymentSchaduleModel;

import java.util.List;

public class ListPaymentScheduleAdapter extends BaseAdapter {
    private Context context;
    private List<PaymentSchaduleModel> list;

    /**
     * Reassigned on every getView call, so it only ever points at the holder of the row currently
     * being bound.
     */
    private ListPaymentHolder holder;

    public ListPaymentScheduleAdapter(Context context, List<PaymentSchaduleModel> list) {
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
        // The id is simply the position, so an id follows the slot and not the item when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view already carries its holder as a tag, so the findViewById lookups run
        // once per inflated row rather than on every scroll.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.item_list_payment_schedule_outstanding, null);

            holder = new ListPaymentHolder();
            holder.schedule = (TextView) convertView.findViewById(R.id.txt_schedule);
            holder.dueDate = (TextView) convertView.findViewById(R.id.txt_duedate);
            holder.amount = (TextView) convertView.findViewById(R.id.txt_amount);
            holder.outstanding = (TextView) convertView.findViewById(R.id.txt_outstanding);
            convertView.setTag(holder);
        }else {
            holder = (ListPaymentHolder) convertView.getTag();
        }

        // All four fields are written on every bind so that a recycled row never shows text left
        // over from its previous position.
        PaymentSchaduleModel model = list.get(position);
        holder.schedule.setText(model.getType());
        holder.dueDate.setText(model.getDueDate());
        holder.amount.setText(model.getAmount());
        holder.outstanding.setText(model.getOutstanding());
        return convertView;
    }

    private class ListPaymentHolder {
        TextView schedule;
        TextView dueDate;
        TextView amount;
        TextView outstanding;
    }
}
