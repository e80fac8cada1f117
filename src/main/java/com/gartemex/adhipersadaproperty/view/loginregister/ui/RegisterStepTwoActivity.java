/*
 * Receives a booking customer's phone, email, name, birth date and projectPsRef as extras. It
 * shows the first three and asks only for a password. Saving posts all of them, plus the password
 * and General.projectCode, with Volley. Status 200 stores the login through
 * LoginActivity.saveLogin and opens RegisterFinishActivity with the returned username. Other
 * statuses toast the server's message, and request errors go through LoginActivity.errorListener.
 */
package com.gartemex.adhipersadaproperty.view.loginregister.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.BaseApplication;
import com.gartemex.adhipersadaproperty.config.General;
import com.gartemex.adhipersadaproperty.config.WebService;
import com.gartemex.adhipersadaproperty.helper.LoadingBar;
import com.gartemex.adhipersadaproperty.helper.MyTextViewLatoReguler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Last step of a customer's registration: shows the booking's customer, who sets a password; the
 * account is saved with SaveRegisterCustomerSvc and the customer is logged in.
 */
public class RegisterStepTwoActivity extends AppCompatActivity {
    /**
     * Read once in onCreate and sent unchanged; a missing extra is null here.
     */
    String phone, email, name, birthDate, projectPsRef;
    EditText edtPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_step_two);

        Toolbar toolbar = findViewById(R.id.toolbar);
        MyTextViewLatoReguler title = toolbar.findViewById(R.id.title);
        title.setText(R.string.title_set_password);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        email = intent.getStringExtra("email");
        name = intent.getStringExtra("name");
        birthDate = intent.getStringExtra("birthDate");
        projectPsRef = intent.getStringExtra("projectPsRef");
        ((TextView) findViewById(R.id.txt_name)).setText(name);
        ((TextView) findViewById(R.id.txt_email)).setText(email);
        ((TextView) findViewById(R.id.txt_phone)).setText(phone);
        edtPassword = findViewById(R.id.edt_password);

        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The password is not trimmed, so a value of only spaces passes this check.
                if (edtPassword.getText().toString().isEmpty()) {
                    edtPassword.setError(getString(R.string.harus_diisi));
                } else {
                    saveRegisterCustomer();
                }
            }
        });
    }

    private void saveRegisterCustomer() {
        LoadingBar.startLoader(RegisterStepTwoActivity.this);
        StringRequest strReq = new StringRequest(Request.Method.POST,
                WebService.getSaveRegisterCustomerSvc(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LoadingBar.stopLoader();
                try {
                    JSONObject jObj = new JSONObject(response);
                    if (jObj.getInt("status") == 200) {
                        JSONObject data = jObj.getJSONObject("data");
                        // The login is stored before the finish screen opens. If data lacks a key
                        // saveLogin reads, the exception stops both the store and the navigation,
                        // and the trace is only printed.
                        LoginActivity.saveLogin(RegisterStepTwoActivity.this, data);

                        Intent intent = new Intent(RegisterStepTwoActivity.this, RegisterFinishActivity.class);
                        // The finish screen shows the username the server returns, not the email
                        // typed earlier.
                        intent.putExtra("email", data.getString("username"));
                        // CLEAR_TOP clears only when RegisterFinishActivity is already in the
                        // task. Otherwise it is started on top, and finish() removes only this
                        // screen. The earlier screens stay until the finish screen's continue
                        // button clears the task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(RegisterStepTwoActivity.this, jObj.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, LoginActivity.errorListener(RegisterStepTwoActivity.this)) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls getParams when building the body, so the password is read from the
                // field at send time.
                Map<String, String> params = new HashMap<String, String>();
                params.put("fullname", name);
                // The customer's email is sent as the account username.
                params.put("username", email);
                params.put("mobile", phone);
                params.put("password", edtPassword.getText().toString());
                params.put("birthDate", birthDate);
                params.put("projectCode", General.projectCode);
                params.put("projectPsRef", projectPsRef);
                return params;
            }
        };
        BaseApplication.getInstance().addToRequestQueue(strReq, "saveRegisterCustomer");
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
