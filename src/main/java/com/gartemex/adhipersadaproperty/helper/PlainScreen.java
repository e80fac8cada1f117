package com.gartemex.adhipersadaproperty.helper;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.gartemex.adhipersadaproperty.R;

import java.util.TreeSet;

/**
 * The body of a screen that shows only its title (the label its manifest entry gives) and the
 * values it was sent, one "key: value" a line.
 */
public class PlainScreen {

    public static void show(AppCompatActivity activity) {
        activity.setContentView(R.layout.activity_plain_screen);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        ((MyTextViewLatoReguler) toolbar.findViewById(R.id.title)).setText(activity.getTitle());
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        StringBuilder values = new StringBuilder();
        Bundle extras = activity.getIntent().getExtras();
        if (extras != null) {
            for (String key : new TreeSet<>(extras.keySet())) {
                values.append(key).append(": ").append(extras.get(key)).append('\n');
            }
        }
        ((TextView) activity.findViewById(R.id.txt_values)).setText(values);
    }
}
