/*
 * Binds a list of payment-method models to list rows for an Android AdapterView. Each row shows
 * the method name and, below it, the method's terms as bullet lines. getView reuses recycled rows
 * by keeping their TextViews in a holder stored as the row's tag, so inflating and findViewById
 * run only for new rows. The adapter reads from the list it was given and does not copy it.
 */
package com.gartemex.adhipersadaproperty.view.booking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.view.booking.model.BookingPaymentMethodModel;

import java.util.List;

public class BookingPaymentMethodAdapter extends BaseAdapter {

    public static final String TAG = "BookingPaymentMethod";

    private Context context;
    private List<BookingPaymentMethodModel> list;
    /**
     * Overwritten on every getView call. It only carries the current row's holder from the branch
     * below to the binding code, and keeps no state between rows.
     */
    private BookingPaymentMethodAdapter.ListPaymentHolder holder;
    public BookingPaymentMethodAdapter(Context context, List<BookingPaymentMethodModel> list) {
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
    public long getItemId(int pos) {
        // The position doubles as the id, so an id follows the slot and not the item if the list
        // changes.
        return pos;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parents) {
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // With a null parent, the layout params on the item layout's root are not applied to
            // the inflated row.
            view = inflater.inflate(R.layout.item_list_booking_payment_method, null);

            holder = new BookingPaymentMethodAdapter.ListPaymentHolder();

            holder.paymentMethod = (TextView) view.findViewById(R.id.txt_payment_method);
            holder.paymentMethodTerm = (TextView) view.findViewById(R.id.txt_payment_method_term);
            holder.bulet = (TextView) view.findViewById(R.id.txt_bulet);
            view.setTag(holder);
        } else {
            holder = (BookingPaymentMethodAdapter.ListPaymentHolder) view.getTag();
        }

        BookingPaymentMethodModel item = list.get(pos);
        holder.paymentMethod.setText(item.getPaymentMethod());

        // Each entry of getData() becomes one bullet-prefixed line, so ["A","B"] gives "•A\n•B\n"
        // and an empty list gives empty text. If getData() returns null, the loop throws.
        StringBuilder text = new StringBuilder();
            for (String addline: item.getData()){
                text.append("\u2022");
                text.append(addline+"\n");
            }
            holder.paymentMethodTerm.setText(text.toString());

        return view;
    }

    /**
     * Caches one row's TextViews so that a recycled row skips the lookups.
     */
    private class ListPaymentHolder {
        TextView paymentMethod;
        TextView paymentMethodTerm;
        TextView bulet;
    }
}
