/*
 * Adapter that fills a list with payment terms, one row per PaymentTermModel, showing the term
 * name, discount, down payment and net price. getView inflates a row only when the ListView has
 * none to recycle, and it stores a holder in the row's tag so later bindings skip the view
 * lookups.
 */
package com.gartemex.adhipersadaproperty.view.ilustration.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.view.ilustration.model.PaymentTermModel;

import java.util.ArrayList;

public class IlustrationPaymentTermAdapter extends BaseAdapter {
    public static final String TAG = "PaymentTermAdapter";
    private Context context;
    private ArrayList<PaymentTermModel> list;
    private ListPaymentTermtHolder holder;

    /**
     * Keeps the caller's list itself, so getCount and getView read whatever that list holds at the
     * time they run.
     */
    public IlustrationPaymentTermAdapter(Context context, ArrayList<PaymentTermModel> list) {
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
        // Positions double as ids, so an id names a row slot, not a term, and it changes when the
        // list shifts.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows carry the holder set on first inflation; the holder field is just reused
        // as scratch for the current call.
        if (convertView == null) {
            LayoutInflater mInflater = LayoutInflater.from(context);
            convertView = mInflater.inflate(R.layout.item_list_payment, null);
            holder = new ListPaymentTermtHolder();
            holder.name = (TextView) convertView.findViewById(R.id.txt_name);
            holder.discount = (TextView) convertView.findViewById(R.id.txt_disc);
            holder.downPayment = (TextView) convertView.findViewById(R.id.txt_downPayment);
            holder.price = (TextView) convertView.findViewById(R.id.txt_priceInc);
            convertView.setTag(holder);
        } else {
            holder = (ListPaymentTermtHolder) convertView.getTag();
        }

        // Values are shown exactly as the getters return them, with no number formatting.
        PaymentTermModel data = list.get(position);
        holder.name.setText(data.getTermName());
        holder.discount.setText(data.getDiscount());
        holder.downPayment.setText(data.getDownPayment());
        holder.price.setText(data.getNetPrice());
        Log.d(TAG,"getDownPayment "+data.getDownPayment());
        return convertView;
    }

    private class ListPaymentTermtHolder {
        TextView name;
        TextView discount;
        TextView price;
        TextView downPayment;
    }
}
