/*
 * Finishes a registration by posting profile data, an inhouse code and an optional member code to
 * a registration endpoint. onCreate reads the profile fields from the "pref" shared preferences
 * and wires the validate button. A non-empty inhouse code opens a terms dialog, and its positive
 * button calls registerFinish. registerFinish sends a Volley POST whose getParams reads those
 * fields and the memberCode captured at click time, then branches on the JSON "status" integer to
 * store login data and navigate, mark field errors, or show a toast on network failure.
 */
package com.gartemex.adhipersadaproperty.view.loginregister.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterInhouseActivity extends AppCompatActivity {
    private SharedPreferences sharedPreferences;
    public static final String PREF_NAME = "pref";
    /**
     * Used as the intent extra key that carries the username to RegisterFinishActivity.
     */
    public static final String EMAIL = "email";
    public static final String AGENTY_TYPE = "agentType";
    public static final String AGENTY_TYPE_NAME = "agentTypeName";
    /**
     * All but memberCode and inhouse are filled from preferences in onCreate and later read by
     * getParams; memberCode starts as an empty string so it is non-null before the click handler
     * assigns it.
     */
    String fullname,birthDate,phone,email,password,agentType,agentTypeName,inhouse,message,memberCode = "",statusGoogleSignIn;
    /**
     * Holds the last response's status code; the error-marking block after the status branches
     * reads it again.
     */
    int status;

    EditText edtInhouseCode, edtMemberCode;
    Button btnValidate;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_inhouse);

        Toolbar toolbar = findViewById(R.id.toolbar);
        MyTextViewLatoReguler mTitle = toolbar.findViewById(R.id.title);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Lato-Regular.ttf");

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Lifts the thread policy checks for this thread, so disk or network work on it is not
        // reported by StrictMode.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // Same file name as PREF_NAME; each getString below returns null when its key is absent,
        // so these fields, the log line and the request parameters can carry null.
        sharedPreferences = getSharedPreferences("pref", MODE_PRIVATE);

        fullname = sharedPreferences.getString("isfullname", null);
        birthDate = sharedPreferences.getString("isbirthDate", null);
        phone = sharedPreferences.getString("isphone", null);
        email = sharedPreferences.getString("isemail", null);
        password = sharedPreferences.getString("ispassword", null);
        agentType = sharedPreferences.getString("isagentType", null);
        agentTypeName = sharedPreferences.getString("isagentTypeName", null);
        statusGoogleSignIn =  sharedPreferences.getString("statusGoogleSignIn", null);

        Log.d("cekProperty", " "+fullname+" "+birthDate+" "+phone+" "+email+" "+agentType+" "+agentTypeName);

        // String.valueOf turns a missing type name into the text "null" instead of passing a null
        // reference.
        mTitle.setText(String.valueOf(agentTypeName));

        edtInhouseCode = findViewById(R.id.txtInhouseCode);
        edtMemberCode = findViewById(R.id.txtMemberCode);
        btnValidate = findViewById(R.id.btn_validate);
        btnValidate.setTypeface(typeface);

        btnValidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both codes are trimmed here, so an input of only spaces counts as empty.
                inhouse = edtInhouseCode.getText().toString().trim();
                memberCode = edtMemberCode.getText().toString().trim();

                // Only the inhouse code is required; the member code may be empty and is sent as
                // is.
                if(!inhouse.isEmpty()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(RegisterInhouseActivity.this, R.style.AlertDialogTheme);
                    builder.setMessage("Dengan mengklik tombol \u201cYa\u201d, saya setuju dengan Syarat & Ketentuan yang berlaku");
                    builder.setPositiveButton("Ya", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The request is sent only after the user confirms in this dialog.
                            registerFinish();
                        }
                    });
                    builder.setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    // Opening the terms screen dismisses the dialog, so the user must tap validate
                    // again to register.
                    builder.setNeutralButton("Syarat & Ketentuan", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(new Intent(RegisterInhouseActivity.this, RegisterTermActivity.class));
                        }
                    });
                    AlertDialog ad = builder.create();

                    ad.show();
                }else if(inhouse.isEmpty()) {
                    // Marks the empty inhouse field and sends nothing.
                    edtInhouseCode.setError("Inhouse code kosong");
                }else {
                    edtInhouseCode.setError(null);
                }
            }
        });
    }

    private void registerFinish() {

        // The loader is stopped at the top of both the success and the error listener, so it
        // closes whatever the outcome.
        LoadingBar.startLoader(RegisterInhouseActivity.this);
        StringRequest request = new StringRequest(Request.Method.POST, WebService.registerInhouseForProject(), new Response.Listener<String>() {

            @Override
            public void onResponse(String result) {
                LoadingBar.stopLoader();

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Log.d("result register", result);

                    // getInt throws JSONException when "status" is missing or not a number; the
                    // catch below then only prints the trace and leaves the screen unchanged.
                    status = jsonObject.getInt("status");
                    // On 200 the five "data" strings are stored with isLogin true; commit writes
                    // synchronously, so the values are saved before the next screen starts.
                    if (status == 200) {
                        message = jsonObject.getString("message");
                        String memberRef = jsonObject.getJSONObject("data").getString("memberRef");
                        String username = jsonObject.getJSONObject("data").getString("username");
                        String fullName = jsonObject.getJSONObject("data").getString("fullName");
                        String memberType = jsonObject.getJSONObject("data").getString("memberType");
                        String memberTypeCode = jsonObject.getJSONObject("data").getString("memberTypeCode");

                        SharedPreferences preferences = getSharedPreferences("pref", MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putBoolean("isLogin", true);
                        editor.putString("isMemberRef", memberRef);
                        editor.putString("isEmail", username);
                        editor.putString("isName", fullName);
                        editor.putString("isMemberType", memberType);
                        editor.putString("isMemberTypeCode", memberTypeCode);
                        editor.commit();

                        Intent intent = new Intent(RegisterInhouseActivity.this, RegisterFinishActivity.class);
                        intent.putExtra(EMAIL, username);
                        // Together with finish, these flags keep this screen from staying on the
                        // back stack after the finish screen opens.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    } else if (status == 201) {
                        message = jsonObject.getString("message");
                        Intent intent = new Intent(RegisterInhouseActivity.this, RegisterStepTwoActivity.class);
                        startActivity(intent);
                        finish();
                    } else if (status == 202) {
                        message = jsonObject.getString("message");
                        edtInhouseCode.setError(message);
                    } else if (status == 203) {
                        message = jsonObject.getString("message");
                    } else if (status == 500) {
                        message = jsonObject.getString("message");
                        String memberRef = jsonObject.getJSONObject("data").getString("memberRef");
                        String username = jsonObject.getJSONObject("data").getString("username");
                        String fullName = jsonObject.getJSONObject("data").getString("fullName");
                        String memberType = jsonObject.getJSONObject("data").getString("memberType");
                        String memberTypeCode = jsonObject.getJSONObject("data").getString("memberTypeCode");

                        Log.d("cek",memberType);

                        SharedPreferences preferences = getSharedPreferences("pref", MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putBoolean("isLogin", true);
                        editor.putString("isMemberRef", memberRef);
                        editor.putString("isEmail", username);
                        editor.putString("isName", fullName);
                        editor.putString("isMemberType", memberType);
                        editor.putString("isMemberTypeCode", memberTypeCode);
                        editor.commit();

                        Intent intent = new Intent(RegisterInhouseActivity.this, LaunchActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        // finish only asks for the activity to close, so calling startActivity
                        // after it still opens LaunchActivity.
                        finish();
                        startActivity(intent);
                    }

                    // Example: status 203 clears the inhouse error and shows the message on the
                    // member field, 202 shows it on the inhouse field, and any other code clears
                    // both.
                    if (status == 202)
                        edtInhouseCode.setError(message);
                    else {
                        edtInhouseCode.setError(null);
                        if (status==203)
                            edtMemberCode.setError(message);
                        else
                            edtMemberCode.setError(null);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LoadingBar.stopLoader();
                // networkResponse is null when no HTTP reply arrived, as with timeouts or no
                // connection, so the status code is logged only when a reply exists.
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    Log.d("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
                }

                // Only timeout and no-connection errors show a toast; the other types are only
                // logged. In Volley NoConnectionError extends NetworkError, so its check must come
                // before the NetworkError one.
                if (error instanceof TimeoutError) {
                    Toast.makeText(RegisterInhouseActivity.this, getString(R.string.time_out), Toast.LENGTH_LONG).show();
                    Log.d("Volley", "TimeoutError");
                } else if (error instanceof NoConnectionError) {
                    Toast.makeText(RegisterInhouseActivity.this, getString(R.string.error_connection), Toast.LENGTH_LONG).show();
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

                Map<String, String> params = new HashMap<String, String>();
                params.put("fullname", fullname);
                // The stored email is sent under the "username" key.
                params.put("username", email);
                params.put("mobile", phone);
                params.put("agentType", agentType);
                params.put("password", password);
                params.put("birthDate", birthDate);
                params.put("inhouseCode", edtInhouseCode.getText().toString().trim());
                // Sends the stored Google sign-in status string under the "status" key.
                params.put("status", statusGoogleSignIn);
                params.put("memberCode", memberCode);
                // The project code is fixed at "1" for every request from this screen.
                params.put("projectCode", "1");

                return params;
            }
        };

        // Passes "registerSales" as the request tag to the application-wide queue.
        BaseApplication.getInstance().addToRequestQueue(request, "registerSales");

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button, and returning true marks the item
        // as handled.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
