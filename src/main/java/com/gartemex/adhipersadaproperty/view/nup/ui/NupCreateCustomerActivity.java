/*
 * Validates a two-field form, posts it with Volley, and on success moves on to the customer form.
 * onCreate reads four project extras and wires the picker and the save button. Save calls
 * registerCustomer only when both fields are filled. The response listener then either calls
 * openCustomerForm with the returned ref or shows the server's message. The loader starts before
 * the request and stops in whichever listener runs.
 */
package com.gartemex.adhipersadaproperty.view.nup.ui;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.BaseApplication;
import com.gartemex.adhipersadaproperty.config.WebService;
import com.gartemex.adhipersadaproperty.helper.LoadingBar;
import com.gartemex.adhipersadaproperty.helper.MyTextViewLatoReguler;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers a new customer for an NUP order by full name and birth date (registerNewCustomerSvc_v2),
 * then opens the customer form with the new customer's ref, as for a customer the search found.
 */
public class NupCreateCustomerActivity extends AppCompatActivity {
    private EditText editFullname, editBirthdate;
    /**
     * Copied from the launching intent and null when absent. dbMasterRef and projectRef are also
     * sent in the request, and all four are passed unchanged to the customer form.
     */
    private String dbMasterRef, projectRef, nupAmt, projectName;
    /**
     * Starts at today and keeps the last picked date, so reopening the picker starts from that
     * date.
     */
    private final Calendar myCalendar = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nup_create_customer);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ((MyTextViewLatoReguler) toolbar.findViewById(R.id.title)).setText(R.string.title_new_customer);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        Intent intent = getIntent();
        dbMasterRef = intent.getStringExtra("dbMasterRef");
        projectRef = intent.getStringExtra("projectRef");
        nupAmt = intent.getStringExtra("nupAmt");
        projectName = intent.getStringExtra("projectName");

        editFullname = findViewById(R.id.edit_fullname);
        editBirthdate = findViewById(R.id.edit_birthdate);
        // The birth date is set only through the picker, in the form the search uses.
        editBirthdate.setInputType(InputType.TYPE_NULL);
        // Without focus, a tap reaches the click listener and opens the picker instead of placing
        // a cursor.
        editBirthdate.setFocusable(false);
        editBirthdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPicker();
            }
        });
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean complete = true;
                // Every field is checked rather than stopping at the first gap, so all missing
                // fields show their error together. Text of only spaces counts as empty, and
                // setError(null) clears an earlier error on a field that is now filled.
                for (EditText field : new EditText[]{editFullname, editBirthdate}) {
                    boolean empty = field.getText().toString().trim().isEmpty();
                    field.setError(empty ? getString(R.string.harus_diisi) : null);
                    // Once any field was empty, complete stays false for the rest of the loop.
                    complete &= !empty;
                }
                if (complete) {
                    registerCustomer();
                }
            }
        });
    }

    private void dialogPicker() {
        new DatePickerDialog(this, R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Calendar and the picker both count months from 0, so the values fit directly.
                // Picking 5 March 1990 stores month 2 and writes "05/03/1990". Locale.US keeps
                // ASCII digits whatever the device language.
                myCalendar.set(year, monthOfYear, dayOfMonth);
                editBirthdate.setText(new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(myCalendar.getTime()));
            }
        }, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void registerCustomer() {
        LoadingBar.startLoader(this);
        StringRequest request = new StringRequest(Request.Method.POST, WebService.getCostumerRegister(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The loader is stopped before parsing, so it ends even when the body
                        // cannot be read.
                        LoadingBar.stopLoader();
                        try {
                            JSONObject json = new JSONObject(response);
                            // A body that is not a JSON object, or that lacks a key read here,
                            // throws JSONException. The catch only prints the trace, so the form
                            // stays as it is.
                            if (json.getInt("status") == 200) {
                                openCustomerForm(json.getString("memberCustomerRef"));
                            } else {
                                // Any status other than 200 shows the server's message and keeps
                                // the form open for another try.
                                Toast.makeText(NupCreateCustomerActivity.this, json.getString("message"), Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LoadingBar.stopLoader();
                // Volley sends no connection, timeouts and HTTP error statuses alike to this
                // listener, and all of them show the same text.
                Toast.makeText(NupCreateCustomerActivity.this, R.string.error_connection, Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls this while building the body, after queueing, so the fields are
                // read at that moment and sent as a form-encoded POST body. The name is trimmed,
                // and the birth date goes as the picker wrote it, dd/MM/yyyy.
                Map<String, String> params = new HashMap<>();
                params.put("customerName", editFullname.getText().toString().trim());
                params.put("birthDate", editBirthdate.getText().toString());
                params.put("dbMasterRef", dbMasterRef);
                params.put("projectRef", projectRef);
                return params;
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request, "registerCustomer");
    }

    /**
     * Passes the name and birth date the server received plus the new ref, so the next form opens
     * pre-filled. finish() takes this screen off the back stack, so back from the form does not
     * return to a registration already done.
     */
    protected void openCustomerForm(String memberCustomerRef) {
        startActivity(new Intent(this, NupInformasiCustomerActivity.class)
                .putExtra("dbMasterRef", dbMasterRef)
                .putExtra("projectRef", projectRef)
                .putExtra("nupAmt", nupAmt)
                .putExtra("projectName", projectName)
                .putExtra("memberCustomerRef", memberCustomerRef)
                .putExtra("fullname", editFullname.getText().toString().trim())
                .putExtra("birthdate", editBirthdate.getText().toString()));
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
