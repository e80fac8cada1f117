/*
 * Scans a document's QR code, with the camera view filling the whole screen, and checks the
 * decoded text through ScanQRDetailPresenter. The presenter answers through showScanResults or
 * showScanFailure. A found document (status 200) stops the camera and replaces the scanner with
 * the detail layout. Otherwise a dialog that cannot be cancelled offers either to resume the
 * preview and scan again, or to leave. After each result the scanner waits for resumeCameraPreview
 * before it decodes another code.
 */
package com.gartemex.adhipersadaproperty.view.scanQRCode.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.BaseApplication;
import com.gartemex.adhipersadaproperty.config.General;
import com.gartemex.adhipersadaproperty.helper.PlainScreen;
import com.gartemex.adhipersadaproperty.view.scanQRCode.model.ScanQRModel;
import com.gartemex.adhipersadaproperty.view.scanQRCode.presenter.ScanQRDetailPresenter;
import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;
import retrofit2.Response;

/**
 * Checks a document by its QR code: the camera scans full screen, the code is checked
 * (ScanQRDetailPresenter) and the document found is shown; one not found can be scanned again.
 */
public class ScanQRDetailActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {
    private ZXingScannerView scanner;
    /**
     * Created once and kept, so every answer it delivers comes back to this activity.
     */
    private ScanQRDetailPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ScanQRDetailPresenter(this, ((BaseApplication) getApplication()).getNetworkServiceProject());
        scanner = new ZXingScannerView(this);
        setContentView(scanner);
        // The handler is set here, before onResume starts the camera, so that decoded codes reach
        // handleResult.
        scanner.setResultHandler(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The camera starts on every return to the scanner, not once a document is shown.
        if (scanner.getParent() != null) {
            scanner.startCamera();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera is released on every pause, whether the scanner or the detail layout is
        // showing.
        scanner.stopCamera();
    }

    /**
     * Runs for each decoded code. No loader is shown while the check is running.
     */
    @Override
    public void handleResult(Result rawResult) {
        // The presenter's parameter names differ; the values go in the service's order.
        presenter.CheckingDocumentProject(General.projectCode, rawResult.getText());
    }

    public void showScanResults(Response<ScanQRModel> response) {
        ScanQRModel document = response.body();
        // A null body, from an unreadable reply or one outside the 2xx range, and a status other
        // than 200 lead to the same dialog; only the message differs. Because the dialog cannot be
        // cancelled, the member must choose either to scan again or to cancel.
        if (document == null || document.status != 200) {
            new AlertDialog.Builder(this, R.style.AlertDialogTheme)
                    .setMessage(document == null ? getString(R.string.error_connection) : document.message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.scan_again, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Resuming the preview with this activity as the handler lets the next
                            // code reach handleResult.
                            scanner.resumeCameraPreview(ScanQRDetailActivity.this);
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .show();
            return;
        }
        // The camera is stopped before the scanner view is swapped out, because the detail layout
        // contains no scanner.
        scanner.stopCamera();
        setContentView(R.layout.activity_scan_qr_detail);
        // The server's message for the found document becomes the toolbar title.
        PlainScreen.toolbar(this, document.message);
        ((TextView) findViewById(R.id.txt_document_code)).setText(document.documentCode);
        ((TextView) findViewById(R.id.txt_booking_code)).setText(document.bookingCode);
        ((TextView) findViewById(R.id.txt_customer_name)).setText(document.customerName);
    }

    public void showScanFailure(Throwable t) {
        Toast.makeText(this, getString(R.string.error_connection), Toast.LENGTH_LONG).show();
        // On a transport failure the preview resumes at once, so the member can try again simply
        // by scanning, without a dialog.
        scanner.resumeCameraPreview(this);
    }
}
