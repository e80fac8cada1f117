package com.gartemex.adhipersadaproperty.view.mainmenu.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gartemex.adhipersadaproperty.R;

/**
 * The logged-in home.
 */
public class MainMenuActivity extends AppCompatActivity {
    public static boolean OFF_LINE_MODE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);
    }
}
