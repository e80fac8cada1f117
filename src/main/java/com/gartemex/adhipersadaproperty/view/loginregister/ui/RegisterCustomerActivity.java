/*
 * Lets a customer identify themselves with a booking code and a birth date, posts both to the
 * register-customer service, and routes on the status in the JSON reply. The birth date field is
 * filled only through a date picker, which writes into a shared Calendar that is formatted as
 * dd/MM/yyyy. When the activity is started with qrCode true, both fields are prefilled from the
 * extras that RegisterCustomerQRActivity supplies. Status 200 or 204 moves on to
 * RegisterStepTwoActivity with the returned profile fields, 202 and 203 show a dialog, and any
 * other status shows a toast.
 */
package com.gartemex.adhipersadaproperty.view.loginregister.ui;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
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
import com.gartemex.adhipersadaproperty.helper.FixedHoloDatePickerDialog;
import com.gartemex.adhipersadaproperty.helper.LoadingBar;
import com.gartemex.adhipersadaproperty.helper.MyEditTextLatoReguler;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterCustomerActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * These are the booking code and birth date inputs; the btnNext click and getParams both read
     * them.
     */
    MyEditTextLatoReguler edSpu, edTglLahir;
    Button btnNext;
    /**
     * Holds the last picked date. The picker opens on it, so it starts at today and afterwards
     * reopens on the previous choice.
     */
    Calendar myCalendar = Calendar.getInstance();
    Typeface font;
    Toolbar toolbar;
    /**
     * Set from the "qrCode" extra, which RegisterCustomerQRActivity passes as true after a
     * successful scan.
     */
    boolean qrCode;
    String bookingCode, birthDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_customer);

        edSpu = (MyEditTextLatoReguler) findViewById(R.id.ed_spu);
        edTglLahir = (MyEditTextLatoReguler) findViewById(R.id.ed_tglLahir);
        // TYPE_NULL plus setFocusable(false) keeps the keyboard away, so the date can be set only
        // through the picker opened by the click listener.
        edTglLahir.setInputType(InputType.TYPE_NULL);
        edTglLahir.setTextIsSelectable(true);
        edTglLahir.setFocusable(false);
        btnNext = (Button) findViewById(R.id.btnNext);
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.register_customer));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        font = Typeface.createFromAsset(getAssets(), "fonts/Lato-Regular.ttf");
        // AllCaps uppercases the booking code as it is typed, so "ab12" is sent as "AB12".
        edSpu.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        btnNext.setOnClickListener(this);
        btnNext.setTypeface(font);
        edTglLahir.setOnClickListener(this);

        Intent intent = getIntent();
        bookingCode = intent.getStringExtra("bookingCode");
        birthDate = intent.getStringExtra("birthDate");
        qrCode = intent.getBooleanExtra("qrCode", false);

        // The fields are prefilled only on the QR path; a normal launch leaves them empty.
        if (qrCode) {
            edSpu.setText(bookingCode);
            edTglLahir.setText(birthDate);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnNext:
                // Both fields must be non-empty to submit. Otherwise each empty field gets the
                // required error and each filled one has its error cleared, so fixing one field
                // removes its stale marker.
                if (!edSpu.getText().toString().isEmpty() && !edTglLahir.getText().toString().isEmpty()) {
                    fetchCekLoginCustomer();
                } else {
                    if (edSpu.getText().toString().isEmpty()) {
                        edSpu.setError(getResources().getString(R.string.harus_diisi));
                    } else {
                        edSpu.setError(null);
                    }

                    if (edTglLahir.getText().toString().isEmpty()) {
                        edTglLahir.setError(getResources().getString(R.string.harus_diisi));
                    } else {
                        edTglLahir.setError(null);
                    }
                }
                break;
            case R.id.ed_tglLahir:
                dialogPicker();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // Makes the toolbar's up arrow act the same as the back button.
            case android.R.id.home:
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the loader, posts the form fields, and on a reply hides the loader and dispatches on
     * the JSON "status". If a key is missing, getInt or getString throws a JSONException, which is
     * printed and shown as a toast, so the user stays on this screen.
     */
    public void fetchCekLoginCustomer() {
        LoadingBar.startLoader(RegisterCustomerActivity.this);
        StringRequest strReq = new StringRequest(Request.Method.POST, WebService.getRegisterCustomerSvc(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LoadingBar.stopLoader();
                try {
                    JSONObject jsonRootObject = new JSONObject(response);
                    BaseApplication.showLog("result register", response);
                    int status = jsonRootObject.getInt("status");
                    String message = jsonRootObject.getString("message");

                    // Statuses 200 and 204 take identical paths. Each copies seven fields from the
                    // reply (hp1, email1, memberTypeName, name, memberType, birthDate,
                    // projectPsRef), plus kategori_login 2, into the next screen.
                    if (status == 200) {
                        Intent intent = new Intent(RegisterCustomerActivity.this, RegisterStepTwoActivity.class);
                        intent.putExtra("phone", jsonRootObject.getString("hp1"));
                        intent.putExtra("email", jsonRootObject.getString("email1"));
                        intent.putExtra("memberTypeName", jsonRootObject.getString("memberTypeName"));
                        intent.putExtra("name",jsonRootObject.getString("name"));
                        intent.putExtra("memberType",jsonRootObject.getString("memberType"));
                        intent.putExtra("birthDate",jsonRootObject.getString("birthDate"));
                        intent.putExtra("projectPsRef",jsonRootObject.getString("projectPsRef"));
                        intent.putExtra("kategori_login", 2);
                        startActivity(intent);
                    } else if (status == 201) {
                        btnNext.setEnabled(true);
                        Toast.makeText(RegisterCustomerActivity.this, message, Toast.LENGTH_LONG).show();

                    }else if (status == 202) {
                        // Status 202 gets a dialog whose button goes back, while 203 gets one
                        // whose button only closes it.
                        notifLoginDialog(message, 202);
                        btnNext.setEnabled(true);
                    } else if (status == 203) {
                        notifLoginDialog(message, 203);
                        btnNext.setEnabled(true);
                    }else if (status == 204) {
                        Intent intent = new Intent(RegisterCustomerActivity.this, RegisterStepTwoActivity.class);
                        intent.putExtra("phone", jsonRootObject.getString("hp1"));
                        intent.putExtra("email", jsonRootObject.getString("email1"));
                        intent.putExtra("memberTypeName", jsonRootObject.getString("memberTypeName"));
                        intent.putExtra("name",jsonRootObject.getString("name"));
                        intent.putExtra("memberType",jsonRootObject.getString("memberType"));
                        intent.putExtra("birthDate",jsonRootObject.getString("birthDate"));
                        intent.putExtra("projectPsRef",jsonRootObject.getString("projectPsRef"));
                        intent.putExtra("kategori_login", 2);
                        startActivity(intent);
                    } else {

                        // Any status not handled above only shows the server's message.
                        Toast.makeText(RegisterCustomerActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(RegisterCustomerActivity.this, getResources().getString(R.string.error_response), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // The loader is hidden before anything else, so it never stays on screen after a
                // failure.
                LoadingBar.stopLoader();
                // networkResponse is null when no HTTP reply arrived, for example on a timeout,
                // which is why it is checked before reading the status code.
                NetworkResponse response = error.networkResponse;

                if (response != null) {
                    Log.d("Volley", "Error. HTTP Status Code:"+response.statusCode);
                }

                // Only timeout and no-connection errors reach the user as toasts; the other Volley
                // error types are only logged.
                if (error instanceof TimeoutError) {
                    Toast.makeText(RegisterCustomerActivity.this, getResources().getString(R.string.time_out), Toast.LENGTH_LONG).show();
                    Log.d("Volley", "TimeoutError");
                } else if (error instanceof NoConnectionError) {
                    Toast.makeText(RegisterCustomerActivity.this, getResources().getString(R.string.error_connection), Toast.LENGTH_LONG).show();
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
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The values are sent as form fields and trimmed, so " AB12 " posts as "AB12";
                // projectCode is always "1".
                Map<String, String> param = new HashMap<String, String>();
                param.put("bookingCode",edSpu.getText().toString().trim());
                param.put("birthDate",edTglLahir.getText().toString().trim());
                param.put("projectCode","1");
                return param;
            }
        };

        // Adding request to request queue
        BaseApplication.getInstance().addToRequestQueue(strReq, "registerCustomerSvc");
    }

    /**
     * requestCode chooses the button. For 202, a login button calls onBackPressed. For any other
     * code, a cancel button with an empty handler lets the dialog close as AlertDialog buttons do
     * by default.
     */
    private void notifLoginDialog(String pesan, int requestCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(RegisterCustomerActivity.this, R.style.AlertDialogTheme);
        builder.setMessage(pesan);
        if (requestCode == 202) {
            builder.setPositiveButton(getResources().getString(R.string.btn_login), new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    onBackPressed();
                }
            });
        } else {
            builder.setPositiveButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                }
            });
        }
        AlertDialog alert1 = builder.create();
        alert1.show();
    }

    /**
     * The picker opens on myCalendar's date. onDateSet writes the chosen year, month and day back
     * into it and refreshes the field.
     */
    private void dialogPicker() {
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                // monthOfYear is zero-based, like Calendar.MONTH, so it passes through unchanged.
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }
        };

        // The Holo light dialog theme is applied through a wrapper context handed to
        // FixedHoloDatePickerDialog.
        ContextThemeWrapper ctw = new ContextThemeWrapper( this, android.R.style.Theme_Holo_Light_Dialog);
        DatePickerDialog datePickerDialog = new FixedHoloDatePickerDialog(ctw, date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.show();
    }

    /**
     * Formats the picked date, so 5 March 1990 becomes "05/03/1990". Locale.US keeps the digits
     * Western whatever the device locale is.
     */
    private void updateLabel() {
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        // Reapplies the read-only settings from onCreate before setting the text.
        edTglLahir.setInputType(InputType.TYPE_NULL);
        edTglLahir.setTextIsSelectable(true);
        edTglLahir.setFocusable(false);
        edTglLahir.setText(sdf.format(myCalendar.getTime()));
    }
}
