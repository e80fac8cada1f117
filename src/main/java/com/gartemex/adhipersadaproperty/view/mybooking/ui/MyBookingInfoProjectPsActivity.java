package com.gartemex.adhipersadaproperty.view.mybooking.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gartemex.adhipersadaproperty.helper.PlainScreen;

/**
 * A booking of a project PS that waits for verification: its title and the refs it was sent.
 */
public class MyBookingInfoProjectPsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainScreen.show(this);
    }
}
