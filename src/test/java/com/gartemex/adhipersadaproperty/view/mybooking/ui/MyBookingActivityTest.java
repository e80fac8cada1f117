/*
 * Follows My Booking from the main menu. It opens one booking's info screen with its payment
 * schedule, then pays a booking whose fee is still pending by card. Row and list helpers come from
 * other screens' tests. The stub server's bookings table is read at the end to confirm the booking
 * stayed unpaid.
 */
package com.gartemex.adhipersadaproperty.view.mybooking.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.gartemex.adhipersadaproperty.AppDriver;
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.view.booking.ui.BookingTermActivityTest;
import com.gartemex.adhipersadaproperty.view.mainmenu.ui.MainMenuActivityTest;
import com.gartemex.adhipersadaproperty.view.project.ui.CategoryActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class MyBookingActivityTest {

    @Test
    public void aVerifiedBookingShowsItsScheduleAndACardPaymentOfAPendingFeeIsNotPaid() {
        Activity myBooking = MainMenuActivityTest.openEntry("1001", "My Booking");
        // Each booking shows its fields one per line. The first row offers the info button and the
        // second the payment button, which is why rows 0 and 1 are tapped below.
        AppDriver.waitForText(myBooking, "BK-101-9003\nTaman Melati Residence\nCluster Melati\nM\nM-03\nDewi Lestari\nBooking info\n"
                + "BK-101-9004\nTaman Melati Residence\nCluster Melati\nM\nM-04\nAndi Wijaya\nPay the booking fee\n");

        BookingTermActivityTest.tapRowButton(myBooking, R.id.list_my_booking, 0, R.id.btn_booking_info);
        Activity info = AppDriver.next();
        // The schedule fills in after the header, so the wait is on a schedule row.
        AppDriver.waitForText(info, "Cicilan 12\n");
        String screen = AppDriver.screen(info);
        assertTrue(screen, screen.contains("Booking BK-101-9003 of 15/07/2025\nPayment term: Cicilan 12x\nPrice: IDR 750,000,000\n")
                && screen.contains("Booking Fee\n15/07/2025\n5,000,000\n0\nDP 1\n15/08/2025\n"));

        // The pending fee of BK-101-9004 by card: the gateway's stand-in does not take it.
        BookingTermActivityTest.tapRowButton(myBooking, R.id.list_my_booking, 1, R.id.btn_pending_booking);
        Activity methods = AppDriver.next();
        // The pending-fee button opens the payment methods with typePayment 1.
        assertEquals(1, methods.getIntent().getIntExtra("typePayment", 0));
        AppDriver.waitForText(methods, "Booking BK-101-9004\nUnit M-04 for Andi Wijaya\nBooking fee: IDR 5,000,000");
        // Row 1 of the payment methods is the card. Its intent is started by hand so the card form
        // can be filled.
        CategoryActivityTest.tapItem(methods, R.id.list_payment_method, 1);
        Intent request = AppDriver.nextIntent();
        Activity card = AppDriver.start(request);
        ((EditText) card.findViewById(R.id.edit_card_number)).setText("4811111111111114");
        ((EditText) card.findViewById(R.id.edit_month)).setText("12");
        ((EditText) card.findViewById(R.id.edit_year)).setText("2030");
        card.findViewById(R.id.btn_pay).performClick();
        // The card form itself returns RESULT_OK. The refusal shows only after the methods screen
        // is handed that result.
        assertEquals(Activity.RESULT_OK, shadowOf(card).getResultCode());
        shadowOf(methods).receiveResult(request, Activity.RESULT_OK, null);
        AppDriver.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("not paid"));
        assertEquals("Credit Card: The payment gateway did not take the Credit Card payment: BK-101-9004 is not paid.",
                ShadowToast.getTextOfLatestToast());
        // The booking is looked up by bookingRef "9004" and its isPayment is still "0".
        assertEquals("0", Store.text(AppDriver.server().store().find("bookings", "bookingRef", "9004"), "isPayment"));
    }
}
