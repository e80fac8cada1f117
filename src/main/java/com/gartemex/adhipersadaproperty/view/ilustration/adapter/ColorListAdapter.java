/*
 * Binds colour legend entries to a RecyclerView, painting each row's label with its entry's
 * colour. For the "Available" and "Sold" entries, it appends unit totals. The totals are summed
 * once in the constructor from a separate count list, so later changes to that list are not shown
 * unless a new adapter is built.
 */
package com.gartemex.adhipersadaproperty.view.ilustration.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.view.ilustration.model.ColorModel;
import com.gartemex.adhipersadaproperty.view.ilustration.model.ListCountModel;

import java.util.List;

public class ColorListAdapter extends RecyclerView.Adapter<ColorListAdapter.BalanceViewHolder> {

    private Context context;
    private List<ColorModel> colors;
    private List<ListCountModel> listCount;
    /**
     * Running totals over every ListCountModel; both stay 0 when the count list is empty.
     */
    private int countSold=0;
    private int countAvailable=0;

    public ColorListAdapter(Context context, List<ColorModel> colors, List<ListCountModel> listCount) {
        this.context = context;
        this.colors = colors;
        this.listCount = listCount;
        // Example: entries with (available 3, sold 1) and (available 5, sold 2) give
        // countAvailable 8 and countSold 3.
        for (int i=0; i<listCount.size(); i++ ){
            countAvailable+=listCount.get(i).getCountAvailable();
            countSold+=listCount.get(i).getCountSold();
        }

    }

    @Override
    public BalanceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_list_color, parent, false);
        return new BalanceViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BalanceViewHolder holder, final int position) {
        final ColorModel model = colors.get(position);
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for a string it cannot parse.
        holder.name.setBackgroundColor(Color.parseColor(model.getColor()));

        // The match is exact and case-sensitive. Example: counts of 3 and 5 give "Available(8
        // Unit)". Any other entry shows its name alone.
        if (model.getColorName().equals("Available")){
            holder.name.setText(model.getColorName()+"("+countAvailable+" Unit)");
        }else if (model.getColorName().equals("Sold")){
            holder.name.setText(model.getColorName()+"("+countSold+" Unit)");
        }else {
            holder.name.setText(model.getColorName());
        }
        // Tapping a row shows a short toast with the entry's name.
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context,model.getColorName(),Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    static class BalanceViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        public BalanceViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.txt_name);
        }
    }
}
