/*
 * A spinner adapter that shows each UnitViewModel by its surveyUnitViewName, in the caller's list
 * order, built on NameSpinnerAdapter.
 */
package com.gartemex.adhipersadaproperty.view.nup.adapter;

import android.content.Context;

import com.gartemex.adhipersadaproperty.view.nup.model.UnitViewModel;

import java.util.List;

/**
 * The unit views to choose from, by name.
 */
public class UnitViewAdapter extends NameSpinnerAdapter<UnitViewModel> {

    public UnitViewAdapter(Context context, List<UnitViewModel> list) {
        super(context, list);
    }

    @Override
    protected String name(UnitViewModel item) {
        return item.getSurveyUnitViewName();
    }
}
