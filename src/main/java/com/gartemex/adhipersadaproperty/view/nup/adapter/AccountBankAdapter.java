/*
 * Shows bank accounts in a list, one row per AccountBankModel in the list passed in at
 * construction. A row layout is inflated only when no recycled view is offered. Its three
 * TextViews are cached in a holder kept in the view's tag, and then the bank name, account name
 * and account number of the model at that position are written into them. Count and lookup read
 * the list directly, so changes to it show after the host refreshes.
 */
package com.gartemex.adhipersadaproperty.view.nup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.view.nup.model.AccountBankModel;

import java.util.List;

public class AccountBankAdapter extends BaseAdapter {

    private Context context;
    private List<AccountBankModel> list;
    /**
     * Shared across calls and overwritten on each getView, so it only refers to the row being
     * bound at that moment.
     */
    private ListBankHolder holder;

    public AccountBankAdapter(Context context, List<AccountBankModel> list) {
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
        // The position doubles as the id, so after the list changes an id may point to a different
        // account.
        return position;
    }

    @Override
    public View getView(final  int position, View convertView, ViewGroup parent) {

        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_account_bank, null);
            holder = new ListBankHolder();
            holder.bankName =  (TextView)convertView.findViewById(R.id.txt_bank_name);
            holder.accName =  (TextView)convertView.findViewById(R.id.txt_acc_bank);
            holder.accNo =  (TextView)convertView.findViewById(R.id.txt_no_bank);
            convertView.setTag(holder);
        }else {

            holder = (ListBankHolder)convertView.getTag();
        }

        AccountBankModel m = list.get(position);
        holder.bankName.setText(m.getBankName());
        holder.accName.setText(m.getAccName());
        holder.accNo.setText(m.getAccNo());

        return convertView;
    }

    private class ListBankHolder {
        TextView bankName;
        TextView accName;
        TextView accNo;

    }

}
