/*
 * Builds its message from the nupOrderRef extra and offers one button that picks where to return.
 * The mylistNup flag chooses the target: My NUP when true, otherwise the project menu. For the
 * project menu the extras are rebuilt: projectRef as received, dbMasterRef converted to a long,
 * and the project name taken from the session. The return uses CLEAR_TOP, and this screen
 * finishes.
 */
package com.gartemex.adhipersadaproperty.view.nup.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.SessionManager;
import com.gartemex.adhipersadaproperty.helper.MyTextViewLatoReguler;
import com.gartemex.adhipersadaproperty.view.mynup.ui.MyNupActivity;
import com.gartemex.adhipersadaproperty.view.projectmenu.ui.ProjectMenuActivity;

/**
 * The end of an NUP payment: shows the order it was for and leads back to where the payment began,
 * the project menu, or the member's NUP lists (mylistNup).
 */
public class NupFinishActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nup_finish);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ((MyTextViewLatoReguler) toolbar.findViewById(R.id.title)).setText(R.string.title_nup_finish);
        setSupportActionBar(toolbar);
        // Unlike the other NUP screens, no up arrow is enabled, so the button is the toolbar-free
        // way out.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Declared final so the click listener can still read the extras when the button is
        // pressed.
        final Intent intent = getIntent();
        ((TextView) findViewById(R.id.txt_message)).setText(getString(R.string.nup_finish, intent.getStringExtra("nupOrderRef")));
        findViewById(R.id.btn_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent back;
                // An absent extra reads as false and leads to the project menu.
                if (intent.getBooleanExtra("mylistNup", false)) {
                    back = new Intent(NupFinishActivity.this, MyNupActivity.class);
                } else {
                    // dbMasterRef arrives as a String and goes on as a long, so "12" becomes 12L.
                    // A missing or non-numeric value makes Long.parseLong throw
                    // NumberFormatException. The project name comes from the SessionManager
                    // project session, not from this intent.
                    back = new Intent(NupFinishActivity.this, ProjectMenuActivity.class)
                            .putExtra("projectRef", intent.getStringExtra("projectRef"))
                            .putExtra("dbMasterRef", Long.parseLong(intent.getStringExtra("dbMasterRef")))
                            .putExtra("projectName", new SessionManager(NupFinishActivity.this).getProjectSession().get("projectName"));
                }
                // When the target already sits in the task, CLEAR_TOP closes every screen above
                // it, including the payment steps. In standard launch mode it also restarts the
                // target itself. Otherwise the target opens on top as usual.
                startActivity(back.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            }
        });
    }
}
