package com.gartemex.adhipersadaproperty.view.loginregister.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.gartemex.adhipersadaproperty.AppDriver;
import com.gartemex.adhipersadaproperty.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegisterCustomerQRActivityTest {

    @Test
    public void scannedBookingQrCodePrefillsTheRegistration() {
        Activity login = LoginActivityTest.open(R.id.btn_customer);
        login.findViewById(R.id.btn_register_qr).performClick();
        RegisterCustomerQRActivity scanner = (RegisterCustomerQRActivity) AppDriver.next();

        // The camera is a device: the scan is handed over as the scanner library would.
        scanner.handleResult(new Result("DOC-UNKNOWN", null, null, BarcodeFormat.QR_CODE));
        AppDriver.waitForText(scanner, "Data tidak ditemukan");

        scanner.handleResult(new Result("DOC-5001-8K2P", null, null, BarcodeFormat.QR_CODE));
        Activity form = AppDriver.next();
        assertTrue(form instanceof RegisterCustomerActivity);
        assertEquals("BK0001", ((EditText) form.findViewById(R.id.ed_spu)).getText().toString());
        assertEquals("12/05/1988", ((EditText) form.findViewById(R.id.ed_tglLahir)).getText().toString());
        assertTrue(scanner.isFinishing());
    }
}
