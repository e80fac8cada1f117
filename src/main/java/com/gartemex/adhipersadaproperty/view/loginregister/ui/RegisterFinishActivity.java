/*
 * Ends registration by showing the email extra. The continue button starts the main menu in a
 * fresh task with NEW_TASK and CLEAR_TASK, so the registration screens leave the back stack.
 * Unlike the other screens, this toolbar enables no up button.
 */
package com.gartemex.adhipersadaproperty.view.loginregister.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.helper.MyTextViewLatoReguler;
import com.gartemex.adhipersadaproperty.view.mainmenu.ui.MainMenuActivity;

/**
 * Shown after a registration (the member is logged in already): the account's email, and a button
 * on to the main menu.
 */
public class RegisterFinishActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_finish);

        Toolbar toolbar = findViewById(R.id.toolbar);
        MyTextViewLatoReguler title = toolbar.findViewById(R.id.title);
        title.setText(R.string.title_register_finish);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ((TextView) findViewById(R.id.txt_email)).setText(getIntent().getStringExtra("email"));
        findViewById(R.id.btn_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RegisterFinishActivity.this, MainMenuActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });
    }
}
