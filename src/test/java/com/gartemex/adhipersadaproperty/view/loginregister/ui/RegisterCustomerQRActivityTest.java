/*
 * Feeds QR scan results straight to the customer registration scanner and checks what follows. An
 * unknown document shows a not-found message. A known one opens the customer form with the booking
 * code and birth date filled in, and the scanner finishes. The second test makes the lookup route
 * fail, dismisses the error dialog and drives the activity through pause and resume. It then reads
 * the scanner view's camera by reflection to check that the camera is open.
 */
package com.gartemex.adhipersadaproperty.view.loginregister.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.gartemex.adhipersadaproperty.AppDriver;
import com.gartemex.adhipersadaproperty.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.lang.reflect.Field;

import me.dm7.barcodescanner.core.BarcodeScannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RegisterCustomerQRActivityTest {

    @Test
    public void scannedBookingQrCodePrefillsTheRegistration() {
        Activity login = LoginActivityTest.open(R.id.btn_customer);
        login.findViewById(R.id.btn_register_qr).performClick();
        RegisterCustomerQRActivity scanner = (RegisterCustomerQRActivity) AppDriver.next();

        // The camera is a device: the scan is handed over as the scanner library would.
        scanner.handleResult(new Result("DOC-UNKNOWN", null, null, BarcodeFormat.QR_CODE));
        // An unknown document is answered on the scanner screen itself, and the scanner stays
        // open.
        AppDriver.waitForText(scanner, "Data tidak ditemukan");

        scanner.handleResult(new Result("DOC-5001-8K2P", null, null, BarcodeFormat.QR_CODE));
        Activity form = AppDriver.next();
        assertTrue(form instanceof RegisterCustomerActivity);
        // The prefilled code is upper case, while the customer registration test types it in lower
        // case.
        assertEquals("BK0001", ((EditText) form.findViewById(R.id.ed_spu)).getText().toString());
        assertEquals("12/05/1988", ((EditText) form.findViewById(R.id.ed_tglLahir)).getText().toString());
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void theScannerScansOnAfterAServerErrorAndAfterTheUserComesBack() throws ReflectiveOperationException {
        Activity login = LoginActivityTest.open(R.id.btn_customer);
        login.findViewById(R.id.btn_register_qr).performClick();
        ActivityController<RegisterCustomerQRActivity> controller =
                Robolectric.buildActivity(RegisterCustomerQRActivity.class, AppDriver.nextIntent()).setup();
        RegisterCustomerQRActivity scanner = controller.get();

        AppDriver.server().failRoute("GenerateDocumentProjectQRCode", 500);
        scanner.handleResult(new Result("DOC-5001-8K2P", null, null, BarcodeFormat.QR_CODE));
        // The 500 shows the connection error, and its alert is dismissed with the positive button.
        AppDriver.waitForText(scanner, scanner.getString(R.string.error_connection));
        ((AlertDialog) AppDriver.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The user leaves the app and comes back: the camera opens again.
        controller.pause().stop().restart().start().resume();
        // mCamera is a private field of BarcodeScannerView, so reflection is needed to read it.
        Field camera = BarcodeScannerView.class.getDeclaredField("mCamera");
        camera.setAccessible(true);
        // The first child of the content frame is taken as the scanner view.
        View view = ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        AppDriver.idleUntil(() -> {
            try {
                // Waits until a camera is set and its Robolectric shadow does not report it
                // released.
                return camera.get(view) != null && !shadowOf((Camera) camera.get(view)).isReleased();
            } catch (IllegalAccessException e) {
                // A lambda cannot throw a checked exception, so the reflection error is rethrown
                // as a test failure.
                throw new AssertionError(e);
            }
        });
    }
}
