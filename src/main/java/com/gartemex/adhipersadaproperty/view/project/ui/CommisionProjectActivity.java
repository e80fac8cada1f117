/*
 * Shows a project's commission terms for the logged-in member and lets a joined member change
 * their member ID. onCreate reads the member reference and join flag from the "pref"
 * SharedPreferences and the project from the launching Intent, builds the widgets, then posts
 * requestCommision. The response fills the commission, closing fee, description and member code
 * views and stores projectPsRef, which the payment button later forwards to CommisionActivity. The
 * change-ID dialog calls changeMemberID, which on success recreates the activity so onCreate runs
 * again and the commission data is fetched afresh.
 */
package com.gartemex.adhipersadaproperty.view.project.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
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
import com.gartemex.adhipersadaproperty.view.commision.ui.CommisionActivity;
import com.gartemex.adhipersadaproperty.view.projectmenu.ui.ProjectMenuActivity;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in fields: request results written by the Volley listeners are read later by
 * click handlers, so the order is onCreate, then response, then user taps.
 */
public class CommisionProjectActivity extends AppCompatActivity {
    /**
     * Besides logging, the PROJECT_REF, DBMASTER_REF and MEMBER_REF constants double as Intent
     * extra keys and as POST parameter names.
     */
    public static final String TAG = "CommisionProject";
    public static final String PREF_NAME = "pref";
    public static final String MEMBER_REF = "memberRef";
    public static final String PROJECT_REF = "projectRef";
    public static final String DBMASTER_REF = "dbMasterRef";
    public static final String PROJECT_NAME = "projectName";
    public static final String IMAGE_LOGO = "imageLogo";

    private SharedPreferences sharedPreferences;
    Toolbar toolbar;
    private String memberRef;
    private String projectRef;
    private String projectName;
    /**
     * Only set from a successful requestCommision response; until then it is null and the payment
     * intent carries null for "projectPsRef".
     */
    private String projectPsRef;
    /**
     * Raw join flag from preferences; only the trimmed value "1" makes the change-member-ID button
     * visible.
     */
    private String isJoin;
    private String memberCode;
    /**
     * Falls back to 0 when the launching Intent has no long extra under DBMASTER_REF, and that 0
     * is then sent as "0" in both requests.
     */
    private long dbMasterRef;
    private String imageLogo;
    private String commision;
    private String closingFee;
    private String description;
    private String countCommision;
    private TextView txtMemberCode, txtTermMemberCode, txtDescription, txtClosingFee, txtCommision, txtCommisionAmt, bintang;
    TextView txtProjectName, title;
    /**
     * Reassigned each time the change-ID dialog is built, so it always points at the field of the
     * most recently opened dialog, which changeMemberID reads.
     */
    EditText edtMemberCode;

    ImageView imgLogo;
    Button btnChangeMemberId, btnCekPayment;
    LinearLayout linearLayoutCommision, commision_fee, linearLayoutCommisionAmt;
    /**
     * Held so the changeMemberID response can dismiss the dialog that triggered it.
     */
    AlertDialog alertDialogJoin;
    Typeface font;
    /**
     * Parsed as a double from the response; when nonzero it replaces the percentage shown in
     * txtCommision.
     */
    private double commissionAmt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commision_project);

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        sharedPreferences = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Both values default to null when the keys are absent; memberRef is sent as-is in every
        // request.
        memberRef = sharedPreferences.getString("isMemberRef", null);
        isJoin = sharedPreferences.getString("isJoin", null);

        projectRef = getIntent().getStringExtra(PROJECT_REF);
        dbMasterRef = getIntent().getLongExtra(DBMASTER_REF, 0);
        projectName = getIntent().getStringExtra(PROJECT_NAME);
        imageLogo = getIntent().getStringExtra(IMAGE_LOGO);

        // initWidget must run before the visibility check and listeners below, because it is what
        // assigns btnChangeMemberId and btnCekPayment.
        initWidget();

        Log.d(TAG, "isJoin " + isJoin);
        // Trimming makes " 1" count as joined; any other value, such as "0", hides the button.
        if (isJoin.trim().equals("1")) {
            btnChangeMemberId.setVisibility(View.VISIBLE);
        } else {
            btnChangeMemberId.setVisibility(View.GONE);
        }

        btnChangeMemberId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CommisionProjectActivity.this);
                LayoutInflater inflater = getLayoutInflater();
                // The dialog layout is inflated fresh on every click, so text typed in an earlier
                // dialog is not kept.
                View memberCodeView = inflater.inflate(R.layout.dialog_insert_member_code, null);
                alertDialogBuilder.setView(memberCodeView);

                edtMemberCode = memberCodeView.findViewById(R.id.edt_member_code);
                txtTermMemberCode = memberCodeView.findViewById(R.id.txt_term_member_code);
                bintang = memberCodeView.findViewById(R.id.bintang);

                alertDialogBuilder.setMessage("Masukkan Member ID");
                // The term text and its star marker in the shared layout are hidden, so only the
                // member code field is shown.
                txtTermMemberCode.setVisibility(View.GONE);
                bintang.setVisibility(View.GONE);
                // The empty handler only exists so the dialog creates a positive button; its real
                // behaviour is installed after show().
                alertDialogBuilder.setPositiveButton("Ok",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });

                // Cancel keeps the default behaviour of dismissing the dialog without sending
                // anything.
                alertDialogBuilder.setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });

                alertDialogJoin = alertDialogBuilder.create();
                // Back presses and outside taps do not close the dialog; only the buttons or a
                // changeMemberID response do.
                alertDialogJoin.setCancelable(false);
                // show() has to come before getButton, because AlertDialog creates its buttons
                // only when the dialog is shown.
                alertDialogJoin.show();
                // Replace the positive button's handler so the dialog stays open on invalid input
                alertDialogJoin.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only an empty string is rejected; input made only of spaces passes and
                        // is sent to the server unchanged.
                        if (edtMemberCode.getText().toString().equals("")) {
                            edtMemberCode.setError("Harus diisi.");
                        } else {
                            changeMemberID();
                        }
                    }
                });
            }
        });

        // The request is asynchronous, so the payment listener below is registered well before the
        // response arrives on the main thread.
        requestCommision();

        btnCekPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CommisionProjectActivity.this, CommisionActivity.class);
                // dbMasterRef is passed here as a String extra, while the options menu passes it
                // to ProjectMenuActivity as a long.
                intent.putExtra(DBMASTER_REF, String.valueOf(dbMasterRef));
                intent.putExtra(PROJECT_REF, projectRef);
                intent.putExtra("projectPsRef", projectPsRef);
                startActivity(intent);
            }
        });
    }

    private void initWidget() {
        toolbar = findViewById(R.id.toolbar);
        // The toolbar title view is cast to the app's Lato text view type; the font loaded next is
        // applied only to the two buttons.
        title = (MyTextViewLatoReguler) toolbar.findViewById(R.id.title);
        title.setText(getResources().getString(R.string.title_commision));
        font = Typeface.createFromAsset(getAssets(), "fonts/Lato-Regular.ttf");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        imgLogo = findViewById(R.id.img_logo_project);
        txtProjectName = findViewById(R.id.txt_project_name);
        txtProjectName.setText(projectName);
        // The logo URL is the WebService project-image base with dbMasterRef appended and then
        // "&pr=" plus projectRef.
        Glide.with(this).load(WebService.getProjectImage() + dbMasterRef + "&pr=" + projectRef).into(imgLogo);

        RelativeLayout rPage = findViewById(R.id.rPage);

        // The page header is sized from the display width so its height keeps a fixed ratio to the
        // width.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        Integer width = size.x;
        // Worked example: a width of 1080 px gives 1080 / 1.2333… ≈ 875.68, and intValue() below
        // truncates that to 875 px.
        Double height = width / 1.233333333333333;
        Log.d("screen width", height.toString() + "--" + Math.round(height));

        ViewGroup.LayoutParams params = rPage.getLayoutParams();
        params.width = width;
        params.height = height.intValue();
        rPage.setLayoutParams(params);
        // requestLayout forces a new layout pass with the changed width and height.
        rPage.requestLayout();
        txtCommision = findViewById(R.id.txt_commision);
        txtClosingFee = findViewById(R.id.txt_closingFee);
        txtDescription = findViewById(R.id.txt_description);
        commision_fee = findViewById(R.id.commision_fee);
        linearLayoutCommision = findViewById(R.id.linear_commission);
        txtMemberCode = findViewById(R.id.txt_member_code);
        btnChangeMemberId = findViewById(R.id.btn_change_member_id);
        btnCekPayment = findViewById(R.id.btn_cek_payment);

        btnCekPayment.setTypeface(font);
        btnChangeMemberId.setTypeface(font);
    }

    private void requestCommision() {
        // Both the success and error listeners stop this loader first, so it also stops when JSON
        // parsing later fails.
        LoadingBar.startLoader(this);
        StringRequest myReq = new StringRequest(Request.Method.POST,
                WebService.getCommision(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LoadingBar.stopLoader();
                        try {
                            JSONObject jsonData = new JSONObject(response);
                            int status = jsonData.getInt("status");
                            String message = jsonData.getString("message");
                            if (status == 200) {
                                // Every field below is read with a strict getter, so a missing key
                                // throws JSONException and none of the views after that point are
                                // updated.
                                JSONObject dataCommision = jsonData.getJSONObject("data");
                                commision = dataCommision.getString("commision");
                                closingFee = dataCommision.getString("closingFee");
                                description = dataCommision.getString("description");
                                commissionAmt = dataCommision.getDouble("commissionAmt");
                                memberCode = dataCommision.getString("memberCode");
                                countCommision = dataCommision.getString("commissionCount");
                                projectPsRef = dataCommision.getString("projectPsRef");

                                // closingFee is parsed as an integer only to test for zero; the
                                // value shown is re-parsed as a double for formatting.
                                int val = Integer.parseInt(closingFee);
                                // The pattern groups thousands with no decimals; with comma
                                // grouping, a closing fee of "1500000" shows as "IDR 1,500,000".
                                DecimalFormat decim = new DecimalFormat("###,##0");
                                if (val == 0) {
                                    commision_fee.setVisibility(View.GONE);
                                } else {
                                    commision_fee.setVisibility(View.VISIBLE);
                                    txtClosingFee.setText("IDR " + decim.format(Double.parseDouble(closingFee)));
                                }

                                // The percentage is set first and then overwritten by the amount:
                                // commision "2.5" with commissionAmt 0 shows "2.5 %", while
                                // commissionAmt 5000000 shows "5,000,000". If both are zero the
                                // view keeps its layout text.
                                if (Double.parseDouble(commision) != 0) {
                                    txtCommision.setText(commision + " %");
                                }

                                if (commissionAmt != 0) {
                                    txtCommision.setText(decim.format(commissionAmt));
                                }

                                // The description is treated as HTML markup, not plain text.
                                txtDescription.setText(Html.fromHtml(description));

                                // A blank or whitespace-only member code is shown as "-".
                                if (memberCode.trim().equals("")) {
                                    txtMemberCode.setText("-");
                                } else {
                                    txtMemberCode.setText(memberCode);
                                }

                                // The payment button is shown only when the commission count
                                // string is anything other than "0" after trimming.
                                if (countCommision.trim().equals("0")) {
                                    btnCekPayment.setVisibility(View.GONE);
                                } else {
                                    btnCekPayment.setVisibility(View.VISIBLE);
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(CommisionProjectActivity.this, getString(R.string.error_response), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LoadingBar.stopLoader();
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    Log.d("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
                }

                // Only timeouts and missing connections are reported to the user; the other error
                // types are only logged.
                if (error instanceof TimeoutError) {
                    Toast.makeText(CommisionProjectActivity.this, getResources().getString(R.string.time_out), Toast.LENGTH_LONG).show();
                    Log.d("Volley", "TimeoutError");
                } else if (error instanceof NoConnectionError) {
                    Toast.makeText(CommisionProjectActivity.this, getResources().getString(R.string.error_connection), Toast.LENGTH_LONG).show();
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
                params.put(DBMASTER_REF, String.valueOf(dbMasterRef));
                params.put(PROJECT_REF, projectRef);
                params.put(MEMBER_REF, memberRef);

                return params;
            }
        };
        // The tag groups this request in the application-wide queue under "getCommision".
        BaseApplication.getInstance().addToRequestQueue(myReq, "getCommision");
    }

    /**
     * Sends the code typed in the change-ID dialog; the dialog must already exist because the
     * response handlers use both edtMemberCode and alertDialogJoin.
     */
    private void changeMemberID() {
        LoadingBar.startLoader(this);
        StringRequest myReq = new StringRequest(Request.Method.POST,
                WebService.ChangeMemberIDSvc(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LoadingBar.stopLoader();
                        try {
                            JSONObject jsonData = new JSONObject(response);
                            int status = jsonData.getInt("status");
                            String message = jsonData.getString("message");
                            // On success, recreate() rebuilds the activity and triggers a new
                            // requestCommision, so the updated member code is shown.
                            if (status == 200) {
                                Toast.makeText(CommisionProjectActivity.this, message, Toast.LENGTH_LONG).show();
                                alertDialogJoin.dismiss();
                                CommisionProjectActivity.this.recreate();
                            } else if (status == 201) {
                                edtMemberCode.setError(message);
                            } else if (status == 202) {
                                edtMemberCode.setError(message);
                            } else {
                                Toast.makeText(CommisionProjectActivity.this, message, Toast.LENGTH_LONG).show();
                                alertDialogJoin.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(CommisionProjectActivity.this, getString(R.string.error_response), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LoadingBar.stopLoader();
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    Log.d("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
                }

                if (error instanceof TimeoutError) {
                    Toast.makeText(CommisionProjectActivity.this, getResources().getString(R.string.time_out), Toast.LENGTH_LONG).show();
                    Log.d("Volley", "TimeoutError");
                } else if (error instanceof NoConnectionError) {
                    Toast.makeText(CommisionProjectActivity.this, getResources().getString(R.string.error_connection), Toast.LENGTH_LONG).show();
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
                params.put(DBMASTER_REF, String.valueOf(dbMasterRef));
                params.put(PROJECT_REF, projectRef);
                params.put(MEMBER_REF, memberRef);
                // The typed code is read from the field when the request body is built, not when
                // the button was tapped.
                params.put("memberCode", edtMemberCode.getText().toString());

                return params;
            }
        };
        BaseApplication.getInstance().addToRequestQueue(myReq, "changeMemberID");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_top_right, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;

            // Opens the project menu with CLEAR_TOP, so an existing ProjectMenuActivity in the
            // back stack is brought forward and the activities above it are closed.
            case R.id.action_top_right:
                Intent intent = new Intent(CommisionProjectActivity.this, ProjectMenuActivity.class);
                intent.putExtra(PROJECT_REF, projectRef);
                intent.putExtra(DBMASTER_REF, dbMasterRef);
                intent.putExtra(PROJECT_NAME, projectName);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
