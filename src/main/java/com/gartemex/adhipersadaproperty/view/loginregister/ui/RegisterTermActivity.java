/*
 * Shows the registration terms from the activity_register_term layout under a custom toolbar. The
 * toolbar's own title view carries title_register_term, and the action bar's built-in title is
 * switched off so that view is the only title shown.
 */
package com.gartemex.adhipersadaproperty.view.loginregister.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.helper.MyTextViewLatoReguler;

/**
 * The registration terms, opened from the "Syarat & Ketentuan" button of the registration dialogs.
 */
public class RegisterTermActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_term);

        Toolbar toolbar = findViewById(R.id.toolbar);
        MyTextViewLatoReguler title = toolbar.findViewById(R.id.title);
        title.setText(R.string.title_register_term);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the Up arrow enabled in onCreate; it acts as Back and returns to
        // the screen that opened this one, while other items go to the base class.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
