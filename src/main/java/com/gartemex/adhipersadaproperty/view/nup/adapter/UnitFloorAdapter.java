/*
 * A spinner adapter that shows each UnitFloorModel by its surveyUnitFloorName, in the order of the
 * caller's list, built on NameSpinnerAdapter.
 */
package com.gartemex.adhipersadaproperty.view.nup.adapter;

import android.content.Context;

import com.gartemex.adhipersadaproperty.view.nup.model.UnitFloorModel;

import java.util.List;

/**
 * The unit floors to choose from, by name.
 */
public class UnitFloorAdapter extends NameSpinnerAdapter<UnitFloorModel> {

    public UnitFloorAdapter(Context context, List<UnitFloorModel> list) {
        super(context, list);
    }

    @Override
    protected String name(UnitFloorModel item) {
        return item.getSurveyUnitFloorName();
    }
}
