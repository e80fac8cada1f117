package com.gartemex.adhipersadaproperty.view.loginregister.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gartemex.adhipersadaproperty.R;

/**
 * Sign-in screen opened by the onboarding buttons with kategori_login 1 (agent) or 2 (customer).
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
    }
}
