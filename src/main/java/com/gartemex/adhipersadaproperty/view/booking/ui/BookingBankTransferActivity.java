/*
 * In onCreate the screen wires its views and starts three presenter requests at once: the
 * booking's fee, the project's accounts and the list of banks. Each answer arrives later through
 * its own show method, in no fixed order. Confirming checks the form, encodes the receipt photo
 * and sends everything in one save call. A save with status 200 forwards this screen's extras plus
 * the booking code to the finish screen and then closes this one.
 */
package com.gartemex.adhipersadaproperty.view.booking.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.BaseApplication;
import com.gartemex.adhipersadaproperty.config.General;
import com.gartemex.adhipersadaproperty.helper.LoadingBar;
import com.gartemex.adhipersadaproperty.helper.MyListView;
import com.gartemex.adhipersadaproperty.helper.Utils;
import com.gartemex.adhipersadaproperty.view.booking.model.DetailBooking;
import com.gartemex.adhipersadaproperty.view.booking.model.PaymentModel;
import com.gartemex.adhipersadaproperty.view.booking.model.SaveBookingModel;
import com.gartemex.adhipersadaproperty.view.booking.presenter.BookingBookingBankTransferPresenter;
import com.gartemex.adhipersadaproperty.view.nup.adapter.AccountBankAdapter;
import com.gartemex.adhipersadaproperty.view.nup.adapter.BankAdapter;
import com.gartemex.adhipersadaproperty.view.nup.model.AccountBankModel;
import com.gartemex.adhipersadaproperty.view.nup.model.BankModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * Pays a booking's fee by bank transfer: the fee (getBookingDetailSvc), the project's accounts to
 * transfer to, the bank and account it comes from and a photo of the receipt; a payment the server
 * takes (savePaymentBookingBankTransferSvc, status 200) opens BookingFinishActivity.
 */
public class BookingBankTransferActivity extends BookingScreen {
    /**
     * The request code that lets onActivityResult tell the camera's result apart from any other.
     */
    private static final int REQUEST_RECEIPT = 1;
    private BookingBookingBankTransferPresenter presenter;
    /**
     * Starts empty so that position lookups have a list before the bank answer arrives.
     */
    private List<BankModel> banks = new ArrayList<>();
    /**
     * "0" marks that no bank is chosen yet. bookingCode stays null until a detail answer with
     * status 200 arrives. receiptPath stays null until a photo has been taken.
     */
    private String bankRef = "0", bookingCode, receiptPath;
    private Spinner bankList;
    private EditText accountName, accountNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        show(R.layout.activity_nup_bank_transfer, R.string.title_bank_transfer);
        bankList = findViewById(R.id.list_bank_tranfer);
        accountName = findViewById(R.id.edit_account_name);
        accountNumber = findViewById(R.id.edit_account_number);
        bankList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // When the adapter is set, the Spinner reports its first row as selected, so
                // bankRef takes the first bank's ref even before the user picks one.
                bankRef = banks.get(position).getBankRef();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        findViewById(R.id.img_receipt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera writes the full-size photo to the fixed file, so a new photo replaces
                // the previous one.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(receipt())), REQUEST_RECEIPT);
            }
        });
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });

        // The presenter reports back to this activity's public show methods.
        presenter = new BookingBookingBankTransferPresenter(this, ((BaseApplication) getApplication()).getNetworkService());
        // The refs come from this screen's intent extras, as passed by the screen that opened it.
        presenter.getBookingDetailSvc(extra("dbMasterRef"), extra("projectRef"), extra("bookingRef"));
        presenter.getProjectAccountBank(extra("dbMasterRef"), extra("projectRef"));
        presenter.getListBankSvc();
    }

    /** The file the camera writes the receipt photo to. */
    private File receipt() {
        // The photo is kept in a subfolder of the shared Pictures directory.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "gartemex");
        // The folder is created if it is missing, and nothing happens if it already exists.
        folder.mkdirs();
        return new File(folder, "booking_receipt.jpg");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture keeps any earlier receiptPath and the image already shown.
        if (requestCode == REQUEST_RECEIPT && resultCode == RESULT_OK) {
            // The path is recorded only after the camera reports success, which is what confirm()
            // checks before sending.
            receiptPath = receipt().getPath();
            ((ImageView) findViewById(R.id.img_receipt)).setImageBitmap(BitmapFactory.decodeFile(receiptPath));
        }
    }

    private void confirm() {
        // Both fields are checked so that each empty one shows its own error at the same time, not
        // just the first.
        boolean complete = true;
        for (EditText field : new EditText[]{accountName, accountNumber}) {
            boolean empty = field.getText().toString().trim().isEmpty();
            field.setError(empty ? getString(R.string.harus_diisi) : null);
            complete &= !empty;
        }
        // A missing bank is reported before a missing receipt, and in either case nothing is sent
        // even when both fields are filled.
        if ("0".equals(bankRef) || receiptPath == null) {
            Toast.makeText(this, "0".equals(bankRef) ? R.string.choose_bank : R.string.attach_receipt, Toast.LENGTH_LONG).show();
        } else if (complete) {
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            // The photo is decoded at full size and re-encoded as JPEG at quality 50 before
            // upload.
            BitmapFactory.decodeFile(receiptPath).compress(Bitmap.CompressFormat.JPEG, 50, jpeg);
            Map<String, String> params = new HashMap<>();
            params.put("dbMasterRef", extra("dbMasterRef"));
            params.put("projectRef", extra("projectRef"));
            params.put("bookingRef", extra("bookingRef"));
            // An empty string is sent when no member ref is stored.
            params.put("memberRef", getSharedPreferences(General.PREF_NAME, MODE_PRIVATE).getString(General.IS_MEMBER_REF, ""));
            // Base64.DEFAULT inserts line breaks into the encoded text.
            params.put("image", Base64.encodeToString(jpeg.toByteArray(), Base64.DEFAULT));
            params.put("bankRef", bankRef);
            params.put("accName", accountName.getText().toString().trim());
            params.put("accNumber", accountNumber.getText().toString().trim());
            params.put("fileName", new File(receiptPath).getName());
            // The loader stays up until showSaveBookingResults or showSaveBookingFailure stops it.
            LoadingBar.startLoader(this);
            presenter.savePaymentBookingBankTransferSvc(params);
        }
    }

    public void showBookingInfoResults(Response<DetailBooking> response) {
        DetailBooking booking = response.body();
        // Any status other than 200, or a null body, leaves the fee text and bookingCode
        // unchanged.
        if (booking != null && booking.getStatus() == 200) {
            bookingCode = booking.getBookingCode();
            ((TextView) findViewById(R.id.txt_total)).setText(Utils.currencyFormat(booking.getBookingFeeAmt()));
        }
    }

    public void showBookingInfoFailure(Throwable t) {
        Toast.makeText(this, R.string.error_connection, Toast.LENGTH_LONG).show();
    }

    public void showListProjectAccountBankResults(Response<ArrayList<AccountBankModel>> response) {
        // A null body leaves the account list empty, with no message to the user.
        if (response.body() != null) {
            MyListView accounts = findViewById(R.id.list_account_bank);
            accounts.setAdapter(new AccountBankAdapter(this, response.body()));
            // Expanding makes the list take its full height, so all accounts show inside the
            // scrolling screen.
            accounts.setExpanded(true);
        }
    }

    public void showListProjectAccountBankFailure(Throwable t) {
    }

    public void showListBankResults(Response<ArrayList<BankModel>> response) {
        if (response.body() != null) {
            // The field is replaced so that the selection listener reads from the same list the
            // Spinner shows.
            banks = response.body();
            bankList.setAdapter(new BankAdapter(this, banks));
        }
    }

    public void showListBankFailure(Throwable t) {
    }

    public void showSaveBookingResults(Response<SaveBookingModel> response) {
        // The loader is stopped first, whatever the outcome.
        LoadingBar.stopLoader();
        SaveBookingModel result = response.body();
        if (result != null && result.getStatus() == 200) {
            // The next screen gets all of this screen's extras plus bookingCode, which is null if
            // the detail answer never arrived. finish() keeps the user from coming back to a paid
            // form.
            startActivity(new Intent(this, BookingFinishActivity.class).putExtras(getIntent()).putExtra("bookingCode", bookingCode));
            finish();
        } else {
            // A null body, as happens for an HTTP error status, shows the connection error;
            // otherwise the server's message is shown.
            Toast.makeText(this, result == null ? getString(R.string.error_connection) : result.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    public void showSaveBookingFailure(Throwable t) {
        // The loader must be stopped here as well, or the modal dialog stays up.
        LoadingBar.stopLoader();
        Toast.makeText(this, R.string.error_connection, Toast.LENGTH_LONG).show();
    }

    /** The unit's payment illustration, which this screen does not ask for. */
    public void showPaymentModelResults(Response<PaymentModel> response) {
    }

    public void showPaymentModelFailure(Throwable t) {
    }
}
