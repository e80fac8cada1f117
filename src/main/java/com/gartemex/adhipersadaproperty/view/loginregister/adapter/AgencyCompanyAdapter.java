/*
 * Supplies an autocomplete-style list of agency companies. The filter rebuilds a suggestion list
 * from the full company list by case-insensitive substring match on company name. getCount and
 * getView read only that suggestion list. Tapping a row opens RegisterPropertyAgencyActivity with
 * that company's details as extras. Because the view shows only the matches the filter publishes,
 * nothing is shown until the filter has run at least once.
 */
package com.gartemex.adhipersadaproperty.view.loginregister.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.view.loginregister.model.CompanyModel;
import com.gartemex.adhipersadaproperty.view.loginregister.ui.RegisterPropertyAgencyActivity;

import java.util.ArrayList;

public class AgencyCompanyAdapter extends BaseAdapter implements Filterable {

    private Context context;
    /**
     * The full, unfiltered list passed in by the caller; it is held by reference and only read
     * here.
     */
    private ArrayList<CompanyModel> originalList;
    /**
     * The current matches. Each filter pass builds a new list that publishResults puts here on the
     * UI thread, and it is the only source for getCount and getView.
     */
    private ArrayList<CompanyModel> suggestions = new ArrayList<CompanyModel>();
    private Filter filter = new CustomFilter();

    public AgencyCompanyAdapter(Context context, ArrayList<CompanyModel> originalList) {
        this.context = context;
        this.originalList = originalList;
    }

    @Override
    public int getCount() {
        // The count comes from suggestions, not originalList, so the adapter reports zero rows
        // before the first filter pass.
        return suggestions.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        LayoutInflater inflater = LayoutInflater.from(context);

        final ViewHolder holder;
        // Only new rows are inflated and get their TextView cached in a holder; recycled rows
        // reuse the holder stored in their tag.
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_list_agency_company, parent, false);
            holder = new ViewHolder();
            holder.autoText = (TextView) view.findViewById(R.id.autoText);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.autoText.setText(suggestions.get(position).getCompanyName());
        // The listener is set again on every bind, so a recycled row opens the company now at this
        // position, not the one it showed first.
        holder.autoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, RegisterPropertyAgencyActivity.class);
                // Each extra is read from suggestions when the row is tapped, so the values
                // reflect the list as it stands at that moment.
                intent.putExtra("agencyCompanyRef", suggestions.get(position).getAgencyCompanyRef());
                Log.d("agencyCompanyRef", suggestions.get(position).getAgencyCompanyRef());
                intent.putExtra("companyName", suggestions.get(position).getCompanyName());
                intent.putExtra("principleName", suggestions.get(position).getPrincipleName());
                intent.putExtra("companyPhone", suggestions.get(position).getCompanyPhone());
                intent.putExtra("companyMobile", suggestions.get(position).getCompanyHP());
                intent.putExtra("companyAddress", suggestions.get(position).getAddress());
                context.startActivity(intent);
            }
        });

        return view;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    private class CustomFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            // A new list each pass means a null query or a null originalList yields an empty
            // result rather than stale matches, and the rows shown stay as they are meanwhile.
            ArrayList<CompanyModel> matches = new ArrayList<CompanyModel>();
            if (originalList != null && charSequence != null) {
                // Both the query and each name are lowercased, so matching ignores case: "ab"
                // matches "PT ABC". An empty query matches every company, because every string
                // contains "".
                String query = charSequence.toString().toLowerCase();
                for (int i = 0; i < originalList.size(); i++) {
                    if (originalList.get(i).getCompanyName().toLowerCase().contains(query))
                        matches.add(originalList.get(i));
                }
            }
            FilterResults filterResults = new FilterResults();
            // This runs on a worker thread; publishResults hands the matches to the rows.
            filterResults.values = matches;
            filterResults.count = matches.size();
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // When there are matches, observers are told the data changed; when there are none,
            // the data set is marked invalid.
            suggestions = (ArrayList<CompanyModel>) filterResults.values;
            if (filterResults.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

    private static class ViewHolder {
        TextView autoText;
    }
}
