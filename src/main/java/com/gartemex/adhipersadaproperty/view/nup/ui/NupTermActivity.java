/*
 * Shows a project's terms and conditions that the user must accept before going on, then passes
 * the project data to NupSearchCustomerActivity. onCreate reads the project extras, sizes two
 * header areas from the screen width, loads images and calls requestTermAndConditionNup. That
 * method POSTs dbMasterRef and projectRef; from the JSON reply it fills the HTML terms and stores
 * isEditNUPAmt. Next starts disabled, and the reply decides how it is enabled: by ticking the
 * checkbox (status 200) or at once with the terms hidden (status 201). The Next click forwards the
 * incoming extras plus isEditNUPAmt from the reply.
 */
package com.gartemex.adhipersadaproperty.view.nup.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.gartemex.adhipersadaproperty.view.projectmenu.ui.ProjectMenuActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class NupTermActivity extends AppCompatActivity {

    Button btnNext;
    ImageView imgLogo;
    TextView txtProjectName;
    /**
     * Most of these come from the launching intent in onCreate; isEditNUPAmt and termAndCondition
     * are filled only by the server reply in requestTermAndConditionNup.
     */
    private String projectRef, productRef, dbMasterRef,
            projectName, projectDescription, clusterRef,
            nupAmt, isEditNUPAmt, categoryRef, isShowAvailableUnit,
            termAndCondition, clusterName;
    CheckBox cbTerm;
    TextView txtNupOnline;

    SharedPreferences sharedPreferences;

    public static final String PREF_NAME = "pref";

    /**
     * Extra keys used both to read this screen's intent and to build the intent for
     * NupSearchCustomerActivity, so the values travel on under the same names.
     */
    public static final String PROJECT_REF = "projectRef";
    public static final String DBMASTER_REF = "dbMasterRef";
    public static final String PROJECT_NAME = "projectName";
    public static final String PROJECT_DESCRIPTION = "projectDescription";
    public static final String NUP_AMT = "nupAmt";
    /**
     * This key is written for the next screen, but its value comes from the server reply rather
     * than from the incoming intent.
     */
    public static final String ISEDITNUPAMT = "isEditNUPAmt";

    ImageView imgTerm;
    HtmlTextView text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nup_trem);

        // Initializing Toolbar and setting it as the actionbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        MyTextViewLatoReguler titleTextView = (MyTextViewLatoReguler) toolbar.findViewById(R.id.title);
        titleTextView.setText(getResources().getString(R.string.title_buy_nup));

        Typeface tfReguler = Typeface.createFromAsset(this.getAssets(), "fonts/Lato-Regular.ttf");
        Typeface tfLight = Typeface.createFromAsset(this.getAssets(), "fonts/Lato-Light.ttf");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Permits every operation on the main thread under StrictMode, so disk or network access
        // there is neither reported nor stopped.
        StrictMode.ThreadPolicy policy = new
                StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // The project keys use the shared constants; the remaining extras use literal keys and are
        // null when the caller does not send them.
        Intent intent = this.getIntent();
        projectRef = getIntent().getStringExtra(PROJECT_REF);
        dbMasterRef = getIntent().getStringExtra(DBMASTER_REF);
        projectName = getIntent().getStringExtra(PROJECT_NAME);
        projectDescription = getIntent().getStringExtra(PROJECT_DESCRIPTION);
        nupAmt = getIntent().getStringExtra(NUP_AMT);
        categoryRef = intent.getStringExtra("categoryRef");
        clusterRef = intent.getStringExtra("clusterRef");
        productRef = intent.getStringExtra("productRef");
        isShowAvailableUnit = intent.getStringExtra("isShowAvailableUnit");
        clusterName = intent.getStringExtra("clusterName");



        imgTerm = (ImageView) findViewById(R.id.img_term);
        cbTerm = (CheckBox) findViewById(R.id.cb_term);
        cbTerm.setTypeface(tfReguler);
        btnNext = (Button) findViewById(R.id.btn_next);
        btnNext.setTypeface(tfReguler);

        txtNupOnline = (TextView) findViewById(R.id.txt_nup_online);

        text = (HtmlTextView) findViewById(R.id.html_text);

        imgLogo = (ImageView) findViewById(R.id.img_logo_project);

        txtProjectName = (TextView) findViewById(R.id.txt_project_name);
        txtProjectName.setText(projectName);
        // The logo URL is built by appending dbMasterRef directly to the service address, then
        // projectRef as the pr query parameter.
        Glide.with(NupTermActivity.this).load(WebService.getProjectImage() + dbMasterRef + "&pr=" + projectRef).into(imgLogo);

        RelativeLayout rPage = (RelativeLayout) findViewById(R.id.rPage);

        Display display = getWindowManager().getDefaultDisplay();
        android.graphics.Point size = new android.graphics.Point();
        display.getSize(size);
        // Sizes the header block to the full screen width, with its height derived from that
        // width: a 1080 px wide screen gives 1080 / 1.2333 ≈ 875.68, which intValue truncates to
        // 875.
        Integer width = size.x;
        Double height = width / 1.233333333333333;

        Log.d("screen width", height.toString() + "--" + Math.round(height));

        ViewGroup.LayoutParams params = rPage.getLayoutParams();
        params.width = width;
        params.height = height.intValue();
        rPage.setLayoutParams(params);
        rPage.requestLayout();

        // The request is asynchronous and Volley delivers its reply on the main thread, so the
        // reply is handled only after onCreate returns. By then Next has already been disabled
        // below.
        requestTermAndConditionNup();

        LinearLayout rPageTerm = (LinearLayout) findViewById(R.id.rPageTerm);

        Display displayTerm = getWindowManager().getDefaultDisplay();
        android.graphics.Point sizeTerm = new android.graphics.Point();
        display.getSize(sizeTerm);
        Integer widthTerm = sizeTerm.x;
        // The height comes from the same screen width: 1080 px gives 1080 / 1.5556 ≈ 694.29,
        // truncated to 694.
        Double heightTerm = width / 1.555555555555556;

        Log.d("screen width", heightTerm.toString() + "--" + Math.round(heightTerm));

        ViewGroup.LayoutParams paramsTerm = rPageTerm.getLayoutParams();
        paramsTerm.width = widthTerm;
        paramsTerm.height = heightTerm.intValue();
        rPageTerm.setLayoutParams(paramsTerm);
        rPageTerm.requestLayout();

        Glide.with(this).load("http://www.realty-app.example/assets/images/other/how_to_get_priortiy_pass.jpg").into(imgTerm);

        text.setTypeface(tfLight);
        text.setTextColor(Color.BLACK);

        // Next stays disabled until the terms reply enables it, either directly or through the
        // checkbox. After a parse failure, a network error or an unknown status it stays disabled.
        btnNext.setEnabled(false);

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the project extras under the same keys. isEditNUPAmt holds the server
                // value here because Next can only be enabled after a reply has set it.
                Intent intent = new Intent(NupTermActivity.this, NupSearchCustomerActivity.class);
                intent.putExtra(DBMASTER_REF, dbMasterRef);
                intent.putExtra(PROJECT_REF, projectRef);
                intent.putExtra(PROJECT_DESCRIPTION, projectDescription);
                intent.putExtra(PROJECT_NAME, projectName);
                intent.putExtra(NUP_AMT, nupAmt);
                intent.putExtra(ISEDITNUPAMT, isEditNUPAmt);
                startActivity(intent);
            }
        });
    }

    public void requestTermAndConditionNup() {
        // Both listeners stop this loader, so it is dismissed whatever the outcome.
        LoadingBar.startLoader(NupTermActivity.this);
        StringRequest strReq = new StringRequest(Request.Method.POST, WebService.getTermAndCondition(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LoadingBar.stopLoader();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Log.d("result nup", response);
                            // All four keys are required: a missing one makes getInt or getString
                            // throw. The exception is caught below, leaving the screen with no
                            // terms and with Next disabled, and a message.
                            int status = jsonObject.getInt("status");
                            String message = jsonObject.getString("message");
                            isEditNUPAmt = jsonObject.getString("isEditNUPAmt");
                            termAndCondition = jsonObject.getString("termAndCondition");

                            // The HTML is set before the status is checked, so it is loaded even
                            // when status 201 then hides it. RemoteImageGetter lets images inside
                            // the terms be fetched.
                            text.setHtmlFromString(termAndCondition, new HtmlTextView.RemoteImageGetter());

                            if (status == 200) {
                                txtNupOnline.setVisibility(View.VISIBLE);
                                text.setVisibility(View.VISIBLE);
                                cbTerm.setVisibility(View.VISIBLE);

                                // Ticking enables Next and unticking disables it again, so the
                                // user cannot continue without accepting the terms shown.
                                cbTerm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                        if (!isChecked) {
                                            btnNext.setEnabled(false);
                                        } else {
                                            btnNext.setEnabled(true);
                                        }
                                    }
                                });


                            } else if (status == 201) {
                                // With status 201 no terms are shown and the user may continue
                                // straight away.
                                txtNupOnline.setVisibility(View.GONE);
                                text.setVisibility(View.GONE);
                                cbTerm.setVisibility(View.GONE);
                                btnNext.setEnabled(true);
                            }else {
                                // Any other status only logs the server message, and Next stays
                                // disabled.
                                Log.d("error", " " + message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(NupTermActivity.this, getResources().getString(R.string.error_response), Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LoadingBar.stopLoader();
                        // networkResponse is null when no HTTP reply arrived, as with a timeout or
                        // no connection, so the status code is logged only when one is present.
                        NetworkResponse networkResponse = error.networkResponse;
                        if (networkResponse != null) {
                            Log.d("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
                        }

                        // Only timeouts and missing connections are reported to the user. Every
                        // other failure kind is only logged.
                        if (error instanceof TimeoutError) {
                            Toast.makeText(NupTermActivity.this, getResources().getString(R.string.time_out), Toast.LENGTH_LONG).show();
                            Log.d("Volley", "TimeoutError");
                        } else if (error instanceof NoConnectionError) {
                            Toast.makeText(NupTermActivity.this, getResources().getString(R.string.error_connection), Toast.LENGTH_LONG).show();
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
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("dbMasterRef", dbMasterRef);
                params.put("projectRef", projectRef);
                return params;
            }
        };
        // Adding request to request queue
        BaseApplication.getInstance().addToRequestQueue(strReq, "nupTerm");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_top_right, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // The toolbar's up arrow behaves like the back button.
                onBackPressed();
                return true;
            case R.id.action_top_right:
                // Opens the project menu with FLAG_ACTIVITY_CLEAR_TOP: if that screen is already
                // in the task, the screens above it, this one included, are closed. dbMasterRef is
                // sent there as a long, so Long.parseLong throws if the extra is null or not a
                // number.
                Intent i = new Intent(NupTermActivity.this, ProjectMenuActivity.class);
                i.putExtra("projectRef", projectRef);
                i.putExtra("dbMasterRef", Long.parseLong(dbMasterRef));
                i.putExtra("projectName", projectName);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
