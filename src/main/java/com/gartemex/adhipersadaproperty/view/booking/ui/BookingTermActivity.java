/*
 * Shows a project's booking terms and conditions and lets the user go on to customer search only
 * after accepting them. onCreate reads the booking references from the launching Intent, sizes the
 * header, loads the project logo with Glide and then fires requestTermAndConditionBooking. The
 * server reply decides what the user sees: terms with an acceptance checkbox, no terms at all, or
 * no change at all on failure. The Next button starts BookingSearchCostumerActivity with the same
 * references, so each field read in onCreate must be set before the request or the click can use
 * it.
 */
package com.gartemex.adhipersadaproperty.view.booking.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
import com.bumptech.glide.Glide;
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.BaseApplication;
import com.gartemex.adhipersadaproperty.config.WebService;
import com.gartemex.adhipersadaproperty.helper.LoadingBar;
import com.gartemex.adhipersadaproperty.helper.MyTextViewLatoReguler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class BookingTermActivity extends AppCompatActivity {

    Typeface font, fontLight;
    ImageView imgLogo;
    TextView txtProjectName, txtBookingOnline;
    CheckBox cbTerm;
    HtmlTextView text;
    Button btnNext;

    /**
     * Intent extra keys. The same strings are read from the incoming Intent in onCreate and
     * written to the outgoing one in the Next handler, so the next screen must read them with
     * matching keys.
     */
    public static final String PREF_NAME = "pref";
    public static final String DBMASTER_REF = "dbMasterRef";
    public static final String PROJECT_REF = "projectRef";
    public static final String CATEGORY_REF = "categoryRef";
    public static final String PROJECT_NAME = "projectName";
    public static final String CLUSTER_REF = "clusterRef";
    public static final String PRODUCT_REF = "productRef";
    public static final String UNIT_REF = "unitRef";
    public static final String TERM_REF = "termRef";
    public static final String TERM_NO = "termNo";
    /**
     * termAndCondition holds the HTML text from the last server reply. projectName is only
     * displayed and logged and is never forwarded.
     */
    private String projectName, termAndCondition;
    /**
     * Booking references copied from the launching Intent. A missing extra stays null and is
     * passed on as null to the next Intent.
     */
    String clusterRef, productRef, unitRef, termRef, termNo;
    String projectRef, dbMasterRef, categoryRef;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_trem);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        MyTextViewLatoReguler textToolbar = (MyTextViewLatoReguler) toolbar.findViewById(R.id.title);

        textToolbar.setText(getResources().getString(R.string.title_booking));
        font = Typeface.createFromAsset(getAssets(), "fonts/Lato-Regular.ttf");
        fontLight = Typeface.createFromAsset(getAssets(), "fonts/Lato-Light.ttf");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);

        Intent i = getIntent();
        projectRef = getIntent().getStringExtra(PROJECT_REF);
        dbMasterRef = getIntent().getStringExtra(DBMASTER_REF);
        categoryRef = i.getStringExtra(CATEGORY_REF);
        projectName = i.getStringExtra(PROJECT_NAME);
        clusterRef = i.getStringExtra(CLUSTER_REF);
        productRef = i.getStringExtra(PRODUCT_REF);
        unitRef = i.getStringExtra(UNIT_REF);
        termRef = i.getStringExtra(TERM_REF);
        termNo= i.getStringExtra(TERM_NO);

        Log.d(PROJECT_NAME, "" + projectName);

        imgLogo = (ImageView) findViewById(R.id.img_logo_project);
        txtProjectName = (TextView) findViewById(R.id.txt_project_name);
        cbTerm = (CheckBox) findViewById(R.id.cb_term);
        cbTerm.setTypeface(font);
        btnNext = (Button) findViewById(R.id.btn_next);
        btnNext.setTypeface(font);
        txtBookingOnline = (TextView) findViewById(R.id.txt_booking_online);
        text = (HtmlTextView) findViewById(R.id.html_text);
        text.setTypeface(fontLight);
        text.setTextColor(Color.BLACK);

        // Stays disabled until one of two things happens: the server returns status 200 and the
        // user ticks the box, or it returns status 201. On any other reply or on an error it is
        // never enabled.
        btnNext.setEnabled(false);

        btnNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Carries every booking reference on to customer search, but not projectName.
                Intent i = new Intent(BookingTermActivity.this, BookingSearchCostumerActivity.class);
                i.putExtra(DBMASTER_REF, dbMasterRef);
                i.putExtra(PROJECT_REF, projectRef);
                i.putExtra(CATEGORY_REF, categoryRef);
                i.putExtra(CLUSTER_REF, clusterRef);
                i.putExtra(PRODUCT_REF, productRef);
                i.putExtra(UNIT_REF, unitRef);
                i.putExtra(TERM_REF, termRef);
                i.putExtra(TERM_NO, termNo);
                startActivity(i);
            }
        });

        // Header height follows the screen width at a 925:750 aspect ratio
        final RelativeLayout layout = (RelativeLayout) findViewById(R.id.rPage);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Example: a 1080-pixel-wide display gives 1080 / (925 / 750) = 875.67. intValue truncates
        // this to 875 for the height, while the log line also prints the rounded value 876.
        Integer screenWidth = size.x;
        Double ratio = 925 / 750d;
        Double screenHeight = screenWidth / ratio;
        Log.d("screen width", screenHeight.toString() + "--" + Math.round(screenHeight));
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        params.width = screenWidth;
        params.height = screenHeight.intValue();
        layout.setLayoutParams(params);
        layout.requestLayout();

        txtProjectName.setText(projectName);
        // The image URL is WebService.getProjectImage() followed directly by dbMasterRef, then
        // "&pr=" and projectRef.
        Glide.with(this).load(WebService.getProjectImage() + dbMasterRef +"&pr="+ projectRef).into(imgLogo);

        // Called last, so the views it fills and the refs it posts are already set.
        requestTermAndConditionBooking();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Posts dbMasterRef and projectRef to the terms endpoint and shows a loader until either
     * listener runs. Both listeners stop the loader first, so it is dismissed on success, on bad
     * JSON and on network failure alike.
     */
    public void requestTermAndConditionBooking() {

        LoadingBar.startLoader(BookingTermActivity.this);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, WebService.getTermAndConditionBooking(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LoadingBar.stopLoader();

                try {

                    // A missing status, message or termAndCondition key throws JSONException,
                    // which is only printed. The views stay as laid out and btnNext stays
                    // disabled.
                    JSONObject jsonRootObject = new JSONObject(response);
                    Log.d("resultBooking", response);
                    int status = jsonRootObject.getInt("status");
                    String message = jsonRootObject.getString("message");
                    termAndCondition = jsonRootObject.getString("termAndCondition");

                    // The HTML is set before the status is checked, so it is filled for every
                    // well-formed reply. RemoteImageGetter is passed to handle any image tags in
                    // it.
                    text.setHtmlFromString(termAndCondition, new HtmlTextView.RemoteImageGetter());
                    if (status == 200) {
                        txtBookingOnline.setVisibility(View.VISIBLE);
                        text.setVisibility(View.VISIBLE);
                        cbTerm.setVisibility(View.VISIBLE);

                        // The listener is attached only for status 200. It mirrors the checked
                        // state directly: ticking enables btnNext and unticking disables it again.
                        cbTerm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                if (!b) {
                                    btnNext.setEnabled(false);
                                } else {
                                    btnNext.setEnabled(true);
                                }
                            }
                        });
                    } else if (status == 201) {
                        // For status 201 the terms views are hidden and btnNext is enabled at
                        // once, with no checkbox to tick.
                        txtBookingOnline.setVisibility (View.GONE);
                        text.setVisibility(View.GONE);
                        cbTerm.setVisibility(View.GONE);
                        btnNext.setEnabled(true);
                    } else {
                        // Any other status only logs the message, and btnNext stays disabled.
                        Log.d("error", " " + message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LoadingBar.stopLoader();
                // networkResponse is null when no HTTP reply arrived, so the status code is logged
                // only when one exists.
                NetworkResponse response = error.networkResponse;
                if (response != null) {
                    Log.d("Volley", "Error. HTTP Status Code:" + response.statusCode);
                }

                // Only timeouts and lost connections show the user a toast; the other kinds are
                // only logged. NoConnectionError must be tested before NetworkError, its
                // superclass in Volley, or it would never reach its own branch.
                if (error instanceof TimeoutError) {
                    Toast.makeText(BookingTermActivity.this, getResources().getString(R.string.time_out), Toast.LENGTH_LONG).show();
                    Log.d ("Volley", "TimeoutError");
                } else if (error instanceof NoConnectionError) {
                    Toast.makeText(BookingTermActivity.this, getResources().getString(R.string.error_connection), Toast.LENGTH_LONG).show();
                    Log.d ("Volley", "NoConnectionError");
                } else if (error instanceof AuthFailureError) {
                    Log.d ("Volley", "AuthFailureError");
                } else if (error instanceof ServerError) {
                    Log.d ("Volley", "ServerError");
                } else if (error instanceof NetworkError) {
                    Log.d ("Volley", "NetworkError");
                } else if (error instanceof ParseError) {
                    Log.d ("Volley", "ParseError");
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("dbMasterRef", dbMasterRef);
                params.put("projectRef", projectRef);
                return params;
            }
        };

        // Queued with the tag "bookingTerm" through the app-wide queue held by BaseApplication.
        BaseApplication.getInstance().addToRequestQueue(stringRequest, "bookingTerm");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is the up arrow enabled in onCreate and acts like the back key. Every
        // other item falls through to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
