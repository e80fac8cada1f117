/*
 * Runs sign-in and the first step of registration for two login categories read from the intent.
 * The category chooses the title, which register buttons are visible, where they lead, and which
 * URL requestLogin posts to. A status 200 answer is stored by saveLogin, and the task is then
 * replaced by the main menu. errorListener and saveLogin are package-level helpers. The register
 * screens reuse them, so their error handling and stored login match this screen's.
 */
package com.gartemex.adhipersadaproperty.view.loginregister.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.BaseApplication;
import com.gartemex.adhipersadaproperty.config.General;
import com.gartemex.adhipersadaproperty.config.WebService;
import com.gartemex.adhipersadaproperty.helper.LoadingBar;
import com.gartemex.adhipersadaproperty.helper.MyTextViewLatoReguler;
import com.gartemex.adhipersadaproperty.view.mainmenu.ui.MainMenuActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign-in screen opened by the onboarding buttons with kategori_login 1 (agent) or 2 (customer).
 * Agents log in with cekLogin and register through the sign-up form; customers log in with
 * cekLoginCustomer and register with their booking code, typed or scanned.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    int kategoriLogin;
    EditText edtUsername, edtPassword;
    Button btnLogin, btnRegister, btnRegisterQR;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        Toolbar toolbar = findViewById(R.id.toolbar);
        MyTextViewLatoReguler title = toolbar.findViewById(R.id.title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Only General.LOGIN_CUSTOMER is tested for. Every other value gets the agent title and
        // flow, and that includes the LOGIN_GENERAL default for a missing extra unless it equals
        // LOGIN_CUSTOMER.
        kategoriLogin = getIntent().getIntExtra(General.INTENT_CAT_LOGIN, General.LOGIN_GENERAL);
        edtUsername = findViewById(R.id.edt_username);
        edtPassword = findViewById(R.id.edt_password);
        btnLogin = findViewById(R.id.btn_login);
        btnRegister = findViewById(R.id.btn_register);
        btnRegisterQR = findViewById(R.id.btn_register_qr);
        btnLogin.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
        btnRegisterQR.setOnClickListener(this);

        // Customers keep both register buttons, with the plain one relabelled for booking codes.
        // Agents lose the QR button.
        if (kategoriLogin == General.LOGIN_CUSTOMER) {
            title.setText(R.string.title_login_customer);
            btnRegister.setText(R.string.btn_register_booking_code);
        } else {
            title.setText(R.string.title_login_agent);
            btnRegisterQR.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // The username is trimmed and the password is not. Spaces inside a password are
                // kept, and a password made only of spaces counts as filled.
                String username = edtUsername.getText().toString().trim();
                String password = edtPassword.getText().toString();
                // Both errors are set or cleared on every tap, so a corrected field loses its old
                // error. The request goes out only when both fields are filled.
                edtUsername.setError(username.isEmpty() ? getString(R.string.harus_diisi) : null);
                edtPassword.setError(password.isEmpty() ? getString(R.string.harus_diisi) : null);
                if (!username.isEmpty() && !password.isEmpty()) {
                    requestLogin(username, password);
                }
                break;
            case R.id.btn_register:
                // One button leads to booking-code registration for customers and to the agent
                // sign-up form for any other category.
                startActivity(new Intent(this, kategoriLogin == General.LOGIN_CUSTOMER
                        ? RegisterCustomerActivity.class : RegisterStepOneActivity.class));
                break;
            case R.id.btn_register_qr:
                startActivity(new Intent(this, RegisterCustomerQRActivity.class));
                break;
        }
    }

    private void requestLogin(final String username, final String password) {
        LoadingBar.startLoader(LoginActivity.this);
        String url = kategoriLogin == General.LOGIN_CUSTOMER ? WebService.getLoginCustomer() : WebService.getLogin();
        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LoadingBar.stopLoader();
                try {
                    JSONObject jObj = new JSONObject(response);
                    // A non-JSON body, or one missing status, message or a key saveLogin reads,
                    // throws JSONException, which is only printed. Because saveLogin commits last,
                    // a missing key there means nothing is stored and the main menu is not opened.
                    if (jObj.getInt("status") == 200) {
                        saveLogin(LoginActivity.this, jObj.getJSONObject("data"));
                        Intent intent = new Intent(LoginActivity.this, MainMenuActivity.class);
                        // NEW_TASK together with CLEAR_TASK drops the login screen and everything
                        // beneath it, so the main menu becomes the task's only screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(LoginActivity.this, jObj.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, errorListener(LoginActivity.this)) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("username", username);
                params.put("password", password);
                // Every login, agent or customer, also sends General.projectCode.
                params.put("projectCode", General.projectCode);
                return params;
            }
        };
        BaseApplication.getInstance().addToRequestQueue(strReq, "login");
    }

    /** A failed request, as the register screens show it: a toast on a time-out or no connection. */
    static Response.ErrorListener errorListener(final Context context) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The loader is stopped for every error type. Only time-outs and missing
                // connections are toasted; any other error is just logged.
                LoadingBar.stopLoader();
                if (error instanceof TimeoutError) {
                    Toast.makeText(context, context.getString(R.string.time_out), Toast.LENGTH_LONG).show();
                } else if (error instanceof NoConnectionError) {
                    Toast.makeText(context, context.getString(R.string.error_connection), Toast.LENGTH_LONG).show();
                } else {
                    Log.d("Volley", String.valueOf(error));
                }
            }
        };
    }

    /** Stores the member of a login or registration answer's data as logged in, as the register screens do. */
    static void saveLogin(Context context, JSONObject data) throws JSONException {
        // Every put is staged on the editor and nothing is written until commit. If data lacks any
        // of the five keys, getString throws first and the stored state stays unchanged.
        SharedPreferences.Editor editor = context.getSharedPreferences(General.PREF_NAME, MODE_PRIVATE).edit();
        editor.putBoolean("isLogin", true);
        editor.putString("isMemberRef", data.getString("memberRef"));
        editor.putString("isEmail", data.getString("username"));
        editor.putString("isName", data.getString("fullName"));
        editor.putString("isMemberType", data.getString("memberType"));
        editor.putString("isMemberTypeCode", data.getString("memberTypeCode"));
        // commit writes synchronously before returning, so a screen started right after this call
        // already sees isLogin as true.
        editor.commit();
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
