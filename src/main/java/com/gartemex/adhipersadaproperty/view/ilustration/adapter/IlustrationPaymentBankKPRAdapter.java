/*
 * Lists DataKalkulator entries for one tenor given to the constructor, one row per entry. Each row
 * shows the tenor in years, the bank name, the installment with its rate over the fixed years, the
 * floating amount with its rate over the remaining years, the term and a status. Rows follow the
 * inflate-once pattern, with six text views cached in a holder stored as the row's tag.
 */
package com.gartemex.adhipersadaproperty.view.ilustration.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.helper.MyTextViewLatoLight;
import com.gartemex.adhipersadaproperty.view.kpr.model.DataKalkulator;

import java.util.List;

public class IlustrationPaymentBankKPRAdapter extends BaseAdapter {
    public static final String TAG = "PaymentTermAdapter";
    private List<DataKalkulator> list;
    private ListBankKPRHolder holder;
    private Context context;
    /**
     * Tenor in years, held as a string; Integer.valueOf throws NumberFormatException if it or an
     * entry's fix year is not a whole number.
     */
    private String tenor;

    public IlustrationPaymentBankKPRAdapter(Context context, List<DataKalkulator> list, String tenor) {
        this.context = context;
        this.list = list;
        this.tenor = tenor;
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
    public View getView(int position, View row, ViewGroup parent) {
        if (row == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            row = inflater.inflate(R.layout.item_list_bank_kpr, null);

            holder = new ListBankKPRHolder();

            holder.txtTenor = (MyTextViewLatoLight) row.findViewById(R.id.txt_tenor);
            holder.txtBank = (MyTextViewLatoLight) row.findViewById(R.id.txt_bank);
            holder.txtInstallment = (MyTextViewLatoLight) row.findViewById(R.id.txt_installment);
            holder.txtFloat = (MyTextViewLatoLight) row.findViewById(R.id.txt_float);
            holder.txtTerm = (MyTextViewLatoLight) row.findViewById(R.id.txt_term);
            holder.txtStatus = (MyTextViewLatoLight) row.findViewById(R.id.txt_status);

            row.setTag(holder);
        } else {
            // The recycled row's tag holds the holder built when it was first inflated.
            holder = (ListBankKPRHolder) row.getTag();
        }

        DataKalkulator model = list.get(position);

        // floating period = tenor minus the fixed-rate years
        String installmentStr = model.getInstallment()+" ("+model.getInterest()+" % - "+model.getFixYear()+" Tahun)";
        // Example: tenor "15" with fixYear "3" and float interest 10.5 gives floatStr ending
        // "(10.5 % - 12 Tahun)"; the installment text likewise ends with the fixed rate and "3
        // Tahun)". A fix year above the tenor yields a negative count.
        String floatStr = model.getFloatStr()+" ("+model.getFloatInterest()+" % - "+(Integer.valueOf(tenor)-Integer.valueOf(model.getFixYear()))+" Tahun)";
        holder.txtTenor.setText(tenor+" Tahun");
        holder.txtBank.setText(model.getBankName());
        holder.txtInstallment.setText(installmentStr);
        holder.txtFloat.setText(floatStr);
        holder.txtTerm.setText(model.getTerm());
        holder.txtStatus.setText(model.getStatus());
        // Logs the floating amount for every row bound.
        Log.d(TAG, "getFloatStr "+model.getFloatStr());

        return row;
    }

    private class ListBankKPRHolder {
        MyTextViewLatoLight txtTenor, txtBank, txtInstallment, txtFloat, txtTerm, txtStatus;
    }
}
