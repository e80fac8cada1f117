package com.gartemex.adhipersadaproperty.view.project.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gartemex.adhipersadaproperty.helper.PlainScreen;

/**
 * Screen of the project's news and promos; for now a plain screen with its title and the values it is sent.
 */
public class NewsProjectActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainScreen.show(this);
    }
}
