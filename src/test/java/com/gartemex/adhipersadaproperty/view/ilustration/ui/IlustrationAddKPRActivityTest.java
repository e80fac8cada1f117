/*
 * Drives the app from the unit grid into the KPR illustration of unit M-01. It checks the price
 * breakdown, each bank's offers for the tenor and the payment schedule shown there. The
 * send-to-friend test reuses the helper, so changing its route or its wait text changes both
 * tests.
 */
package com.gartemex.adhipersadaproperty.view.ilustration.ui;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.gartemex.adhipersadaproperty.AppDriver;
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.view.project.ui.CategoryActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IlustrationAddKPRActivityTest {

    /** The KPR illustration of unit M-01 of Taman Melati Residence, once its answer shows. */
    static Activity openKprIllustrationOfM01() {
        Activity terms = UnitMappingActivityTest.openTermsOfM01();
        // Row 2 of the payment-term list is the KPR 15 Tahun term; row 0 opens the cash term's
        // discount dialog instead.
        CategoryActivityTest.tapItem(terms, R.id.list_payment_term, 2);
        Activity illustration = AppDriver.next();
        // This is the second bank block, so both offer blocks are on screen before the screen is
        // read.
        AppDriver.waitForText(illustration, "Bank Merdeka");
        return illustration;
    }

    @Test
    public void kprTermShowsTheBanksOffersForItsTenorAndAScheduleEndingInTheLoan() {
        String screen = AppDriver.screen(openKprIllustrationOfM01());
        assertTrue(screen, screen.contains("KPR 15 Tahun\nPrice: IDR 450,000,000\nDiscount 2%: IDR 9,000,000\n"
                + "Room discount: IDR 0\nNet price: IDR 441,000,000\nBank Nusantara\n15 Tahun\n"
                + "IDR 3,270,500 (7.5 % - 3 Tahun)\nIDR 3,885,187 (11 % - 12 Tahun)\nFixed 3 years, floating after\nPromo\n"
                + "Bank Merdeka\n15 Tahun\nIDR 3,422,655 (8.25 % - 5 Tahun)\nIDR 3,765,398 (10.5 % - 10 Tahun)\n"));
        // The schedule splits the 441,000,000 net price into a 5,000,000 booking fee, 83,200,000
        // for DP 1 and 352,800,000 for KPR, which is 80% of the net price. Each amount is followed
        // by the next row's label.
        assertTrue(screen, screen.contains("\n5,000,000\nDP 1\n") && screen.contains("\n83,200,000\nKPR\n")
                && screen.contains("\n352,800,000\nBooking\nSend to Friend\n"));
    }
}
