/*
 * Loads the chosen buyer's data from the server into editable fields, lets the user check it, then
 * passes it on. onCreate shows a loader and asks the presenter for the member whose ref is saved
 * in the booking pref. The presenter answers through showMemberInfoResults or
 * showMemberInfoFailure, and both stop the loader. The KTP and NPWP refs have no input of their
 * own, so they are kept in fields and next() forwards them with the edited text.
 */
package com.gartemex.adhipersadaproperty.view.booking.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.BaseApplication;
import com.gartemex.adhipersadaproperty.helper.LoadingBar;
import com.gartemex.adhipersadaproperty.view.booking.model.MemberInfoModel;
import com.gartemex.adhipersadaproperty.view.booking.presenter.BookingInformasiCustomerPresenter;

import retrofit2.Response;

/**
 * The booking's buyer, chosen on the search (the pref isMemberCostumerRef): the data the server
 * holds (getMemberInfoSvc), to check and complete; Next hands it on, with the booking's refs, to
 * BookingInfoActivity (the NPWP number under "NPWP").
 */
public class BookingInformasiCustomerActivity extends BookingScreen {
    private EditText editFullname, editMobile, editPhone, editEmail, editAddress, editKtpId, editNpwp;
    /**
     * These are set only by a successful member answer. They stay null if none arrived, and next()
     * then sends empty strings in their place.
     */
    private String ktpRef, npwpRef;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        show(R.layout.activity_booking_informasi_customer, R.string.title_customer_info);

        editFullname = findViewById(R.id.edit_fullname);
        editMobile = findViewById(R.id.edit_mobile);
        editPhone = findViewById(R.id.edit_phone);
        editEmail = findViewById(R.id.edit_email);
        editAddress = findViewById(R.id.edit_address);
        editKtpId = findViewById(R.id.edit_ktp_id);
        editNpwp = findViewById(R.id.edit_npwp);
        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });

        LoadingBar.startLoader(this);
        // An absent ref is sent as an empty string.
        new BookingInformasiCustomerPresenter(this, ((BaseApplication) getApplication()).getNetworkService())
                .getMemberInfoSvc(getSharedPreferences(BookingSearchCostumerActivity.PREF_NAME, MODE_PRIVATE)
                        .getString("isMemberCostumerRef", ""));
    }

    public void showMemberInfoResults(Response<MemberInfoModel> response) {
        LoadingBar.stopLoader();
        MemberInfoModel info = response.body();
        // A null body shows the connection error. A status other than 200 shows the server's own
        // message. Either way the fields stay empty.
        if (info == null || info.getStatus() != 200) {
            Toast.makeText(this, info == null ? getString(R.string.error_connection) : info.getMessage(), Toast.LENGTH_LONG).show();
            return;
        }
        MemberInfoModel.Data data = info.getData();
        editFullname.setText(data.getName());
        editMobile.setText(data.getHP1());
        editPhone.setText(data.getHP2());
        editEmail.setText(data.getEmail1());
        editAddress.setText(data.getIdAddr());
        editKtpId.setText(data.getKtpid());
        editNpwp.setText(data.getNpwp());
        ktpRef = data.getKtpRef();
        npwpRef = data.getNpwpRef();
    }

    public void showMemberInfoFailure(Throwable t) {
        LoadingBar.stopLoader();
        Toast.makeText(this, R.string.error_connection, Toast.LENGTH_LONG).show();
    }

    private void next() {
        boolean complete = true;
        // Full name, mobile and KTP number are required; the other fields may be blank.
        for (EditText field : new EditText[]{editFullname, editMobile, editKtpId}) {
            boolean empty = field.getText().toString().trim().isEmpty();
            field.setError(empty ? getString(R.string.harus_diisi) : null);
            // The &= keeps the loop going past the first empty field, so each required field gets
            // its error set or cleared in one pass. For example, a filled name with empty mobile
            // and KTP marks two errors and leaves complete false.
            complete &= !empty;
        }
        if (complete) {
            // The incoming extras, the booking refs among them, are copied first. The buyer's
            // trimmed values are then added under their own keys.
            startActivity(new Intent(this, BookingInfoActivity.class).putExtras(getIntent())
                    .putExtra("fullname", editFullname.getText().toString().trim())
                    .putExtra("mobile", editMobile.getText().toString().trim())
                    .putExtra("phone", editPhone.getText().toString().trim())
                    .putExtra("email", editEmail.getText().toString().trim())
                    .putExtra("address", editAddress.getText().toString().trim())
                    .putExtra("ktpId", editKtpId.getText().toString().trim())
                    .putExtra("ktpRef", ktpRef == null ? "" : ktpRef)
                    .putExtra("NPWP", editNpwp.getText().toString().trim())
                    .putExtra("npwpRef", npwpRef == null ? "" : npwpRef));
        }
    }
}
