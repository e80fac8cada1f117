/*
 * Feeds a list of CommisionScheduleModel rows to an AdapterView; each row shows dueDate, tipe,
 * jumlah and outstanding from the model. On first use it inflates item_list_commision_schedule and
 * caches its four TextViews in a ListMyNupHolder stored as the view's tag. Recycled rows take the
 * holder back from the tag and are refilled.
 */
package com.gartemex.adhipersadaproperty.view.commision.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.view.commision.model.CommisionScheduleModel;

import java.util.List;

public class CommisionScheduleAdapter extends BaseAdapter {
    private Context context;
    public static final String TAG = "MyNupAdapter";
    private List<CommisionScheduleModel> list;
    private CommisionScheduleAdapter.ListMyNupHolder holder;

    /**
     * list must not be null, because getCount and getItem read it directly.
     */
    public CommisionScheduleAdapter(Context context, List<CommisionScheduleModel> list){
        this.context = context;
        this.list = list;}

    @Override
    public int getCount() {
        return list.size(); }

    @Override
    public Object getItem(int i) {
        return list.get(i); }

    /**
     * The position doubles as the id, so an id stays tied to an item only while the order is
     * unchanged.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from (context);
            view = inflater.inflate (R.layout.item_list_commision_schedule, null);
            holder = new CommisionScheduleAdapter.ListMyNupHolder ();

            holder.dueDate = (TextView) view.findViewById (R.id.txt_dueDate);
            holder.tipe = (TextView) view.findViewById (R.id.txt_tipe);
            holder.jumlah = (TextView) view.findViewById (R.id.txt_jumlah);
            holder.outstanding = (TextView) view.findViewById (R.id.txt_outstanding);

            view.setTag(holder);
        } else {
            holder = (CommisionScheduleAdapter.ListMyNupHolder) view.getTag ();
        }

        // All four fields are rewritten each time, so a recycled row never keeps stale text.
        CommisionScheduleModel item = list.get(i);
        holder.dueDate.setText(item.getDueDate());
        holder.tipe.setText(item.getTipe());
        holder.jumlah.setText(item.getJumlah());
        holder.outstanding.setText(item.getOutstanding());

        return view;
    }

    /**
     * Caches one row's TextViews so lookups happen once per inflated view.
     */
    public class ListMyNupHolder {
        TextView dueDate;
        TextView tipe;
        TextView jumlah;
        TextView outstanding;

    }
}
