/*
 * Sends a calculation illustration by email through a Volley POST. The email field must not be
 * blank, and the message comes prefilled from the payTermName and project extras. getParams copies
 * every key in EXTRAS from the intent and adds the stored member ref, the email text and the
 * message. A JSON answer always toasts the server's message, and status 200 also finishes the
 * screen. A Volley error stops the loader and toasts either the time-out or the connection text.
 */
package com.gartemex.adhipersadaproperty.view.kpr.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.BaseApplication;
import com.gartemex.adhipersadaproperty.config.WebService;
import com.gartemex.adhipersadaproperty.helper.LoadingBar;
import com.gartemex.adhipersadaproperty.helper.MyTextViewLatoReguler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Emails a calculation illustration to the typed addresses. The extras are the ones
 * CalculationIlustasiActivity passes on; they are sent again with the addresses and the message,
 * and a status 200 closes the screen.
 */
public class CalculationSendToFriendActivity extends AppCompatActivity {
    /**
     * Each name is read as a string extra and sent under that same name as a POST parameter.
     * Adding a key here adds it to the request. An extra that is absent or not a String comes back
     * as null from getStringExtra and is sent as "".
     */
    private static final String[] EXTRAS = {"calcUserProjectRef", "payTermName", "installmentType", "DPType",
            "bookingFeeDate", "bookingFee", "numOfInst", "daysOfInst", "listDP", "KPRYear", "project", "cluster",
            "product", "block", "unit", "price"};
    /**
     * Read by the click check and again by getParams when the request body is built.
     */
    EditText edtEmail, edtMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculation_send_to_friend);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ((MyTextViewLatoReguler) toolbar.findViewById(R.id.title)).setText(R.string.title_send_to_friend);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        edtEmail = (EditText) findViewById(R.id.edt_email);
        edtMessage = (EditText) findViewById(R.id.edt_message);
        // String concatenation turns a missing extra into the text "null". For example,
        // payTermName "Cash" with no project extra gives "...pembayaran Cash null".
        edtMessage.setText("For info, berikut terlampir ilustrasi pembayaran " + getIntent().getStringExtra("payTermName")
                + " " + getIntent().getStringExtra("project"));

        Button btnSend = (Button) findViewById(R.id.btn_send);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a blank email is rejected here. The message may be empty, and getParams
                // sends the email text untrimmed.
                if (edtEmail.getText().toString().trim().isEmpty()) {
                    edtEmail.setError(getString(R.string.harus_diisi));
                } else {
                    sendToFriend();
                }
            }
        });
    }

    public void sendToFriend() {
        // Both the success listener and the error listener stop this loader before doing anything
        // else.
        LoadingBar.startLoader(this);
        StringRequest request = new StringRequest(Request.Method.POST, WebService.sendToFriendCalcUserProject(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LoadingBar.stopLoader();
                try {
                    JSONObject json = new JSONObject(response);
                    // Any other status keeps the screen open but still shows the message. A
                    // non-JSON body, or one without status or message, throws JSONException, which
                    // is only printed, so no toast appears.
                    if (json.getInt("status") == 200) {
                        finish();
                    }
                    // The application context is used so the toast still shows after finish() has
                    // run just above.
                    Toast.makeText(getApplicationContext(), json.getString("message"), Toast.LENGTH_LONG).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LoadingBar.stopLoader();
                // TimeoutError maps to the time_out text, and every other VolleyError maps to
                // error_connection.
                Toast.makeText(CalculationSendToFriendActivity.this,
                        getString(error instanceof TimeoutError ? R.string.time_out : R.string.error_connection), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams when it builds the form body, so the email and message
                // are read at send time, not at click time.
                Map<String, String> params = new HashMap<>();
                Intent intent = getIntent();
                for (String extra : EXTRAS) {
                    String value = intent.getStringExtra(extra);
                    params.put(extra, value == null ? "" : value);
                }
                params.put("memberRef", getSharedPreferences("pref", MODE_PRIVATE).getString("isMemberRef", ""));
                params.put("sendToFriendEmail", edtEmail.getText().toString());
                params.put("sendToFriendMessage", edtMessage.getText().toString());
                return params;
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request, "sendToFriend");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
