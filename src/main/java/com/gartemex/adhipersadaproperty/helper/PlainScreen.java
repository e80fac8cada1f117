package com.gartemex.adhipersadaproperty.helper;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.gartemex.adhipersadaproperty.R;

import java.util.TreeSet;

/**
 * The body of a screen that shows only its title (the label its manifest entry gives) and the
 * values it was sent, one "key: value" a line; and the toolbar every screen shows.
 */
public class PlainScreen {

    public static void show(AppCompatActivity activity) {
        activity.setContentView(R.layout.activity_plain_screen);
        toolbar(activity, activity.getTitle());
        StringBuilder values = new StringBuilder();
        Bundle extras = activity.getIntent().getExtras();
        if (extras != null) {
            for (String key : new TreeSet<>(extras.keySet())) {
                values.append(key).append(": ").append(extras.get(key)).append('\n');
            }
        }
        ((TextView) activity.findViewById(R.id.txt_values)).setText(values);
    }

    /** Makes the screen's toolbar its action bar, with the title and the way back. */
    public static void toolbar(AppCompatActivity activity, CharSequence title) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        ((MyTextViewLatoReguler) toolbar.findViewById(R.id.title)).setText(title);
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
}
