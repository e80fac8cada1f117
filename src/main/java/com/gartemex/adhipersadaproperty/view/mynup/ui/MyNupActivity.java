/*
 * Shows two buttons under a custom toolbar: btn_unpaid opens MyNupUnpaidActivity and btn_paid
 * opens MyNupPaidActivity. Each screen is started on top of this one, so Back returns here.
 */
package com.gartemex.adhipersadaproperty.view.mynup.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.helper.MyTextViewLatoReguler;

/**
 * My NUP (the main menu's entry): leads to the member's unpaid and paid NUP orders.
 */
public class MyNupActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_nup);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ((MyTextViewLatoReguler) toolbar.findViewById(R.id.title)).setText(R.string.menu_my_nup);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The built-in title is off because the toolbar's own title view already shows
        // menu_my_nup.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        findViewById(R.id.btn_unpaid).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyNupActivity.this, MyNupUnpaidActivity.class));
            }
        });
        findViewById(R.id.btn_paid).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyNupActivity.this, MyNupPaidActivity.class));
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow acts as Back; other items go to the base class.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
