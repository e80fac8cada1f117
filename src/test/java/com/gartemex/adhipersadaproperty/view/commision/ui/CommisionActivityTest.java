/*
 * Opens a booking's commission screen through the project commission test's helper and checks the
 * payments screen. It shows commission lines, with the amounts of the first row once that row is
 * tapped, and a list of the project's PS bookings. The info button of that list's first row must
 * open the booking info of booking 9003.
 */
package com.gartemex.adhipersadaproperty.view.commision.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.gartemex.adhipersadaproperty.AppDriver;
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.view.booking.ui.BookingTermActivityTest;
import com.gartemex.adhipersadaproperty.view.mybooking.ui.MyBookingInfoActivity;
import com.gartemex.adhipersadaproperty.view.project.ui.CategoryActivityTest;
import com.gartemex.adhipersadaproperty.view.project.ui.CommisionProjectActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommisionActivityTest {

    @Test
    public void aBookingShowsItsCommissionPaymentsAndTheCustomersScheduleBesideThePsBookings() {
        Activity commission = CommisionProjectActivityTest.open();
        commission.findViewById(R.id.btn_cek_payment).performClick();
        Activity payments = AppDriver.next();
        AppDriver.waitForText(payments, "BK-101-0011 - Rudi Hartono");
        AppDriver.waitForText(payments, "Bookings of this project PS\nBK-101-9003\nTaman Melati Residence\nCluster Melati\nM\nM-03\n"
                + "Dewi Lestari\nBooking info\nBK-101-9004\nTaman Melati Residence\nCluster Melati\nM\nM-04\nAndi Wijaya\nPay the booking fee\n");

        // Tapping the first commission row must show its payment order and installment. PO-9002-1
        // belongs to another order and must stay hidden.
        CategoryActivityTest.tapItem(payments, R.id.list_commision, 0);
        AppDriver.waitForText(payments, "PO-9001-2");
        AppDriver.waitForText(payments, "Installment 1");
        String screen = AppDriver.screen(payments);
        assertTrue(screen, screen.contains("9,375,000") && screen.contains("234,375") && screen.contains("10,171,875")
                && screen.contains("75,000,000") && !screen.contains("PO-9002-1"));

        // Row 0 of the PS list is BK-101-9003, so its info button must pass bookingRef 9003.
        BookingTermActivityTest.tapRowButton(payments, R.id.list_booking_project_ps, 0, R.id.btn_booking_info);
        Intent info = AppDriver.nextIntent();
        assertEquals(MyBookingInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("9003", info.getStringExtra("bookingRef"));
    }
}
