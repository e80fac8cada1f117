package com.gartemex.adhipersadaproperty.view.nup.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.gartemex.adhipersadaproperty.R;

import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

/**
 * Lists units for review, one row per "unit/productId" string, with a delete button that edits the
 * shared list in place.
 */
public class NupReviewOrderAdapter extends BaseAdapter {
    private Context context;
    private ListView listView;
    private ListNupVirtualAccountHolder holder;
    private ArrayList<String> list;
    public String productIds;

    public NupReviewOrderAdapter(Context context, ArrayList<String> list, ListView listView) {
        this.context = context;
        this.list = list;
        this.listView = listView;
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
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_virtual_account_card, null);
            holder = new ListNupVirtualAccountHolder();
            holder.txtVApos = (TextView) convertView.findViewById(R.id.txt_va_position);
            holder.txtVA = (TextView) convertView.findViewById(R.id.txt_number_va);
            holder.img_delete = (ImageView) convertView.findViewById(R.id.img_delete);

            convertView.setTag(holder);
        } else {

            holder = (ListNupVirtualAccountHolder) convertView.getTag();
        }
        // Split each entry into unit name and product ID
        List<String> unitList = new ArrayList<>(list.size());
        List<String> productIDList = new ArrayList<>(list.size());

        // Every entry must contain '/', otherwise indexOf returns -1 and substring throws. Only
        // the first '/' splits, so "A/1/2" gives unit "A" and id "1/2".
        for (String unit: list) {
            int indexOfSlash = unit.indexOf("/"); // find the index of the '/' character

            String unitPart = unit.substring(0, indexOfSlash); // get the first part of the string
            String valuePart = unit.substring(indexOfSlash + 1); // get the second part of the string

            unitList.add(unitPart);
            productIDList.add(valuePart);
        }

        // StringJoiner exists only from API 24, so on older devices productIds is left unchanged.
        // It is rebuilt from the whole list on each row bind.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StringJoiner joiner = new StringJoiner("#"); // create a StringJoiner

            for (String value : productIDList) {
                joiner.add(value); // add each value to the StringJoiner
            }

            // Example: entries "A1/10" and "B2/20" give "10#20".
            productIds = joiner.toString(); // get the concatenated string
        }




        String unitName = unitList.get(position);
        // Shows a one-based position, so index 0 is shown as "#1".
        holder.txtVApos.setText("#" + (position + 1));
        holder.txtVA.setText(unitName);
        holder.img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(context);
                alertdialogbuilder
                        .setMessage("Apakah anda yakin ingin menghapus Unit " + unitName + " ?");
                alertdialogbuilder.setPositiveButton("Ya", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Removes by the position captured when the row was bound; the refresh
                        // that follows rebinds rows so later positions stay current. With no row
                        // left none is bound again, so productIds is emptied here.
                        list.remove(position);
                        if (list.isEmpty()) {
                            productIds = "";
                        }
                        context.getSharedPreferences("notesr", Context.MODE_PRIVATE);
                        notifyDataSetChanged();
                    }
                });
                alertdialogbuilder.setNegativeButton("Tidak", null);
                AlertDialog alertDialog = alertdialogbuilder.create();
                alertDialog.show();


            }
        });

        return convertView;
    }

    private class ListNupVirtualAccountHolder {
        TextView txtVApos;
        TextView txtVA;
        ImageView img_delete;
    }


}
