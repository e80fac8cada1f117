/*
 * Walks the cash payment term of unit M-01 from its discount dialog to the illustration and on to
 * booking. A room discount that is too large is refused inside the dialog. An accepted one is
 * subtracted in the breakdown and in the schedule. Pressing Booking stores the room discount and
 * the net price in the session as plain digit strings.
 */
package com.gartemex.adhipersadaproperty.view.ilustration.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.gartemex.adhipersadaproperty.AppDriver;
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.SessionManager;
import com.gartemex.adhipersadaproperty.view.project.ui.CategoryActivityTest;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IlustrationPaymentActivityTest {

    @Test
    public void cashTermWithARoomDiscountShowsItsScheduleAndKeepsThePricesForTheBooking() {
        Activity terms = UnitMappingActivityTest.openTermsOfM01();
        CategoryActivityTest.tapItem(terms, R.id.list_payment_term, 0);
        Dialog dialog = AppDriver.dialog();
        EditText discount = dialog.findViewById(R.id.edt_disc);
        discount.setText("20000000");
        dialog.findViewById(R.id.btn_create_illustration).performClick();
        // The dialog stays open on the refusal, so the retry with 10,000,000 below uses the same
        // dialog and field.
        assertEquals("The discount is more than this term allows.",
                ((TextInputLayout) dialog.findViewById(R.id.edt_disc_layout)).getError());
        discount.setText("10000000");
        dialog.findViewById(R.id.btn_create_illustration).performClick();

        Activity illustration = AppDriver.next();
        AppDriver.waitForText(illustration, "Pelunasan");
        String screen = AppDriver.screen(illustration);
        // The net price traced: 450,000,000 less the 10% discount of 45,000,000, less the
        // 10,000,000 room discount, is 395,000,000.
        assertTrue(screen, screen.contains("Unit M-01 · Type 36/72\nCash Keras\nPrice: IDR 450,000,000\n"
                + "Discount 10%: IDR 45,000,000\nRoom discount: IDR 10,000,000\nNet price: IDR 395,000,000\nBooking Fee\n"));
        // After the 5,000,000 booking fee, Pelunasan settles the remaining 390,000,000.
        assertTrue(screen, screen.contains("\n5,000,000\nPelunasan\n") && screen.contains("\n390,000,000\nBooking\n"));

        illustration.findViewById(R.id.btn_booking).performClick();
        SessionManager session = new SessionManager(illustration);
        // These are stored without separators, unlike the formatted amounts on screen.
        assertEquals("10000000", session.getStringFromSP("discRoomPrice"));
        assertEquals("395000000", session.getStringFromSP("netPriceInVat"));
    }
}
