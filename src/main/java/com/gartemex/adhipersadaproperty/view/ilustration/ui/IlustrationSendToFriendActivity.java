/*
 * Lets a member email a payment illustration for one property unit to the addresses typed on
 * screen. onCreate reads the unit, term and KPR selections from the launching Intent and the
 * member reference from shared preferences, fills in a default message, then calls
 * requestPaymentTerm. Tapping Send calls sendToFriend, which posts those values together with the
 * typed addresses and message. Both requests go through the application's shared Volley queue and
 * report problems by Toast. A reply whose JSON status is 200 closes the screen.
 */
package com.gartemex.adhipersadaproperty.view.ilustration.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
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

public class IlustrationSendToFriendActivity extends AppCompatActivity {
    public static final String TAG = "IlustrationSendToFriend";
    /**
     * PREF_NAME names the shared preferences file that holds the member reference.
     */
    public static final String PREF_NAME = "pref";
    /**
     * These keys do double duty: they are the Intent extra names read in onCreate and the POST
     * parameter names in both getParams overrides, so renaming one renames the other.
     */
    public static final String DBMASTER_REF = "dbMasterRef";
    public static final String CATEGORY_REF = "categoryRef";
    public static final String PROJECT_REF = "projectRef";
    public static final String CLUSTER_REF = "clusterRef";
    public static final String PRODUCT_REF = "productRef";
    public static final String UNIT_REF = "unitRef";
    public static final String TERM_REF = "termRef";
    public static final String TERM_NO = "termNo";
    public static final String PAYMENT_TERM = "paymentTerm";
    public static final String PROPERTYS = "propertys";
    public static final String IS_BOOKING = "isBooking";
    public static final String PROJECT_NAME = "projectName";

    EditText edtEmail, edtMessage;
    Button btnSend;
    private SharedPreferences sharedPreferences;
    /**
     * message keeps the last server message returned by sendToFriend.
     */
    String memberRef, message;
    String dbMasterRef, categoryRef, projectRef, clusterRef, productRef, unitRef, termRef, termNo,
            paymentTerm, propertys, isBooking, projectName,
            category, product, unit, area, priceInc;
    String discRoomPrice;
    ProgressDialog progressDialog;
    /**
     * The empty default is replaced in onCreate by getStringExtra, which returns null when the
     * extra is absent; the check after the logging restores the empty string.
     */
    String stringListKpr="";
    String bookingContact="";
    /**
     * finType defaults to 0 when the launching Intent has no "finType" extra.
     */
    int finType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ilustration_send_to_friend);

        Toolbar toolbar = findViewById(R.id.toolbar);
        MyTextViewLatoReguler title = (MyTextViewLatoReguler) toolbar.findViewById(R.id.title);
        title.setText(getResources().getString(R.string.title_send_to_friend));
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Lato-Regular.ttf");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        sharedPreferences = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Null when the "isMemberRef" key was never stored.
        memberRef = sharedPreferences.getString("isMemberRef", null);

        Intent intent = getIntent();
        projectRef = getIntent().getStringExtra(PROJECT_REF);
        dbMasterRef = getIntent().getStringExtra(DBMASTER_REF);
        categoryRef = intent.getStringExtra(CATEGORY_REF);
        clusterRef = intent.getStringExtra(CLUSTER_REF);
        productRef = intent.getStringExtra(PRODUCT_REF);
        unitRef = intent.getStringExtra(UNIT_REF);
        termRef = intent.getStringExtra(TERM_REF);
        termNo = intent.getStringExtra(TERM_NO);
        paymentTerm = intent.getStringExtra(PAYMENT_TERM);
        propertys = intent.getStringExtra(PROPERTYS);
        isBooking = intent.getStringExtra(IS_BOOKING);
        projectName = intent.getStringExtra(PROJECT_NAME);
        finType=intent.getIntExtra("finType",0);
        stringListKpr=intent.getStringExtra("stringListKpr");
        bookingContact=intent.getStringExtra("bookingContact");
        discRoomPrice=intent.getStringExtra("discRoomPrice");
        Log.d("stringListKpr ",""+stringListKpr);
        Log.d("discRoomPrice stf ",""+discRoomPrice);

        // getParams calls stringListKpr.toString(), so a null here would throw when the send
        // request builds its body; the empty string is sent instead.
        if (stringListKpr==null){
            stringListKpr="";
        }

        edtEmail = (EditText) findViewById(R.id.edt_email);
        edtMessage = (EditText) findViewById(R.id.edt_message);

        // The hint suggests comma-separated addresses; the field text goes to the server unsplit
        // as sendToFriendEmail.
        edtEmail.setHint("email@email , email@email");

        // Built from the Intent values before requestPaymentTerm answers, so a propertys value
        // from that reply does not change this text; a missing extra appears literally as "null"
        // through string concatenation.
        edtMessage.setText("For info, berikut terlampir ilustrasi pembayaran " + paymentTerm + " " + propertys + "\n" + getResources().getString(R.string.hint_message_send_to_friend));

        btnSend = (Button) findViewById(R.id.btn_send);
        btnSend.setTypeface(typeface);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = edtEmail.getText().toString();
                // Each comma-separated address must be valid, or the field gets an error mark and
                // nothing is sent.
                boolean valid = !email.trim().isEmpty();
                for (String address : email.split(",")) {
                    valid = valid && Patterns.EMAIL_ADDRESS.matcher(address.trim()).matches();
                }
                if (!valid) {
                    edtEmail.setError("enter a valid email address");
                } else {
                    edtEmail.setError(null);
                    sendToFriend();
                }
            }
        });
        // Runs once per onCreate while the user is typing; its reply only refreshes propertys and
        // the category, product, unit, area and priceInc fields.
        requestPaymentTerm();
    }

    public void sendToFriend() {
        // The loader is stopped first thing in both the success and the error listener, so it
        // closes whether the post succeeds or fails.
        LoadingBar.startLoader(this);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, WebService.sendToFriendForProject(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LoadingBar.stopLoader();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The status comes from the JSON body, not the HTTP code. A non-JSON
                            // body or a missing "status" or "message" key throws JSONException,
                            // which is only printed, so the user sees no Toast.
                            int status = jsonObject.getInt("status");
                            message = jsonObject.getString("message");

                            if (status == 200) {
                                // The Toast uses the application context, so it still shows after
                                // finish() has closed this activity.
                                finish();
                                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LoadingBar.stopLoader();
                // networkResponse is null for failures with no HTTP reply, such as a timeout or a
                // lost connection, so the status code is logged only when present.
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    Log.d("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
                }
                // Only timeouts and lost connections produce a visible message; the other error
                // types are logged. In Volley NoConnectionError extends NetworkError, so it has to
                // be tested before the NetworkError branch or it would land in the log-only case.
                if (error instanceof TimeoutError) {
                    Toast.makeText(IlustrationSendToFriendActivity.this,
                            getResources().getString(R.string.time_out), Toast.LENGTH_LONG).show();
                    Log.d("Volley", "TimeoutError");
                } else if (error instanceof NoConnectionError) {
                    Toast.makeText(IlustrationSendToFriendActivity.this,
                            getResources().getString(R.string.error_connection), Toast.LENGTH_LONG).show();
                    Log.d("Volley", "NoConnectionError");
                } else if (error instanceof AuthFailureError) {
                    Log.d("Volley", "AuthFailureError");
                } else if (error instanceof ServerError) {
                    Log.d("Volley", "ServerError");
                } else if (error instanceof NetworkError) {
                    Log.d("Volley", "NetworkError");
                } else if (error instanceof ParseError) {
                    Log.d("Volley", "ParseError");
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("memberRef", memberRef);
                params.put(DBMASTER_REF, dbMasterRef);
                params.put(CATEGORY_REF, categoryRef);
                params.put(PROJECT_REF, projectRef);
                params.put(CLUSTER_REF, clusterRef);
                params.put(PRODUCT_REF, productRef);
                params.put(UNIT_REF, unitRef);
                params.put(TERM_REF, termRef);
                params.put(TERM_NO, termNo);
                params.put("sendToFriendEmail", edtEmail.getText().toString());
                params.put("sendToFriendMessage", edtMessage.getText().toString());
                params.put("KPRYear",stringListKpr.toString());
                // projectCode is always sent as the fixed value "1".
                params.put("projectCode","1");
                params.put("discRoomPrice",discRoomPrice);
                return params;
            }
        };
        // Adding to the shared queue starts the request; the tag groups it with the payment-term
        // request, which is queued under the same tag.
        BaseApplication.getInstance().addToRequestQueue(stringRequest, "sendToFriend");
    }

    //request category/project/cluster/product/unit ------------------------------------------------
    public void requestPaymentTerm() {
        // Sends only the master, project, cluster, product and unit references; category and term
        // are not part of this request.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, WebService.getPaymentTerm(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonResponse = new JSONObject(response);
                            int status = jsonResponse.getInt("status");
                            String message = jsonResponse.getString("message");

                            Log.d("payment", response);

                            if (status == 200) {
                                // On status 200 the Intent value of propertys is replaced by the
                                // server value. Each getString throws JSONException when its key
                                // is missing, which leaves the fields after that key unchanged.
                                propertys = jsonResponse.getJSONObject("data").getString("propertys");
                                category = jsonResponse.getJSONObject("data").getString("category");
                                product = jsonResponse.getJSONObject("data").getString("product");
                                unit = jsonResponse.getJSONObject("data").getString("unit");
                                area = jsonResponse.getJSONObject("data").getString("area");
                                priceInc = jsonResponse.getJSONObject("data").getString("priceInc");

                                Log.d("cek result", propertys + " " + category + " " + product + " " + unit + " " + area + " " + priceInc);
                            } else {
                                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Same error handling as in sendToFriend, minus the loader, since this request
                // never starts one.
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    Log.d("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
                }
                if (error instanceof TimeoutError) {
                    Toast.makeText(IlustrationSendToFriendActivity.this,
                            getResources().getString(R.string.time_out), Toast.LENGTH_LONG).show();
                    Log.d("Volley", "TimeoutError");
                } else if (error instanceof NoConnectionError) {
                    Toast.makeText(IlustrationSendToFriendActivity.this,
                            getResources().getString(R.string.error_connection), Toast.LENGTH_LONG).show();
                    Log.d("Volley", "NoConnectionError");
                } else if (error instanceof AuthFailureError) {
                    Log.d("Volley", "AuthFailureError");
                } else if (error instanceof ServerError) {
                    Log.d("Volley", "ServerError");
                } else if (error instanceof NetworkError) {
                    Log.d("Volley", "NetworkError");
                } else if (error instanceof ParseError) {
                    Log.d("Volley", "ParseError");
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put(DBMASTER_REF, dbMasterRef);
                params.put(PROJECT_REF, projectRef);
                params.put(CLUSTER_REF, clusterRef);
                params.put(PRODUCT_REF, productRef);
                params.put(UNIT_REF, unitRef);

                return params;
            }
        };
        BaseApplication.getInstance().addToRequestQueue(stringRequest, "sendToFriend");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves exactly like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
