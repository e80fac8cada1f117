/*
 * Shows one project using only the string extras of the intent that started this screen; nothing
 * is fetched from the network. onCreate sets up the toolbar, fills the project name and the
 * formatted info text, and then builds one intent for each of the four contact buttons. Each
 * intent goes to opens, which only attaches a click listener, so every value shown or dialled is
 * one the caller sent.
 */
package com.gartemex.adhipersadaproperty.view.project.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.General;
import com.gartemex.adhipersadaproperty.helper.MyTextViewLatoReguler;

/**
 * A project's information from the values it is sent, with its contacts: WhatsApp, e-mail, phone
 * and website each open in the app that handles them.
 */
public class ProjectDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_detail);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ((MyTextViewLatoReguler) toolbar.findViewById(R.id.title)).setText(R.string.title_project_detail);
        // getSupportActionBar returns this toolbar only after setSupportActionBar, so these two
        // steps must stay in this order. The action bar title is switched off because the
        // toolbar's own title view already shows the text.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Every value below is read from the starting intent, and a missing key reads as null.
        final Intent extras = getIntent();
        ((TextView) findViewById(R.id.txt_project_name)).setText(extras.getStringExtra("projectName"));
        ((TextView) findViewById(R.id.txt_project_info)).setText(getString(R.string.project_info,
                extras.getStringExtra("latitude"), extras.getStringExtra("longitude"),
                extras.getStringExtra("linkDetail"), extras.getStringExtra("urlVideo"),
                extras.getStringExtra("downloadProjectInfo")));

        // The projectWA value is appended to the wa.me address exactly as it was sent. setPackage
        // limits this view intent to the package named by General.PACKAGE_WHATSHAPP, so no other
        // app that handles https links can take it.
        Intent whatsapp = new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/" + extras.getStringExtra("projectWA")));
        whatsapp.setPackage(General.PACKAGE_WHATSHAPP);
        opens(R.id.btn_whatsapp, whatsapp);
        // With ACTION_SENDTO and a mailto URI, only mail apps can handle the intent. ACTION_DIAL
        // on the next line opens the dialer with the number filled in and places no call.
        opens(R.id.btn_email, new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + extras.getStringExtra("projectEmail"))));
        opens(R.id.btn_phone, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + extras.getStringExtra("projectPhone"))));
        opens(R.id.btn_website, new Intent(Intent.ACTION_VIEW, Uri.parse(extras.getStringExtra("websiteURL"))));
    }

    /**
     * Each intent is built once in onCreate and captured by the listener, so every tap starts the
     * same intent with the extras as they were when the screen was created.
     */
    private void opens(int button, final Intent intent) {
        findViewById(button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(intent);
            }
        });
    }
}
