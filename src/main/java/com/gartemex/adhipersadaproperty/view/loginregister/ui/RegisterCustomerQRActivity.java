/*
 * Opens the camera as a full-screen QR scanner and hands each decoded text to RegisterQRPresenter
 * as a document code, with project code "1". showScanResults acts on the check's response. A
 * status of 200 forwards the returned booking code and birth date to RegisterCustomerActivity with
 * qrCode true, then closes this screen. Any other status, or an HTTP error, opens a dialog that
 * either resumes scanning or exits; a failed request shows a toast and scanning resumes. The
 * camera starts in onResume and stops in onPause.
 */
package com.gartemex.adhipersadaproperty.view.loginregister.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.Result;
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.BaseApplication;
import com.gartemex.adhipersadaproperty.config.ServiceRetrofitProject;
import com.gartemex.adhipersadaproperty.view.loginregister.presenter.RegisterQRPresenter;
import com.gartemex.adhipersadaproperty.view.scanQRCode.model.ScanURLModel;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import retrofit2.Response;

public class RegisterCustomerQRActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {

    private static final String TAG = "RegisterCustomerQRActivity";
    private AlertDialog alertDialog;

    private ZXingScannerView mScannerView;

    private RegisterQRPresenter presenter;
    private ServiceRetrofitProject service;
    private String bookingCode, birthDate;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        // The layout set here is replaced right away by the scanner view in QrScanner.
        setContentView(R.layout.activity_register_qrcode);
        service = ((BaseApplication) getApplication()).getNetworkServiceProject();
        presenter = new RegisterQRPresenter(this, service);

        QrScanner();
    }

    public void QrScanner() {
        mScannerView = new ZXingScannerView(this);   // Programmatically initialize the ScannerView
        setContentView(mScannerView);
        mScannerView.setResultHandler(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mScannerView.startCamera();          // Start camera
    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera();           // Stop camera on pause
    }

    @Override
    public void handleResult(Result rawResult) {
        // The scanned text is passed on unchanged. Scanning resumes only through
        // resumeCameraPreview in the retry dialog or after a failed request.
        request(rawResult.getText());
    }

    private void request(String urlPrint) {
        // "1" goes in as projectCode and the scanned text as documentCode.
        presenter.CheckingDocumentProject("1",urlPrint);
    }

    public void showScanResults(Response<ScanURLModel> response) {
        // Only a successful HTTP response whose body has status 200 leads on to the form; any
        // other answer opens the retry dialog.
        if (response.isSuccessful() && response.body().getStatus() == 200) {
            bookingCode = response.body().getBookingCode();
            birthDate = response.body().getBirthDate();
            String urlPrint = response.body().getUrlPrint();

            Intent intent = new Intent(RegisterCustomerQRActivity.this, RegisterCustomerActivity.class);
            intent.putExtra("bookingCode",bookingCode);
            intent.putExtra("birthDate",birthDate);
            intent.putExtra("qrCode",true);
            startActivity(intent);
            // finish removes the scanner, so pressing back on the form does not return to it.
            finish();

            BaseApplication.showLog(TAG, "bookingCode:" + bookingCode
                    + " birthDate:" + birthDate
                    + " link:" + urlPrint
                    );
        } else {
            AlertDialog.Builder builder;
            builder = new AlertDialog.Builder(RegisterCustomerQRActivity.this, R.style.AlertDialogTheme);
            // The dialog is not cancelable, so the user must choose retry or cancel.
            builder.setMessage(response.isSuccessful() ? "Data tidak ditemukan" : getString(R.string.error_connection))
                    .setCancelable(false)
                    .setPositiveButton("Coba Lagi", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            alertDialogDismis();
                        }
                    })

                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Cancel closes the dialog and leaves the scanner screen.
                            dialog.cancel();
                            finish();
                        }
                    });
            alertDialog = builder.create();
            alertDialog.show();
        }
    }

    public void showScanFailure(Throwable t) {
        Toast.makeText(this, getString(R.string.error_connection), Toast.LENGTH_LONG).show();
        alertDialogDismis();
    }

    /**
     * Restarts the preview with this activity as handler, so the next scan again reaches
     * handleResult.
     */
    private void alertDialogDismis(){
        mScannerView.resumeCameraPreview(this);
    }
}
