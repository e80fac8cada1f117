package com.gartemex.adhipersadaproperty.view.ilustration.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gartemex.adhipersadaproperty.helper.PlainScreen;

/**
 * Screen of the units of a cluster to illustrate or book; for now a plain screen with its title and the values it is sent.
 */
public class IlustrationProductActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainScreen.show(this);
    }
}
