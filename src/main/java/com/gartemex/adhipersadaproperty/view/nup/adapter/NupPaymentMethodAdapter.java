/*
 * Shows payment methods in a list, one row per BookingPaymentMethodModel, reusing recycled rows
 * through a holder stored in the view tag. Each row gets the method name and, below it, that
 * method's terms merged into one text.
 */
package com.gartemex.adhipersadaproperty.view.nup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.view.booking.model.BookingPaymentMethodModel;

import java.util.List;

public class NupPaymentMethodAdapter extends BaseAdapter {
   public static final String TAG = "NupPaymentMethod";
    private Context context;
    private List<BookingPaymentMethodModel> list;
    /**
     * Overwritten on every getView, so it refers only to the row currently being bound.
     */
    private ListPaymentHolder holder;

    public NupPaymentMethodAdapter(Context context, List<BookingPaymentMethodModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_booking_payment_method, null);
            holder = new ListPaymentHolder();
            holder.paymentMethod = (TextView) convertView.findViewById(R.id.txt_payment_method);
            holder.paymentMethodTerm = (TextView) convertView.findViewById(R.id.txt_payment_method_term);
            holder.bulet = (TextView) convertView.findViewById(R.id.txt_bulet);
            convertView.setTag(holder);
        } else {
            holder = (ListPaymentHolder) convertView.getTag();
        }
        BookingPaymentMethodModel m = list.get(i);
        holder.paymentMethod.setText(m.getPaymentMethod());
        // The terms text is rebuilt on every bind. With data ["Cash", "Transfer"] the result is
        // "•Cash\n•Transfer\n", ending in a newline, and empty data gives an empty string.
        StringBuilder text = new StringBuilder();
        for (String data : m.getData()){
            // The bullet is placed directly before the text, with no space between them.
            text.append("\u2022");
            text.append(data + "\n");
        }
        holder.paymentMethodTerm.setText(text.toString());
        return convertView;
    }

    private class ListPaymentHolder {
        TextView paymentMethod;
        TextView paymentMethodTerm;
        TextView bulet;
    }



}
