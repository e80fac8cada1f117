/*
 * Ends a booking fee's bank transfer by showing the booking code and one button back. The button
 * picks where to return from the typePayment extra. A value of 1 returns to My Booking. Any other
 * value, including an absent extra (read as 0), rebuilds the project menu from the sent refs and
 * the session's project name.
 */
package com.gartemex.adhipersadaproperty.view.booking.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.SessionManager;
import com.gartemex.adhipersadaproperty.helper.PlainScreen;
import com.gartemex.adhipersadaproperty.view.mybooking.ui.MyBookingActivity;
import com.gartemex.adhipersadaproperty.view.projectmenu.ui.ProjectMenuActivity;

/**
 * The end of a booking fee's bank transfer: the booking it was for, and the way back to where the
 * payment began, the project menu, or My Booking (typePayment 1).
 */
public class BookingFinishActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nup_finish);
        PlainScreen.toolbar(this, getString(R.string.title_booking));
        // The toolbar has no Up arrow, so the user leaves through the finish button or system
        // back.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        final Intent intent = getIntent();
        ((TextView) findViewById(R.id.txt_message)).setText(getString(R.string.booking_finish, intent.getStringExtra("bookingCode")));
        findViewById(R.id.btn_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent back;
                if (intent.getIntExtra("typePayment", 0) == 1) {
                    back = new Intent(BookingFinishActivity.this, MyBookingActivity.class);
                } else {
                    // dbMasterRef arrives as a string extra but the project menu gets it as a
                    // long, so here it must hold a decimal number. projectName comes from the
                    // session, not from the extras.
                    back = new Intent(BookingFinishActivity.this, ProjectMenuActivity.class)
                            .putExtra("projectRef", intent.getStringExtra("projectRef"))
                            .putExtra("dbMasterRef", Long.parseLong(intent.getStringExtra("dbMasterRef")))
                            .putExtra("projectName", new SessionManager(BookingFinishActivity.this).getProjectSession().get("projectName"));
                }
                // If the target is already in the task, every screen above it, the payment steps
                // included, is finished.
                startActivity(back.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            }
        });
    }
}
