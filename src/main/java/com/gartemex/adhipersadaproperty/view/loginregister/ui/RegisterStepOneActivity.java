/*
 * Checks the five agent sign-up fields and passes them as extras to RegisterAgentTypeActivity,
 * along with statusGoogleSignIn "0". Email and phone are prefilled from the email and mobile
 * extras, and a message extra makes the message view visible. The birth date can't be typed;
 * dialogPicker fills it as dd/MM/yyyy. The calendar field keeps the last picked date, so the
 * picker reopens on it.
 */
package com.gartemex.adhipersadaproperty.view.loginregister.ui;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.Toolbar;

import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.helper.FixedHoloDatePickerDialog;
import com.gartemex.adhipersadaproperty.helper.MyTextViewLatoReguler;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The agent sign-up form (full name, birth date, phone, email, password), which hands its values on
 * to RegisterAgentTypeActivity. A registration answered with status 201 comes back here with the
 * email and phone prefilled and the server's message shown.
 */
public class RegisterStepOneActivity extends AppCompatActivity {
    EditText edtFullname, edtBirthDate, edtPhone, edtEmail, edtPassword;
    /**
     * Starts at today's date, and each pick overwrites it with the chosen day.
     */
    Calendar myCalendar = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_step_one);

        Toolbar toolbar = findViewById(R.id.toolbar);
        MyTextViewLatoReguler title = toolbar.findViewById(R.id.title);
        title.setText(R.string.title_register);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        edtFullname = findViewById(R.id.edt_fullname);
        edtBirthDate = findViewById(R.id.edt_birth_date);
        edtPhone = findViewById(R.id.edt_phone);
        edtEmail = findViewById(R.id.edt_email);
        edtPassword = findViewById(R.id.edt_password);
        TextView txtMessage = findViewById(R.id.txt_message);

        Intent intent = getIntent();
        // Missing extras give null, which leaves the fields empty.
        edtEmail.setText(intent.getStringExtra("email"));
        edtPhone.setText(intent.getStringExtra("mobile"));
        String message = intent.getStringExtra("message");
        // Without a message extra, the view keeps whatever visibility the layout gives it.
        if (message != null) {
            txtMessage.setText(message);
            txtMessage.setVisibility(View.VISIBLE);
        }

        // The birth date is set only through the picker, as on the customer registration.
        edtBirthDate.setInputType(InputType.TYPE_NULL);
        edtBirthDate.setFocusable(false);
        edtBirthDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPicker();
            }
        });

        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                next();
            }
        });
    }

    private void next() {
        boolean complete = true;
        // Every field is checked, even after one is found empty, so all errors show at once. For
        // example, with name and phone empty both are flagged, complete ends false, and nothing
        // starts.
        for (EditText field : new EditText[]{edtFullname, edtBirthDate, edtPhone, edtEmail, edtPassword}) {
            boolean empty = field.getText().toString().trim().isEmpty();
            field.setError(empty ? getString(R.string.harus_diisi) : null);
            complete &= !empty;
        }
        if (!complete) {
            return;
        }
        Intent intent = new Intent(this, RegisterAgentTypeActivity.class);
        // Name, phone and email are trimmed. The birth date comes from the picker as formatted
        // text, and the password is passed untrimmed.
        intent.putExtra("fullname", edtFullname.getText().toString().trim());
        // The key is spelled brithDate, as written here; the receiving screen gets the date only
        // under that exact key.
        intent.putExtra("brithDate", edtBirthDate.getText().toString());
        intent.putExtra("phone", edtPhone.getText().toString().trim());
        intent.putExtra("email", edtEmail.getText().toString().trim());
        intent.putExtra("password", edtPassword.getText().toString());
        // Not a Google sign-in.
        intent.putExtra("statusGoogleSignIn", "0");
        startActivity(intent);
    }

    private void dialogPicker() {
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, as Calendar.set expects, and the formatter adds one.
                // Picking 5 March 1990 gives monthOfYear 2 and the text 05/03/1990.
                myCalendar.set(year, monthOfYear, dayOfMonth);
                // Locale.US keeps ASCII digits and the fixed pattern whatever the device locale
                // is.
                edtBirthDate.setText(new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(myCalendar.getTime()));
            }
        };
        ContextThemeWrapper ctw = new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog);
        // The dialog opens on the calendar's current date, which is today or the last pick.
        new FixedHoloDatePickerDialog(ctw, date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)).show();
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
