/*
 * Lets a member join a project by entering an in-house code. A tap on validate first rejects a
 * blank field; otherwise validate posts the code, with refs taken from the starting intent,
 * through the application's Volley queue. A loader covers the screen from the post until either
 * listener runs. On status 200 the server's message is shown as a toast and ProjectActivity is
 * brought back; any other status puts the server's message on the field as an error, and a network
 * error shows a toast.
 */
package com.gartemex.adhipersadaproperty.view.project.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.BaseApplication;
import com.gartemex.adhipersadaproperty.config.WebService;
import com.gartemex.adhipersadaproperty.helper.LoadingBar;
import com.gartemex.adhipersadaproperty.helper.MyTextViewLatoReguler;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Joining a project with the member ID of an in-house agent: asks for the in-house code and sends
 * it with the member, project and member ID it was given. A joined member returns to the project
 * list, which shows the new state.
 */
public class ValidateInhouseCode extends AppCompatActivity {
    /**
     * The click check and getParams both read this field. getParams runs when Volley builds the
     * request body, so the code sent is the field's trimmed text at that moment.
     */
    private EditText edtInhouseCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_validate_inhouse_code);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ((MyTextViewLatoReguler) toolbar.findViewById(R.id.title)).setText(R.string.title_inhouse_code);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        edtInhouseCode = findViewById(R.id.edt_inhouse_code);
        findViewById(R.id.btn_validate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input that is only whitespace counts as empty, so "  " gets the harus_diisi
                // error and no request is sent.
                if (edtInhouseCode.getText().toString().trim().isEmpty()) {
                    edtInhouseCode.setError(getString(R.string.harus_diisi));
                } else {
                    validate();
                }
            }
        });
    }

    private void validate() {
        // Both listeners call stopLoader first, so the loader goes away whether the request
        // succeeds or fails.
        LoadingBar.startLoader(this);
        StringRequest request = new StringRequest(Request.Method.POST, WebService.subscribeProjectInhouse(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LoadingBar.stopLoader();
                        try {
                            JSONObject json = new JSONObject(response);
                            // A body that is not JSON, or that lacks status or message, throws
                            // JSONException, which is only printed. The loader is already gone by
                            // then, and no message appears.
                            if (json.getInt("status") == 200) {
                                Toast.makeText(ValidateInhouseCode.this, json.getString("message"), Toast.LENGTH_LONG).show();
                                Intent intent = new Intent(ValidateInhouseCode.this, ProjectActivity.class);
                                // With CLEAR_TOP, an existing ProjectActivity in the task and
                                // every screen above it are cleared. With the default launch mode
                                // that instance is then created anew, so the list loads again.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            } else {
                                // For a status other than 200 the member stays on this screen with
                                // the server's message on the field, so they can correct the code
                                // and validate again.
                                edtInhouseCode.setError(json.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LoadingBar.stopLoader();
                // Every VolleyError lands here with the same fixed connection message, including
                // timeouts and HTTP replies outside the 2xx range.
                Toast.makeText(ValidateInhouseCode.this, getString(R.string.error_connection), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // These four extras are forwarded under the same keys they arrived with. A missing
                // extra puts null into the map.
                for (String key : new String[]{"memberRef", "dbMasterRef", "projectRef", "memberCode"}) {
                    params.put(key, getIntent().getStringExtra(key));
                }
                params.put("inhouseCode", edtInhouseCode.getText().toString().trim());
                return params;
            }
        };
        // The request is added to the shared queue from BaseApplication under the tag project.
        BaseApplication.getInstance().addToRequestQueue(request, "project");
    }
}
