/*
 * Feeds a list of CommisionDetailModel rows to an AdapterView, one row per item with eight text
 * fields taken from the model. getView inflates item_list_commision_detail only when no recycled
 * view is offered, and caches that view's TextViews in a ListMyNupHolder stored as its tag. A
 * recycled view gets its holder back from the tag and is simply refilled. The list is kept by
 * reference, so items added to it appear once the adapter is told the data changed.
 */
package com.gartemex.adhipersadaproperty.view.commision.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.view.commision.model.CommisionDetailModel;

import java.util.List;

public class CommisionDetailAdapter extends BaseAdapter {
    private Context context;
    public static final String TAG = "MyNupAdapter";
    private List<CommisionDetailModel> list;
    private ListMyNupHolder holder;

    /**
     * list must not be null, because getCount and getItem read it directly. An empty list gives no
     * rows.
     */
    public CommisionDetailAdapter(Context context, List<CommisionDetailModel> list){
        this.context = context;
        this.list = list;}

    @Override
    public int getCount() {
        return list.size(); }

    @Override
    public Object getItem(int i) {
        return list.get(i); }

    /**
     * The position doubles as the id, so an id stays tied to an item only while the list order is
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
            view = inflater.inflate (R.layout.item_list_commision_detail, null);
            holder = new ListMyNupHolder ();

            holder.payOrderCode = (TextView) view.findViewById (R.id.txt_payOrderCode);
            holder.comPayNo = (TextView) view.findViewById (R.id.txt_comPayNo);
            holder.schedDate = (TextView) view.findViewById (R.id.txt_schedDate);
            holder.comAmt = (TextView) view.findViewById (R.id.txt_comAmt);
            holder.pphAmt = (TextView) view.findViewById (R.id.txt_pphAmt);
            holder.ppnAmt = (TextView) view.findViewById (R.id.txt_ppnAmt);
            holder.netPaidAmt = (TextView) view.findViewById (R.id.txt_netPaidAmt);
            holder.paidDate = (TextView) view.findViewById (R.id.txt_paidDate);

            view.setTag(holder);
        } else {
            holder = (ListMyNupHolder) view.getTag ();
        }

        // Every field is rewritten on each call, because a recycled row still holds the previous
        // item's text.
        CommisionDetailModel item = list.get(i);
        holder.payOrderCode.setText(item.getPayOrderCode());
        holder.comPayNo.setText(item.getComPayNo());
        holder.schedDate.setText(item.getSchedDate());
        holder.comAmt.setText(item.getComAmt());
        holder.pphAmt.setText(item.getPphAmt());
        holder.ppnAmt.setText(item.getPpnAmt());
        holder.netPaidAmt.setText(item.getNetPaidAmt());
        holder.paidDate.setText(item.getPaidDate());

        return view;
    }

    /**
     * Holds one row's TextViews, so findViewById runs only once per inflated view.
     */
    public class ListMyNupHolder {
        TextView payOrderCode;
        TextView comPayNo;
        TextView schedDate;
        TextView comAmt;
        TextView pphAmt;
        TextView ppnAmt;
        TextView netPaidAmt;
        TextView paidDate;

    }
}
