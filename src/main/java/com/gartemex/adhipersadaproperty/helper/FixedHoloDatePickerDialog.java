package com.gartemex.adhipersadaproperty.helper;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * The date picker the app opens with a Holo dialog theme (spinners), starting at the given date.
 */
public class FixedHoloDatePickerDialog extends DatePickerDialog {

    public FixedHoloDatePickerDialog(Context context, OnDateSetListener listener, int year, int month, int dayOfMonth) {
        super(context, listener, year, month, dayOfMonth);
    }
}
