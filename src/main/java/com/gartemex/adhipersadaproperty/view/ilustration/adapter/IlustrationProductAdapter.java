/*
 * Adapter that fills a list with illustration items, one row per IlustrationModel, showing unit
 * number, product, area and price. Sales discount and net price arrive as numeric strings. Each is
 * formatted as a whole-number IDR amount, and its row is hidden when the amount is zero. A note
 * row appears whenever either amount is zero. Rows are recycled through a holder kept in the view
 * tag.
 */
package com.gartemex.adhipersadaproperty.view.ilustration.adapter;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.view.ilustration.model.IlustrationModel;

import java.text.DecimalFormat;
import java.util.List;

public class IlustrationProductAdapter extends BaseAdapter {
    private Context context;
    private List<IlustrationModel> list;
    private ListIlustrationHolder holder;


    public IlustrationProductAdapter(Context context, List<IlustrationModel> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater mInflater = LayoutInflater.from(context);
            convertView = mInflater.inflate(R.layout.item_list_ilustration, null);
            holder = new ListIlustrationHolder();
            holder.holderUnitNo = (TextView) convertView.findViewById(R.id.txt_unitNo);
            holder.holdeArea = (TextView) convertView.findViewById(R.id.txt_area);
            holder.holderPriceInc = (TextView) convertView.findViewById(R.id.txt_priceInc);
            holder.holderSalesDisc = (TextView) convertView.findViewById(R.id.txt_salesDisc);
            holder.holderNetPrice = (TextView) convertView.findViewById(R.id.txt_netPrice);
            holder.txtNoteItemIlustrasi = (TextView) convertView.findViewById(R.id.txt_note_item_ilustrasi);
            holder.linearLayoutSales = (LinearLayout) convertView.findViewById(R.id.linear_sales_disc);
            holder.linearLayoutNetPrice = (LinearLayout) convertView.findViewById(R.id.linear_net_price);
            holder.linearLayoutNote = (LinearLayout) convertView.findViewById(R.id.linear_note_item_ilustrasi);
            holder.holdertxtProduct = (TextView) convertView.findViewById(R.id.txt_product);
            convertView.setTag(holder);
        } else {
            holder = (ListIlustrationHolder) convertView.getTag();
        }

        final IlustrationModel data = list.get(position);

        // parseDouble throws on a null or non-numeric value, and the exception leaves getView; "0"
        // and "0.00" both count as zero below.
        double salesDisc = Double.parseDouble(data.getSalesDisc());
        double netPrice = Double.parseDouble(data.getNetPrice());

        // The pattern groups thousands and drops decimals with half-even rounding, using the
        // default locale's symbols. In an English locale, 1500000 becomes "1,500,000" and 2.5
        // becomes "2".
        DecimalFormat myFormatter = new DecimalFormat("###,##0");
        String salesDiscd = myFormatter.format(Double.parseDouble(data.getSalesDisc()));
        String netPriced = myFormatter.format(Double.parseDouble(data.getNetPrice()));

        Log.d("CekA", salesDisc + " " + netPrice);
        // Both branches set visibility because rows are recycled, and a row hidden for an earlier
        // zero-discount item would otherwise stay hidden. Example: a discount of "0" with a net
        // price of "750000" hides this row, shows "IDR 750,000" and shows the note.
        if (salesDisc == 0) {
            holder.linearLayoutSales.setVisibility(View.GONE);
        } else {
            holder.linearLayoutSales.setVisibility(View.VISIBLE);
            holder.holderSalesDisc.setText("IDR " + salesDiscd);
        }

        if (netPrice == 0) {
            holder.linearLayoutNetPrice.setVisibility(View.GONE);
        } else {
            holder.linearLayoutNetPrice.setVisibility(View.VISIBLE);
            holder.holderNetPrice.setText("IDR " + netPriced);
        }

        // The note is shown when either amount is zero and hidden only when both are non-zero.
        if (salesDisc==0 || netPrice==0) {
            holder.linearLayoutNote.setVisibility(View.VISIBLE);
        } else {
            holder.linearLayoutNote.setVisibility(View.GONE);
        }

        holder.holderUnitNo.setText(data.getUnitNo());
        holder.holdertxtProduct.setText(data.getProductName());
        // Area text is parsed as HTML, so any markup in it is rendered rather than shown
        // literally; the price including value is shown raw.
        holder.holdeArea.setText(Html.fromHtml(data.getArea()));
        holder.holderPriceInc.setText(data.getPriceInc());

        return convertView;
    }


    private class ListIlustrationHolder {
        TextView holderUnitNo;
        TextView holdertxtProduct;
        TextView holdeArea;
        TextView holderPriceInc;
        TextView holderSalesDisc;
        TextView holderNetPrice;
        TextView txtNoteItemIlustrasi;
        LinearLayout linearLayoutSales, linearLayoutNetPrice, linearLayoutNote;
    }
}
