/*
 * A spinner adapter that shows each UnitTypeModel by its surveyUnitTypeName, in the caller's list
 * order, built on NameSpinnerAdapter.
 */
package com.gartemex.adhipersadaproperty.view.nup.adapter;

import android.content.Context;

import com.gartemex.adhipersadaproperty.view.nup.model.UnitTypeModel;

import java.util.List;

/**
 * The unit types to choose from, by name.
 */
public class UnitTypeAdapter extends NameSpinnerAdapter<UnitTypeModel> {

    public UnitTypeAdapter(Context context, List<UnitTypeModel> list) {
        super(context, list);
    }

    @Override
    protected String name(UnitTypeModel item) {
        return item.getSurveyUnitTypeName();
    }
}
