package com.gartemex.adhipersadaproperty.view.news.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gartemex.adhipersadaproperty.helper.PlainScreen;

/**
 * Screen of a news item; for now a plain screen with its title and the values it is sent.
 */
public class NewsDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainScreen.show(this);
    }
}
