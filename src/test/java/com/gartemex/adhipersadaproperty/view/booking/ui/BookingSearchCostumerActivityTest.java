/*
 * Tests the buyer search that comes before booking unit M-02 on installments. The shared helper
 * logs member 1001 in, stores a room discount of 0 and the net price in the app's shared
 * preferences, and opens the search with the refs of the unit and its payment term. It then fills
 * in the name and birth date and taps search. One test follows a search that finds nobody through
 * registration, buyer data, background and review to the stored booking. The other covers a search
 * with several results, then one with a single result.
 */
package com.gartemex.adhipersadaproperty.view.booking.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.gartemex.adhipersadaproperty.AppDriver;
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.SessionManager;
import com.gartemex.adhipersadaproperty.view.project.ui.CategoryActivityTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class BookingSearchCostumerActivityTest {

    /** The buyer search for unit M-02 of Taman Melati Residence on installments (no room discount), as member 1001. */
    private static Activity search(String name, String birthDate) {
        AppDriver.launchLoggedIn("1001");
        // The intent started after login is consumed here, so the tests' own next and nextIntent
        // calls are not handed it.
        AppDriver.nextIntent();
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        // A discount of "0" is what the first test relies on: the discount row must be hidden and
        // the stored booking must hold bookingDisc 0.
        session.setStringToSP("discRoomPrice", "0");
        session.setStringToSP("netPriceInVat", "441750000");
        Activity search = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), BookingSearchCostumerActivity.class)
                .putExtra("dbMasterRef", "11").putExtra("projectRef", "101").putExtra("categoryRef", "1101")
                .putExtra("clusterRef", "1201").putExtra("productRef", "1501").putExtra("unitRef", "7002")
                .putExtra("termRef", "902").putExtra("termNo", "1"));
        // Waiting for the term label means the screen has loaded its data before the fields are
        // filled in.
        AppDriver.waitForText(search, "Cicilan 12x");
        ((EditText) search.findViewById(R.id.edit_fullname)).setText(name);
        ((EditText) search.findViewById(R.id.edit_birthdate)).setText(birthDate);
        search.findViewById(R.id.btn_search).performClick();
        return search;
    }

    @Test
    public void aBuyerTheSearchDoesNotFindIsRegisteredAndBookedWithoutRoomDiscount() {
        Activity search = search("Rina Kusuma", "21/04/1992");
        assertEquals(View.GONE, search.findViewById(R.id.layout_disc).getVisibility());

        // With no buyer found, the next screen must be registration, with the typed name already
        // filled in.
        Activity create = AppDriver.next();
        assertEquals("Rina Kusuma", ((EditText) create.findViewById(R.id.edit_fullname)).getText().toString());
        create.findViewById(R.id.btn_save).performClick();
        Activity buyer = AppDriver.next();
        // Buyer details fill in after the screen opens, so the test waits for the name before
        // typing the mobile and KTP numbers.
        AppDriver.idleUntil(() -> "Rina Kusuma".equals(((EditText) buyer.findViewById(R.id.edit_fullname)).getText().toString()));
        ((EditText) buyer.findViewById(R.id.edit_mobile)).setText("081377712345");
        ((EditText) buyer.findViewById(R.id.edit_ktp_id)).setText("3174056104920002");
        buyer.findViewById(R.id.btn_next).performClick();
        Activity background = AppDriver.next();
        AppDriver.waitForText(background, "Launching");
        background.findViewById(R.id.btn_next).performClick();
        AppDriver.next().findViewById(R.id.btn_save).performClick();

        assertEquals(BookingPaymentMethodActivity.class.getName(), AppDriver.nextIntent().getComponent().getClassName());
        // The booking is found by its unit, and the customer by the booking's memberCostumerRef,
        // so the checks below are on the customer linked to this booking.
        JsonObject booking = AppDriver.server().store().find("bookings", "unitRef", "7002");
        JsonObject customer = AppDriver.server().store().find("customers", "memberCustomerRef", Store.text(booking, "memberCostumerRef"));
        // The joined fields are category 1101, discount 0, the net price 441750000 stored by the
        // helper, and the new buyer's name and mobile.
        assertEquals("1101 0 441750000 Rina Kusuma 081377712345", String.join(" ", Store.text(booking, "categoryRef"),
                Store.text(booking, "bookingDisc"), Store.text(booking, "netPriceAmt"), Store.text(customer, "customerName"),
                Store.text(customer, "customerHP")));
    }

    @Test
    public void severalBuyersFoundAreListedAndTheOneTappedIsChosen() {
        Activity search = search("andi", "10/10/1990");
        // The expected text holds two rows with the same name and date, so both matches must be
        // listed before one is tapped.
        AppDriver.waitForText(search, "Andi Wijaya\n10/10/1990\nAndi Wijaya\n10/10/1990");
        // The register button must be hidden whenever the search finds buyers.
        assertEquals(View.GONE, search.findViewById(R.id.btn_register_customer).getVisibility());
        // Position 1 is the second row; the preference check below expects its member ref, 2002,
        // stored under isMemberCostumerRef.
        CategoryActivityTest.tapItem(search, R.id.list_search_customer, 1);
        Intent buyer = AppDriver.nextIntent();
        assertEquals(BookingInformasiCustomerActivity.class.getName(), buyer.getComponent().getClassName());
        assertEquals("2002", search.getSharedPreferences("pref", 0).getString("isMemberCostumerRef", null));
        AppDriver.waitForText(AppDriver.start(buyer), "andi.wijaya@example.com");

        // Back on the list, a new search that finds one buyer goes on with that one.
        ((EditText) search.findViewById(R.id.edit_fullname)).setText("dewi");
        ((EditText) search.findViewById(R.id.edit_birthdate)).setText("05/03/1987");
        search.findViewById(R.id.btn_search).performClick();
        assertEquals(BookingInformasiCustomerActivity.class.getName(), AppDriver.nextIntent().getComponent().getClassName());
        assertEquals("2003", search.getSharedPreferences("pref", 0).getString("isMemberCostumerRef", null));
        // Idling one second lets the list take the second search's results before the screen text
        // is read; the first results must be gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String screen = AppDriver.screen(search);
        assertTrue(screen, screen.contains("Dewi Lestari\n05/03/1987") && !screen.contains("Andi Wijaya"));
    }
}
