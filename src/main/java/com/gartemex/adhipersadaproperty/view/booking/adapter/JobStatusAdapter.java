package com.gartemex.adhipersadaproperty.view.booking.adapter;

import android.content.Context;

import com.gartemex.adhipersadaproperty.view.booking.model.JobStatusModel;
import com.gartemex.adhipersadaproperty.view.nup.adapter.NameSpinnerAdapter;

import java.util.List;

/**
 * The buyer's kinds of work, by name; row i is the caller's list.get(i).
 */
public class JobStatusAdapter extends NameSpinnerAdapter<JobStatusModel> {

    public JobStatusAdapter(Context context, List<JobStatusModel> list) {
        super(context, list);
    }

    @Override
    protected String name(JobStatusModel item) {
        return item.getJobStatusName();
    }
}
