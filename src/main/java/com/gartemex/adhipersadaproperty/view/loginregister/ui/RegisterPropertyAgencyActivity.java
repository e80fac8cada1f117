/*
 * Collects the agency-company details for an agent registration and submits them together with
 * personal details already stored in the "pref" shared preferences. onCreate reads those
 * preferences and any company extras from the launching intent. When a company ref arrives, it
 * prefills the form and loads the company list for the auto-complete field. The validate button
 * either looks up a company by the typed code (requestCompanyCode) or, when the code is blank,
 * resets to a free-entry form and reloads the list (requestAgencyCompany). The finish button asks
 * the user to accept the terms and then calls registerFinish, whose reply routes to a finish
 * screen, back to step one, or to the launch screen. The callbacks share the agencyCompanyRef
 * field and the company list, and every request goes through the application's Volley queue under
 * the tag "registerAgency".
 */
package com.gartemex.adhipersadaproperty.view.loginregister.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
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
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.BaseApplication;
import com.gartemex.adhipersadaproperty.config.WebService;
import com.gartemex.adhipersadaproperty.helper.LoadingBar;
import com.gartemex.adhipersadaproperty.helper.MyTextViewLatoReguler;
import com.gartemex.adhipersadaproperty.view.before_login.ui.LaunchActivity;
import com.gartemex.adhipersadaproperty.view.loginregister.adapter.AgenTypeAdapter;
import com.gartemex.adhipersadaproperty.view.loginregister.adapter.AgencyCompanyAdapter;
import com.gartemex.adhipersadaproperty.view.loginregister.model.AgenTypeModel;
import com.gartemex.adhipersadaproperty.view.loginregister.model.CompanyModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterPropertyAgencyActivity extends AppCompatActivity {
    public static final String TAG = "RegisterPropertyAgency";
    /**
     * Intent extra keys used when this screen starts RegisterStepOneActivity or
     * RegisterFinishActivity.
     */
    public static final String MESSAGE = "message";
    public static final String EMAIL = "email";
    public static final String MOBILE = "mobile";
    public static final String AGENTY_TYPE = "agentType";
    public static final String AGENTY_TYPE_NAME = "agentTypeName";
    /**
     * Same file name as the literal "pref" used further down, so both read and write one
     * preferences store.
     */
    public static final String PREF_NAME = "pref";
    private SharedPreferences sharedPreferences;
    private AgenTypeAdapter adapter;
    private AgencyCompanyAdapter companyAdapter;
    private List<AgenTypeModel> listAgentType = new ArrayList<>();
    /**
     * Backing list for companyAdapter. generateListAgencyCompany clears and refills this same
     * instance in place, so any adapter built over it sees the new rows once notified.
     */
    private ArrayList<CompanyModel> listAgentcyCompany = new ArrayList<>();
    private String email,password;
    /**
     * agencyCompanyRef is sent to the server on finish. It comes from the intent, from a
     * successful code lookup, or is set to "0" when the user enters a company by hand.
     */
    private String agencyCompanyRef,companyName,principleName,companyPhone,companyMobile,companyAddress,statusGoogleSignIn;
    /**
     * Company fields returned by a successful code lookup, copied straight into the form views.
     */
    private String getCompanyRef,getCompanyName,getPrincipleName,getCompanyPhone,getCompanyMobile,getCompanyAddress;
    /**
     * Registration values from earlier steps, read from preferences in onCreate and posted by
     * registerFinish.
     */
    private String fullname,birthDate,phone,agentType,agentTypeName;
    /**
     * Holds the last "message" text from the registration reply. Only the 201 branch forwards it
     * to another screen.
     */
    String message;
    private AutoCompleteTextView autoCompleteTextView;
    private EditText txtPrincipleName,txtCompanyPhone,txtCompanyMobile,txtCompanyAddress;
    private Button btnValidate,btnFinish;
    private EditText txtCompanyCode;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_property_agency);

        // The toolbar has its own title view, so the default action bar title is hidden below and
        // only the custom view shows the agent type name.
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        MyTextViewLatoReguler title = (MyTextViewLatoReguler) mToolbar.findViewById(R.id.title);
        // The typeface is loaded once from assets and applied to the auto-complete field and both
        // buttons.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Lato-Regular.ttf");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // A permit-all thread policy stops StrictMode from flagging disk or network work done on
        // this main thread.
        StrictMode.ThreadPolicy gfgPolicy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(gfgPolicy);

        sharedPreferences = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        txtCompanyCode = (EditText)findViewById(R.id.txt_company_code);
        txtPrincipleName = (EditText)findViewById(R.id.txtPrincipleName);
        txtCompanyPhone = (EditText)findViewById(R.id.txtCompanyPhone);
        txtCompanyMobile = (EditText)findViewById(R.id.txtCompanyMobile);
        txtCompanyAddress = (EditText)findViewById(R.id.txtCompanyAddress);
        autoCompleteTextView = (AutoCompleteTextView) findViewById(R.id.auto_company_name);
        // Threshold 1 makes the auto-complete suggest company names as soon as one character is
        // typed. The suggestions come from listAgentcyCompany, which stays empty until
        // requestAgencyCompany fills it.
        companyAdapter = new AgencyCompanyAdapter(this,listAgentcyCompany);
        autoCompleteTextView.setAdapter(companyAdapter);
        autoCompleteTextView.setThreshold(1);
        autoCompleteTextView.setTypeface(typeface);

        btnValidate = (Button)findViewById(R.id.btn_validate);
        btnFinish = (Button)findViewById(R.id.btnFinishRegister);


        // Re-reads the same "pref" store. Each getString below yields null when its key was never
        // stored.
        sharedPreferences = getSharedPreferences("pref", Context.MODE_PRIVATE);

        fullname=sharedPreferences.getString("isfullname", null);
        birthDate=sharedPreferences.getString("isbirthDate", null);
        phone=sharedPreferences.getString("isphone", null);
        email=sharedPreferences.getString("isemail", null);
        password=sharedPreferences.getString("ispassword", null);
        agentType=sharedPreferences.getString("isagentType", null);
        agentTypeName=sharedPreferences.getString("isagentTypeName", null);

        // Posted later as the "status" parameter of the registration request.
        statusGoogleSignIn = sharedPreferences.getString("statusGoogleSignIn", null);

        // String.valueOf turns a missing type name into the text "null" rather than throwing.
        title.setText(String.valueOf(agentTypeName));
        Intent intent = getIntent();

        // Each extra is null when the launching intent did not carry it. A non-null
        // agencyCompanyRef selects the prefill branch below.
        agencyCompanyRef = intent.getStringExtra("agencyCompanyRef");
        companyName = intent.getStringExtra("companyName");
        principleName = intent.getStringExtra("principleName");
        companyPhone = intent.getStringExtra("companyPhone");
        companyMobile = intent.getStringExtra("companyMobile");
        companyAddress = intent.getStringExtra("companyAddress");

        Log.d("agencyCompanyRef", agencyCompanyRef+"");

        Log.d("cekProperty", " "+fullname+" "+birthDate+" "+phone+" "+email+" "
                +agentType+" "+agentTypeName + " " +agencyCompanyRef
                + " " + companyName
                + " " + principleName
                + " " + companyPhone
                + " " + companyMobile
                + " " + companyAddress
        );

        // Prefill path: show every company field and the finish button, copy the intent values
        // into the views, then load the company list.
        if(agencyCompanyRef != null){
            autoCompleteTextView.setVisibility(View.VISIBLE);
            txtPrincipleName.setVisibility(View.VISIBLE);
            txtCompanyPhone.setVisibility(View.VISIBLE);
            txtCompanyMobile.setVisibility(View.VISIBLE);
            txtCompanyAddress.setVisibility(View.VISIBLE);
            btnFinish.setVisibility(View.VISIBLE);
            autoCompleteTextView.setText(companyName);
            txtPrincipleName.setText(principleName);
            txtCompanyPhone.setText(companyPhone);
            txtCompanyMobile.setText(companyMobile);
            txtCompanyAddress.setText(companyAddress);
            // Focuses the first empty field in the order principle name, phone, mobile, address,
            // and asks for the keyboard. For example, with a principle name present but an empty
            // phone, the phone field gets focus. With all four filled, focus goes to the company
            // name without a keyboard request.
            if (principleName.isEmpty()){
                txtPrincipleName.setFocusableInTouchMode(true);
                txtPrincipleName.requestFocus();
                // SHOW_IMPLICIT asks for the keyboard as a soft request, not a forced one.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(txtPrincipleName, InputMethodManager.SHOW_IMPLICIT);
            }else if (companyPhone.isEmpty()){
                txtCompanyPhone.setFocusableInTouchMode(true);
                txtCompanyPhone.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(txtCompanyPhone, InputMethodManager.SHOW_IMPLICIT);
            }else if (companyMobile.isEmpty()){
                txtCompanyMobile.setFocusableInTouchMode(true);
                txtCompanyMobile.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(txtCompanyMobile, InputMethodManager.SHOW_IMPLICIT);
            }else if (companyAddress.isEmpty()){
                txtCompanyAddress.setFocusableInTouchMode(true);
                txtCompanyAddress.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(txtCompanyAddress, InputMethodManager.SHOW_IMPLICIT);
            }else {
                autoCompleteTextView.setFocusableInTouchMode(true);
                autoCompleteTextView.requestFocus();
            }

            // Rebuilds the adapter over the same list before the fetch. generateListAgencyCompany
            // notifies whichever adapter companyAdapter holds when the reply arrives, so it is
            // this one.
            companyAdapter = new AgencyCompanyAdapter(this,listAgentcyCompany);
            autoCompleteTextView.setAdapter(companyAdapter);
            autoCompleteTextView.setThreshold(1);
            autoCompleteTextView.setTypeface(typeface);

            // The asynchronous reply also re-shows the fields and moves focus to the company name,
            // replacing the focus chosen above once the list loads.
            requestAgencyCompany();

        }

        btnValidate.setTypeface(typeface);
        // Validate chooses between looking up a company code and switching to free entry of a new
        // company.
        btnValidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank code: mark the company as not matched ("0"), start loading the list, then
                // clear and enable all company fields for hand entry. The adapter swap after the
                // request starts still works, because the reply arrives later and notifies the new
                // adapter.
                if (txtCompanyCode.getText().toString().trim().equals("")){
                    agencyCompanyRef = "0";
                    requestAgencyCompany();
                    companyAdapter = new AgencyCompanyAdapter(RegisterPropertyAgencyActivity.this,listAgentcyCompany);
                    autoCompleteTextView.setAdapter(companyAdapter);
                    autoCompleteTextView.setThreshold(1);
                    autoCompleteTextView.setText("");
                    txtPrincipleName.setText("");
                    txtCompanyPhone.setText("");
                    txtCompanyMobile.setText("");
                    txtCompanyAddress.setText("");
                    autoCompleteTextView.setEnabled(true);
                    txtPrincipleName.setEnabled(true);
                    txtCompanyPhone.setEnabled(true);
                    txtCompanyMobile.setEnabled(true);
                    txtCompanyAddress.setEnabled(true);
                }else{
                    // Non-blank code: the server reply decides whether the fields are filled and
                    // locked or reset.
                    requestCompanyCode();
                }
                // The keyboard is hidden after either branch, using the clicked button's window
                // token.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });

        btnFinish.setTypeface(typeface);
        // Finish only needs a company name. Every other company field may be empty when the
        // request is sent.
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!autoCompleteTextView.getText().toString().isEmpty()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(RegisterPropertyAgencyActivity.this);
                    builder.setMessage("Dengan mengklik tombol “Ya”, saya setuju dengan Syarat & Ketentuan yang berlaku");
                    // "Ya" accepts the terms and sends the registration.
                    builder.setPositiveButton("Ya", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            registerFinish();
                        }
                    });
                    // "Tidak" only dismisses the dialog, and nothing is sent.
                    builder.setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    // The neutral button opens the terms screen. The dialog closes without
                    // sending, so the user must press finish again to register.
                    builder.setNeutralButton("Syarat & Ketentuan", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(new Intent(RegisterPropertyAgencyActivity.this, RegisterTermActivity.class));
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                    // Clears any earlier "required" error once a company name is present.
                    autoCompleteTextView.setError(null);
                } else {
                    autoCompleteTextView.requestFocus();
                    // Marks the empty company name field with an inline error and focuses it.
                    autoCompleteTextView.setError("Harus diisi");
                }

            }
        });

    }

    /**
     * Posts the typed company code and applies the reply to the form. The loader started here is
     * stopped at the top of both the success and the error callbacks.
     */
    private void requestCompanyCode(){
        LoadingBar.startLoader(RegisterPropertyAgencyActivity.this);
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST, WebService.getCompanyCode(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LoadingBar.stopLoader();
                        // The reply is logged before parsing, so an unparsable body still appears
                        // in the log.
                        Log.d(TAG, "response login " + response.toString());
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Log.d(TAG, response);
                            // Branches on the "status" value inside the JSON body. Non-2xx HTTP
                            // replies go to the error listener instead.
                            int resultCode = jsonObject.getInt("status");
                            if (resultCode == 200){
                                // The server message is toasted before the fields are filled, on
                                // the found path only.
                                String msg = jsonObject.getString("message");
                                Toast.makeText(RegisterPropertyAgencyActivity.this, msg, Toast.LENGTH_LONG).show();

                                agencyCompanyRef = jsonObject.getJSONObject("data").getString("agencyCompanyRef");
                                getCompanyName = jsonObject.getJSONObject("data").getString("companyName");
                                getPrincipleName = jsonObject.getJSONObject("data").getString("principleName");
                                getCompanyPhone = jsonObject.getJSONObject("data").getString("companyPhone");
                                // The form's mobile field is filled from the "companyHP" key and
                                // the address from "address". Server key names differ from the
                                // view names.
                                getCompanyMobile = jsonObject.getJSONObject("data").getString("companyHP");
                                getCompanyAddress = jsonObject.getJSONObject("data").getString("address");
                                Log.d("Cek Validate",""+getCompanyName+" "+getPrincipleName+" "+getCompanyPhone+" "+getCompanyMobile+" "+getCompanyAddress);
                                autoCompleteTextView.setText(getCompanyName);
                                txtPrincipleName.setText(getPrincipleName);
                                txtCompanyPhone.setText(getCompanyPhone);
                                txtCompanyMobile.setText(getCompanyMobile);
                                txtCompanyAddress.setText(getCompanyAddress);

                                autoCompleteTextView.setVisibility(View.VISIBLE);
                                txtPrincipleName.setVisibility(View.VISIBLE);
                                txtCompanyPhone.setVisibility(View.VISIBLE);
                                txtCompanyMobile.setVisibility(View.VISIBLE);
                                txtCompanyAddress.setVisibility(View.VISIBLE);
                                btnFinish.setVisibility(View.VISIBLE);

                                // The matched company's fields are disabled so the data submitted
                                // is what the lookup returned.
                                autoCompleteTextView.setEnabled(false);
                                txtPrincipleName.setEnabled(false);
                                txtCompanyPhone.setEnabled(false);
                                txtCompanyMobile.setEnabled(false);
                                txtCompanyAddress.setEnabled(false);
                            }
                            else {
                                // Any status other than 200 counts as no match. The ref resets to
                                // "0", the fields are cleared, enabled and shown, and the company
                                // list is loaded so a name can be picked or typed.
                                agencyCompanyRef = "0";
                                autoCompleteTextView.setText("");
                                txtPrincipleName.setText("");
                                txtCompanyPhone.setText("");
                                txtCompanyMobile.setText("");
                                txtCompanyAddress.setText("");
                                autoCompleteTextView.setEnabled(true);
                                txtPrincipleName.setEnabled(true);
                                txtCompanyPhone.setEnabled(true);
                                txtCompanyMobile.setEnabled(true);
                                txtCompanyAddress.setEnabled(true);
                                autoCompleteTextView.setVisibility(View.VISIBLE);
                                btnFinish.setVisibility(View.VISIBLE);
                                txtPrincipleName.setVisibility(View.VISIBLE);
                                txtCompanyPhone.setVisibility(View.VISIBLE);
                                txtCompanyMobile.setVisibility(View.VISIBLE);
                                txtCompanyAddress.setVisibility(View.VISIBLE);
                                autoCompleteTextView.setFocusableInTouchMode(true);
                                autoCompleteTextView.requestFocus();
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.showSoftInput(autoCompleteTextView, InputMethodManager.SHOW_IMPLICIT);
                                // The adapter is created after the request starts. This still
                                // works because the asynchronous reply notifies the adapter held
                                // at that time.
                                requestAgencyCompany();
                                companyAdapter = new AgencyCompanyAdapter(RegisterPropertyAgencyActivity.this,listAgentcyCompany);
                                autoCompleteTextView.setAdapter(companyAdapter);
                                autoCompleteTextView.setThreshold(1);


                            }

                        } catch (JSONException e) {
                            // A body that is not valid JSON, or lacks an expected key, ends here
                            // with a generic error toast.
                            e.printStackTrace();
                            Toast.makeText(RegisterPropertyAgencyActivity.this, getString(R.string.error_response), Toast.LENGTH_LONG).show();
                        }

                    }
                }, new Response.ErrorListener() {
            // Logs the HTTP status when Volley has a response, and toasts only for timeouts and
            // lost connections. Other error kinds are logged silently. NoConnectionError is tested
            // before NetworkError because Volley's NoConnectionError extends NetworkError.
            @Override
            public void onErrorResponse(VolleyError error) {
                LoadingBar.stopLoader();
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    String statusCode = String.valueOf(networkResponse.statusCode);
                    Log.d("Volley", "Error. HTTP Status Code:" + statusCode);
                }

                if (error instanceof TimeoutError) {
                    Toast.makeText(RegisterPropertyAgencyActivity.this, getString(R.string.time_out), Toast.LENGTH_LONG).show();
                    Log.d("Volley", "TimeoutError");
                } else if (error instanceof NoConnectionError) {
                    Toast.makeText(RegisterPropertyAgencyActivity.this, getString(R.string.error_connection), Toast.LENGTH_LONG).show();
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
        })
        {
            // Volley calls getParams when it builds the POST body, sending the trimmed code as
            // "companyCode".
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> param = new HashMap<String, String>();
                param.put("companyCode", txtCompanyCode.getText().toString().trim());
                return param;
            }
        };
        // Adding request to request queue
        BaseApplication.getInstance().addToRequestQueue(stringRequest, "registerAgency");
    }

    //Get Company Name
    private void requestAgencyCompany(){

        // Fetches every agency company with a GET and expects a top-level JSON array. On success
        // it fills the suggestion list, reveals the company fields and focuses the company name.
        LoadingBar.startLoader(RegisterPropertyAgencyActivity.this);
        StringRequest stringRequest = new StringRequest(
                Request.Method.GET, WebService.getAgencyCompany(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LoadingBar.stopLoader();
                        Log.d(TAG, "response login " + response.toString());
                        try {
                            // A body that is not a JSON array throws here. The exception is only
                            // printed, so the list and views stay as they were.
                            JSONArray jsonArray = new JSONArray(response);
                            Log.d("result agency Company",response);
                            // The list is filled before the views are shown, so the first
                            // suggestions use the new data.
                            generateListAgencyCompany(jsonArray);

                            autoCompleteTextView.setVisibility(View.VISIBLE);
                            txtPrincipleName.setVisibility(View.VISIBLE);
                            txtCompanyPhone.setVisibility(View.VISIBLE);
                            txtCompanyMobile.setVisibility(View.VISIBLE);
                            txtCompanyAddress.setVisibility(View.VISIBLE);
                            btnFinish.setVisibility(View.VISIBLE);
                            autoCompleteTextView.setFocusableInTouchMode(true);
                            autoCompleteTextView.requestFocus();
                            // Asks for the keyboard on the company name, since the user is
                            // expected to type or pick a name next.
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(autoCompleteTextView, InputMethodManager.SHOW_IMPLICIT);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            // Same error handling as the code lookup: log the HTTP status if present, and toast
            // only for a timeout or no connection.
            @Override
            public void onErrorResponse(VolleyError error) {
                LoadingBar.stopLoader();
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    String statusCode = String.valueOf(networkResponse.statusCode);
                    Log.d("Volley", "Error. HTTP Status Code:" + statusCode);
                }

                if (error instanceof TimeoutError) {
                    Toast.makeText(RegisterPropertyAgencyActivity.this, getString(R.string.time_out), Toast.LENGTH_LONG).show();
                    Log.d("Volley", "TimeoutError");
                } else if (error instanceof NoConnectionError) {
                    Toast.makeText(RegisterPropertyAgencyActivity.this, getString(R.string.error_connection), Toast.LENGTH_LONG).show();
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
        });
        // Adding request to request queue
        BaseApplication.getInstance().addToRequestQueue(stringRequest, "registerAgency");
    }

    /**
     * Rebuilds the suggestion list from the array, one CompanyModel per element. Each element is
     * parsed inside its own try, so an element missing any key is skipped while the rest are kept.
     * For example, three elements where the second lacks "address" give a list of two.
     */
    private void generateListAgencyCompany(JSONArray response) {
        // Clearing first keeps repeated fetches from adding duplicate entries.
        listAgentcyCompany.clear();
        for (int i = 0; i < response.length(); i++) {
            try {

                JSONObject obj = response.getJSONObject(i);
                CompanyModel item = new CompanyModel();
                item.setAgencyCompanyRef(obj.getString("agencyCompanyRef"));
                item.setCompanyName(obj.getString("companyName"));
                item.setPrincipleName(obj.getString("principleName"));
                item.setCompanyHP(obj.getString("companyHP"));
                item.setCompanyPhone(obj.getString("companyPhone"));
                item.setAddress(obj.getString("address"));
                Log.d("agencyCompanyRef", ""+obj.getString("agencyCompanyRef"));


                listAgentcyCompany.add(item);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // Notifies the adapter held in the field at this moment, which is the one most recently
        // attached to the auto-complete.
        companyAdapter.notifyDataSetChanged();
    }

    /**
     * Posts the stored personal details together with the company form, then routes on the
     * "status" in the reply body: 200 logs in and shows the finish screen, 201 returns to step
     * one, 500 logs in and opens the launch screen, and any other status shows the server message.
     */
    private void registerFinish() {
        LoadingBar.startLoader(RegisterPropertyAgencyActivity.this);
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST, WebService.getRegisterAgency(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LoadingBar.stopLoader();
                        Log.d(TAG, "response login " + response.toString());

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Log.d("result ", response);


                            int resultCode = jsonObject.getInt("status");

                            // Success: blank the stored registration values, record the logged-in
                            // member, and open the finish screen with the username.
                            if (resultCode == 200) {
                                message = jsonObject.getString("message");

                                String memberRef = jsonObject.getJSONObject("data").getString("memberRef");
                                String username = jsonObject.getJSONObject("data").getString("username");
                                String fullName = jsonObject.getJSONObject("data").getString("fullName");
                                String memberType = jsonObject.getJSONObject("data").getString("memberType");
                                String memberTypeCode = jsonObject.getJSONObject("data").getString("memberTypeCode");

                                // Writes to the same "pref" store this screen read its
                                // registration values from.
                                SharedPreferences.Editor editor = getSharedPreferences("pref", MODE_PRIVATE).edit();

                                // The step values are set to empty strings rather than removed, so
                                // a later getString returns "" and not null.
                                editor.putString("isfullname", "");
                                editor.putString("isbirthDate", "");
                                editor.putString("isphone", "");
                                editor.putString("isemail", "");
                                editor.putString("ispassword", "");
                                editor.putString("isagentType", "");
                                editor.putString("isagentTypeName", "");

                                editor.putBoolean("isLogin", true);
                                editor.putString("isMemberRef", memberRef);
                                editor.putString("isEmail", username);
                                editor.putString("isName", fullName);
                                editor.putString("isMemberType", memberType);
                                editor.putString("isMemberTypeCode", memberTypeCode);

                                // commit writes synchronously, so the login flag and member data
                                // are stored before the next screen starts.
                                editor.commit();

                                Intent intent = new Intent(RegisterPropertyAgencyActivity.this, RegisterFinishActivity.class);
                                intent.putExtra(EMAIL, username);
                                // CLEAR_TOP removes activities above an existing instance of the
                                // finish screen. Calling finish afterwards also removes this
                                // screen from the back stack.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            } else if (resultCode == 201) {
                                message = jsonObject.getString("message");
                                Intent intent = new Intent(RegisterPropertyAgencyActivity.this, RegisterStepOneActivity.class);
                                intent.putExtra(EMAIL, email);
                                intent.putExtra(MOBILE, phone);
                                intent.putExtra(MESSAGE, message);
                                startActivity(intent);
                                finish();
                            } else if (resultCode == 500) {
                                message = jsonObject.getString("message");
                                String memberRef = jsonObject.getJSONObject("data").getString("memberRef");
                                // This local email shadows the field of the same name. It holds
                                // the server's "username" value.
                                String email = jsonObject.getJSONObject("data").getString("username");
                                String fullName = jsonObject.getJSONObject("data").getString("fullName");
                                String memberType = jsonObject.getJSONObject("data").getString("memberType");
                                String memberTypeCode = jsonObject.getJSONObject("data").getString("memberTypeCode");
                                SharedPreferences.Editor editor = getSharedPreferences("pref", MODE_PRIVATE).edit();
                                editor.putBoolean("isLogin", true);
                                editor.putString("isMemberRef", memberRef);
                                editor.putString("isEmail", email);
                                editor.putString("isName", fullName);
                                editor.putString("isMemberType", memberType);
                                editor.putString("isMemberTypeCode", memberTypeCode);
                                editor.commit();
                                Intent intent = new Intent(RegisterPropertyAgencyActivity.this, LaunchActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                // finish only schedules this activity's teardown, so startActivity
                                // on the next line still runs from a valid context.
                                finish();
                                startActivity(intent);
                            } else {
                                // Any other status shows the server's message and leaves the form
                                // as it is, so the user can try again.
                                Toast.makeText(RegisterPropertyAgencyActivity.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Unparsable JSON, or a missing key in one of the branches above, ends
                            // here with a generic error toast.
                            Toast.makeText(RegisterPropertyAgencyActivity.this, getString(R.string.error_response), Toast.LENGTH_LONG).show();
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // The loader is stopped first so an error never leaves the progress indicator
                // showing.
                LoadingBar.stopLoader();
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    String statusCode = String.valueOf(networkResponse.statusCode);
                    Log.d("Volley", "Error. HTTP Status Code:" + statusCode);
                }

                if (error instanceof TimeoutError) {
                    Toast.makeText(RegisterPropertyAgencyActivity.this, getString(R.string.time_out), Toast.LENGTH_LONG).show();
                    Log.d("Volley", "TimeoutError");
                } else if (error instanceof NoConnectionError) {
                    Toast.makeText(RegisterPropertyAgencyActivity.this, getString(R.string.error_connection), Toast.LENGTH_LONG).show();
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
            // Personal values come from preferences read in onCreate. Company values are read from
            // the views when the body is built. Only the company name is trimmed.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> param = new HashMap<String, String>();
                param.put("fullname", fullname);
                param.put("username", email);
                param.put("mobile",phone);
                param.put("agentType",agentType);
                param.put("password", password);
                param.put("birthDate", birthDate);
                param.put("companyName",autoCompleteTextView.getText().toString().trim());
                param.put("principleName", txtPrincipleName.getText().toString());
                param.put("companyPhone",txtCompanyPhone.getText().toString());
                param.put("companyMobile", txtCompanyMobile.getText().toString());
                param.put("companyAddress", txtCompanyAddress.getText().toString());
                param.put("agencyCompanyRef", agencyCompanyRef.toString());
                // The value stored under "statusGoogleSignIn" is sent as "status". It is null if
                // that key was never stored.
                param.put("status", statusGoogleSignIn);
                // Sent as a constant "1" on every registration.
                param.put("projectCode", "1");

                return param;
            }
        };
        BaseApplication.getInstance().addToRequestQueue(stringRequest, "registerAgency");
    }

    /**
     * Routes the toolbar's up arrow, enabled in onCreate, through the normal back handling. Other
     * menu items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                return true;

        }

        return super.onOptionsItemSelected(item);

    }

}
