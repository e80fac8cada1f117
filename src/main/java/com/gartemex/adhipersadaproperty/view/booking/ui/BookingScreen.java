package com.gartemex.adhipersadaproperty.view.booking.ui;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.WebService;
import com.gartemex.adhipersadaproperty.helper.PlainScreen;

/**
 * A screen of the booking and My Booking: its toolbar with the way back and, where its layout has
 * the project header, the project's name and logo from the refs it was sent.
 */
public abstract class BookingScreen extends AppCompatActivity {

    protected void show(int layout, int title) {
        setContentView(layout);
        PlainScreen.toolbar(this, getString(title));
        TextView projectName = findViewById(R.id.txt_project_name);
        if (projectName != null) {
            projectName.setText(extra("projectName"));
            Glide.with(this).load(WebService.getProjectImage() + extra("dbMasterRef") + "&pr=" + extra("projectRef"))
                    .into((ImageView) findViewById(R.id.img_logo_project));
        }
    }

    protected String extra(String name) {
        return getIntent().getStringExtra(name);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
