/*
 * A ListView adapter that maps each KprTableModel to one row using the view holder pattern. A row
 * is inflated once, its five TextViews are cached in its tag, and recycled rows are refilled in
 * place. The list is held by reference and not copied, so changes to it show only after
 * notifyDataSetChanged.
 */
package com.gartemex.adhipersadaproperty.view.kpr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.view.kpr.model.KprTableModel;

import java.util.List;

/**
 * Lists the KPR rows of a calculation illustration, one tenor a row.
 */
public class KprTableAdapter2 extends BaseAdapter {
    private List<KprTableModel> list;
    private Context context;

    public KprTableAdapter2(Context context, List<KprTableModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list throws here, while an empty one gives no rows.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with a row's model if the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        KprTableHolder holder;
        if (row == null) {
            // Inflating with a null parent drops the root layout parameters that the row layout
            // declares.
            row = LayoutInflater.from(context).inflate(R.layout.item_list_kpr_table, null);
            holder = new KprTableHolder();
            holder.ref = (TextView) row.findViewById(R.id.txt_ref);
            holder.insPeriode = (TextView) row.findViewById(R.id.txt_ins_periode);
            holder.pct = (TextView) row.findViewById(R.id.txt_pct);
            holder.instMonth = (TextView) row.findViewById(R.id.txt_inst_month);
            holder.total = (TextView) row.findViewById(R.id.txt_total);
            row.setTag(holder);
        } else {
            // A recycled row always carries a KprTableHolder, because every newly inflated row is
            // tagged before it is returned.
            holder = (KprTableHolder) row.getTag();
        }

        KprTableModel model = list.get(position);
        // Values are shown exactly as they came, and a null field shows as empty text.
        holder.ref.setText(model.getRef());
        holder.insPeriode.setText(model.getInsPeriode());
        holder.pct.setText(model.getPct());
        holder.instMonth.setText(model.getInstMonth());
        holder.total.setText(model.getTotal());
        return row;
    }

    private class KprTableHolder {
        TextView ref, insPeriode, pct, instMonth, total;
    }
}
