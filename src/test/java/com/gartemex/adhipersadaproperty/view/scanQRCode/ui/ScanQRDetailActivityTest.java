/*
 * Checks document scanning, reached from the "Check Document" entry of member 1001's main menu.
 * Scans are handed to handleResult directly. An unknown code shows "Document not found", whose
 * positive button is pressed before a known code is scanned. The known code's details must then be
 * shown.
 */
package com.gartemex.adhipersadaproperty.view.scanQRCode.ui;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.gartemex.adhipersadaproperty.AppDriver;
import com.gartemex.adhipersadaproperty.view.mainmenu.ui.MainMenuActivityTest;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScanQRDetailActivityTest {

    @Test
    public void aScannedDocumentIsShownAndAnUnknownOneCanBeScannedAgain() {
        // The cast fails if the entry opens any screen other than the scanner.
        ScanQRDetailActivity scanner = (ScanQRDetailActivity) MainMenuActivityTest.openEntry("1001", "Check Document");

        // The camera is a device: the scan is handed over as the scanner library would.
        scanner.handleResult(new Result("DOC-UNKNOWN", null, null, BarcodeFormat.QR_CODE));
        AppDriver.waitForText(scanner, "Document not found");
        ((AlertDialog) AppDriver.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // Scanning again in the same activity after the not-found dialog checks that the scanner
        // takes another result.
        scanner.handleResult(new Result("DOC-5001-8K2P", null, null, BarcodeFormat.QR_CODE));
        AppDriver.waitForText(scanner, "Document found");
        String screen = AppDriver.screen(scanner);
        // The screen must show the scanned code, the booking code and the buyer's name.
        assertTrue(screen, screen.contains("DOC-5001-8K2P") && screen.contains("BK0001") && screen.contains("Dewi Lestari"));
    }
}
