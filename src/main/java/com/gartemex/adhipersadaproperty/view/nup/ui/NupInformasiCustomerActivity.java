/*
 * Fills a form from intent extras, round-trips it through the camera and NupNpwpActivity, and
 * forwards it with computed prices. field() fills each input from the extra of the same key.
 * withForm() writes the current inputs back under those keys on top of all incoming extras, so
 * values survive each hop: this form to the camera, then NupNpwpActivity, then this form again.
 * The customer ref survives the hop through the shared preference file, read and rewritten in
 * onCreate. next() validates the inputs and only then computes the amount and total it forwards.
 */
package com.gartemex.adhipersadaproperty.view.nup.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.WebService;
import com.gartemex.adhipersadaproperty.helper.MyTextViewLatoReguler;
import com.gartemex.adhipersadaproperty.helper.Utils;

import java.io.File;

/**
 * The NUP customer form: the customer's data, the NPWP photo and the number of NUPs, for a customer
 * the search found or that was just registered (memberCustomerRef) or a new one (no ref). The NPWP
 * photo comes from the camera; NupNpwpActivity crops and uploads it and opens this form again with
 * the file code, but without the customer ref, which waits in the pref isMemberCostumerRef
 * meanwhile. Next hands the order on to NupProductInfoActivity: the NUP amount (the project's, or
 * the one typed where isEditNUPAmt is "1"), the quantity and their total.
 */
public class NupInformasiCustomerActivity extends AppCompatActivity {
    /**
     * Request code for the camera, matched in onActivityResult. It only needs to be unique among
     * this activity's requests.
     */
    private static final int REQUEST_NPWP_PHOTO = 4;

    private EditText editFullname, editBirthdate, editMobile, editPhone, editEmail, editAddress, editKtpId, editNpwp,
            editNupAmt, editQty;
    /**
     * The customer the order is for. It is null or "" for a new customer and is forwarded as is by
     * next().
     */
    private String memberCustomerRef;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nup_informasi_customer);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ((MyTextViewLatoReguler) toolbar.findViewById(R.id.title)).setText(R.string.title_customer_info);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        Intent intent = getIntent();
        // Opens NupNpwpActivity's preference file, so both screens read and write the same
        // isMemberCostumerRef key.
        SharedPreferences pref = getSharedPreferences(NupNpwpActivity.PREF_NAME, MODE_PRIVATE);
        // Only NupNpwpActivity sends the NPWP file code: then the ref is the one kept in the pref.
        memberCustomerRef = intent.hasExtra(NupNpwpActivity.FILE_CODE_NPWP)
                ? pref.getString("isMemberCostumerRef", "") : intent.getStringExtra("memberCustomerRef");
        // Rewritten on every start, so the next arrival carrying the file code finds the current
        // ref. null is stored as "". A new customer therefore has null here, "" in the pref, and
        // "" after the photo round trip. commit() writes synchronously, before the camera can be
        // opened.
        pref.edit().putString("isMemberCostumerRef", memberCustomerRef == null ? "" : memberCustomerRef).commit();

        String dbMasterRef = intent.getStringExtra(NupNpwpActivity.DBMASTER_REF);
        String projectRef = intent.getStringExtra(NupNpwpActivity.PROJECT_REF);
        ((TextView) findViewById(R.id.txt_project_name)).setText(intent.getStringExtra(NupNpwpActivity.PROJECT_NAME));
        // URL is the service's project image base, then dbMasterRef, "&pr=" and projectRef. Refs
        // "7" and "P1" append "7&pr=P1".
        Glide.with(this).load(WebService.getProjectImage() + dbMasterRef + "&pr=" + projectRef)
                .into((ImageView) findViewById(R.id.img_logo_project));

        // A missing extra gives setText(null), which shows an empty field. A form reopened after
        // the photo therefore shows what was typed before.
        editFullname = field(R.id.edit_fullname, "fullname");
        editBirthdate = field(R.id.edit_birthdate, "birthdate");
        editMobile = field(R.id.edit_mobile, "mobile");
        editPhone = field(R.id.edit_phone, NupNpwpActivity.PHONE);
        editEmail = field(R.id.edit_email, "email");
        editAddress = field(R.id.edit_address, NupNpwpActivity.ADDRESS);
        editKtpId = field(R.id.edit_ktp_id, NupNpwpActivity.KTP_ID);
        editNpwp = field(R.id.edit_npwp, "npwp");
        editNupAmt = field(R.id.edit_nup_amt, NupNpwpActivity.NUP_AMT);
        // Editable only for exactly "1". A null or any other value leaves the project's amount
        // locked.
        editNupAmt.setEnabled("1".equals(intent.getStringExtra(NupNpwpActivity.ISEDITNUPAMT)));
        // Quantity is read from no extra and withForm does not send it, so it starts empty each
        // time the form opens.
        editQty = findViewById(R.id.edit_qty);

        String urlDocNpwp = intent.getStringExtra(NupNpwpActivity.URL_DOC_NPWP);
        // The URL is present only when NupNpwpActivity sent back the uploaded photo. Otherwise the
        // layout's own image stays.
        if (!TextUtils.isEmpty(urlDocNpwp)) {
            Glide.with(this).load(urlDocNpwp).into((ImageView) findViewById(R.id.img_npwp));
        }

        findViewById(R.id.btn_npwp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // EXTRA_OUTPUT makes the camera write the full-size photo to the fixed file, so
                // the path is recomputed in onActivityResult instead of being read from the
                // result.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(npwpPhoto())), REQUEST_NPWP_PHOTO);
            }
        });
        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
    }

    private EditText field(int id, String extra) {
        EditText field = findViewById(id);
        field.setText(getIntent().getStringExtra(extra));
        return field;
    }

    /** The file the camera writes the NPWP photo to, beside the receipts NupBankTransferActivity takes. */
    private File npwpPhoto() {
        // Subfolder of the public Pictures directory. mkdirs() does nothing when the folder
        // exists, and its result is not checked.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "gartemex");
        folder.mkdirs();
        // The name is fixed, so each new photo replaces the previous one.
        return new File(folder, "NPWP.jpg");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture does nothing and leaves the form as it is.
        if (requestCode == REQUEST_NPWP_PHOTO && resultCode == RESULT_OK) {
            // The typed values travel along so NupNpwpActivity can return them. This instance
            // finishes because a fresh form is opened afterwards.
            startActivity(withForm(new Intent(this, NupNpwpActivity.class)).putExtra("pathImage", npwpPhoto().getPath()));
            finish();
        }
    }

    /** What came in, with the form's values in place. */
    private Intent withForm(Intent intent) {
        // putExtras copies every incoming extra first, and the puts then overwrite the form's keys
        // with what is on screen. Other keys pass through untouched, such as the project refs, the
        // ISEDITNUPAMT flag and any file code.
        return intent.putExtras(getIntent())
                .putExtra("fullname", editFullname.getText().toString().trim())
                .putExtra("birthdate", editBirthdate.getText().toString())
                .putExtra("mobile", editMobile.getText().toString().trim())
                .putExtra(NupNpwpActivity.PHONE, editPhone.getText().toString().trim())
                .putExtra("email", editEmail.getText().toString().trim())
                .putExtra(NupNpwpActivity.ADDRESS, editAddress.getText().toString().trim())
                .putExtra(NupNpwpActivity.KTP_ID, editKtpId.getText().toString().trim())
                .putExtra("npwp", editNpwp.getText().toString().trim())
                .putExtra(NupNpwpActivity.NUP_AMT, editNupAmt.getText().toString().trim());
    }

    private void next() {
        boolean complete = true;
        // Phone, email, address and NPWP may stay empty. Every listed field is checked, so all
        // errors appear at once.
        for (EditText field : new EditText[]{editFullname, editBirthdate, editMobile, editKtpId, editNupAmt, editQty}) {
            boolean empty = field.getText().toString().trim().isEmpty();
            field.setError(empty ? getString(R.string.harus_diisi) : null);
            complete &= !empty;
        }
        // Accepts only a positive whole number without leading zeros: "3" passes, and "0", "03"
        // and "-1" fail. A blank quantity fails here too, and this error replaces the "must be
        // filled" one set just above.
        if (!editQty.getText().toString().trim().matches("[1-9][0-9]*")) {
            editQty.setError(getString(R.string.nup_qty_invalid));
            complete = false;
        }
        if (!complete) {
            return;
        }
        // Utils turns the amount as shown in the field into a double.
        double amount = Utils.convertCurrencyStringToDouble(editNupAmt.getText().toString());
        int qty = Integer.parseInt(editQty.getText().toString().trim());
        // The amount is forwarded in three forms. NUP_AMT is the whole number after a cast to
        // long, so 2500000.0 becomes "2500000", replacing the value withForm put. priortyprice is
        // the amount as Utils formats it. total is amount × qty, for example 2500000 × 3 =
        // 7500000, formatted the same way.
        startActivity(withForm(new Intent(this, NupProductInfoActivity.class))
                .putExtra(NupNpwpActivity.NUP_AMT, String.valueOf((long) amount))
                .putExtra("memberCustomerRef", memberCustomerRef)
                .putExtra("qty", String.valueOf(qty))
                .putExtra("priortyprice", Utils.convertFromDoubleToString(amount))
                .putExtra("total", Utils.convertFromDoubleToString(amount * qty)));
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
