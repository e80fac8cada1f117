/*
 * Shows the role-choice screen with two buttons that each open LoginActivity with a
 * "kategori_login" extra: 1 from the agent button and 2 from the customer button. Both buttons use
 * one font loaded from assets.
 */
package com.gartemex.adhipersadaproperty.view.before_login.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.view.loginregister.ui.LoginActivity;

public class ViewpagerActivity extends Activity {

    private Button btn_agent, btn_customer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewpager);

        btn_agent = (Button) findViewById(R.id.btn_agent);
        btn_customer = (Button) findViewById(R.id.btn_customer);
        // Loaded once and applied to both buttons.
        Typeface Lato = Typeface.createFromAsset(getAssets(), "fonts/Lato-Regular.ttf");
        btn_agent.setTypeface(Lato);
        btn_agent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ViewpagerActivity.this, LoginActivity.class).putExtra("kategori_login", 1));
            }
        });

        btn_customer.setTypeface(Lato);
        btn_customer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ViewpagerActivity.this, LoginActivity.class).putExtra("kategori_login", 2));
            }
        });

    }
    /**
     * Back closes only this screen; each login button starts LoginActivity without finishing this
     * one, so returning from login lands back here.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
