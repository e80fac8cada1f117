/*
 * Follows bookings from the terms screen onward. The long test opens the payment terms of unit
 * M-01 and creates an illustration with a room discount. It books the unit and passes through
 * terms, buyer search, buyer data, background and review. It then pays the booking fee by bank
 * transfer with a camera photo of the receipt and finds the booking in My Booking with its
 * schedule. After saving and paying, it checks what the server's store holds. The short test
 * covers terms answered with status 201, where no checkbox is needed.
 */
package com.gartemex.adhipersadaproperty.view.booking.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.gartemex.adhipersadaproperty.AppDriver;
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.view.ilustration.ui.UnitMappingActivityTest;
import com.gartemex.adhipersadaproperty.view.mainmenu.ui.MainMenuActivityTest;
import com.gartemex.adhipersadaproperty.view.nup.ui.NupTermActivityTest;
import com.gartemex.adhipersadaproperty.view.project.ui.CategoryActivityTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookingTermActivityTest {

    /** Taps the button of the row of the list (a row's action). */
    public static void tapRowButton(Activity screen, int listId, int position, int buttonId) {
        ListView list = screen.findViewById(listId);
        // The adapter fills once data arrives, so the helper waits until the row exists; position
        // is zero-based.
        AppDriver.idleUntil(() -> list.getAdapter().getCount() > position);
        // getView with a null convertView builds a new row view bound to that position, and the
        // click goes to that view's button rather than to a row on screen.
        list.getAdapter().getView(position, null, list).findViewById(buttonId).performClick();
    }

    @Test
    public void aMemberBooksAnAvailableUnitPaysItsFeeByTransferAndFindsItInMyBooking() throws IOException {
        // The media provider from the NUP test is registered under authority "media" before the
        // receipt photo is delivered below.
        Robolectric.setupContentProvider(NupTermActivityTest.MediaProvider.class, "media");
        Activity terms = UnitMappingActivityTest.openTermsOfM01();
        CategoryActivityTest.tapItem(terms, R.id.list_payment_term, 0);
        Dialog dialog = AppDriver.dialog();
        ((EditText) dialog.findViewById(R.id.edt_disc)).setText("10000000");
        dialog.findViewById(R.id.btn_create_illustration).performClick();
        Activity illustration = AppDriver.next();
        AppDriver.waitForText(illustration, "Pelunasan");
        illustration.findViewById(R.id.btn_booking).performClick();

        Activity term = AppDriver.next();
        AppDriver.waitForText(term, "The booking fee holds the unit for 14 days.");
        // Next must stay disabled until the terms checkbox is ticked.
        assertFalse(term.findViewById(R.id.btn_next).isEnabled());
        ((CheckBox) term.findViewById(R.id.cb_term)).setChecked(true);
        term.findViewById(R.id.btn_next).performClick();

        Activity search = AppDriver.next();
        AppDriver.waitForText(search, "Cash Keras");
        String screen = AppDriver.screen(search);
        assertTrue(screen, screen.contains("M-01\n") && screen.contains("IDR 10,000,000\n") && screen.contains("IDR 395,000,000\n"));
        ((EditText) search.findViewById(R.id.edit_fullname)).setText("dewi");
        ((EditText) search.findViewById(R.id.edit_birthdate)).setText("05/03/1987");
        search.findViewById(R.id.btn_search).performClick();

        // One buyer found: the data the server holds, completed with the KTP number.
        Activity buyer = AppDriver.next();
        EditText mobile = buyer.findViewById(R.id.edit_mobile);
        // One buyer found goes straight to buyer data; waiting for the mobile number makes sure
        // the server's record has been filled in.
        AppDriver.idleUntil(() -> "081355503003".equals(mobile.getText().toString()));
        ((EditText) buyer.findViewById(R.id.edit_ktp_id)).setText("3174055503870001");
        buyer.findViewById(R.id.btn_next).performClick();

        Activity background = AppDriver.next();
        Spinner event = background.findViewById(R.id.spn_sales_event);
        // Index 1 is the second of two entries; the review must show "Property expo" and the
        // booking must store salesEvent 2.
        AppDriver.idleUntil(() -> event.getCount() == 2);
        event.setSelection(1);
        assertEquals(View.GONE, background.findViewById(R.id.choice_job_status).getVisibility());
        ((EditText) background.findViewById(R.id.edit_note)).setText("Wants the keys before June");
        background.findViewById(R.id.btn_next).performClick();

        Activity review = AppDriver.next();
        screen = AppDriver.screen(review);
        assertTrue(screen, screen.contains("Buyer: Dewi Lestari\nMobile: 081355503003\n") && screen.contains("Sales event: Property expo\n")
                && screen.contains("Room discount: IDR 10,000,000\nNet price: IDR 395,000,000"));
        review.findViewById(R.id.btn_save).performClick();

        Activity methods = AppDriver.next();
        JsonObject booking = AppDriver.server().store().find("bookings", "unitRef", "7001");
        // Joined fields: buyer 2003, salesEvent 2, moneySource 1, jobStatus 0, salaryMethod 0,
        // discount 10000000, net price 395000000 and isPayment 0.
        assertEquals("2003 2 1 0 0 10000000 395000000 0", String.join(" ", Store.text(booking, "memberCostumerRef"),
                Store.text(booking, "salesEvent"), Store.text(booking, "moneySource"), Store.text(booking, "jobStatus"),
                Store.text(booking, "salaryMethod"), Store.text(booking, "bookingDisc"), Store.text(booking, "netPriceAmt"),
                Store.text(booking, "isPayment")));
        // Saving the booking must also mark unit 7001 with status "B" in the ilusUnits table.
        assertEquals("B", Store.text(AppDriver.server().store().find("ilusUnits", "unitRef", "7001"), "unitStatus"));
        AppDriver.waitForText(methods, "Booking fee: IDR 5,000,000");
        CategoryActivityTest.tapItem(methods, R.id.list_payment_method, 0);

        Activity transfer = AppDriver.next();
        AppDriver.waitForText(transfer, "1230004567890");
        Spinner banks = transfer.findViewById(R.id.list_bank_tranfer);
        // Five banks are expected; setSelection(2) picks the third, which must read "Mandiri" and
        // be stored as bankRef 8.
        AppDriver.idleUntil(() -> banks.getCount() == 5);
        banks.setSelection(2);
        ((EditText) transfer.findViewById(R.id.edit_account_name)).setText("Dewi Lestari");
        ((EditText) transfer.findViewById(R.id.edit_account_number)).setText("1310099887");
        transfer.findViewById(R.id.img_receipt).performClick();
        // receiveResult hands the screen a 400 by 300 camera result built by the NUP test's
        // helper, as if the photo were taken after the receipt image was tapped.
        shadowOf(transfer).receiveResult(NupTermActivityTest.camera(transfer, 400, 300), Activity.RESULT_OK, null);
        // Waiting on the selected bank's text also gives the main looper time to handle the photo
        // result before confirm is tapped.
        AppDriver.idleUntil(() -> "Mandiri".equals(((TextView) banks.getSelectedView()).getText().toString()));
        transfer.findViewById(R.id.btn_confirm).performClick();

        Activity finish = AppDriver.next();
        // The booking code is read from the stored booking, because the confirmation screen must
        // quote it.
        String code = Store.text(booking, "bookingCode");
        assertTrue(AppDriver.screen(finish).contains("The booking fee of " + code + " has been sent"));
        // The payment is linked to the booking by bookingRef and must carry bankRef 8 from the
        // chosen bank.
        assertEquals("8", Store.text(AppDriver.server().store().find("bookingPayments", "bookingRef", Store.text(booking, "bookingRef")), "bankRef"));

        // Later, in My Booking: the booking waits for verification, with its schedule.
        AppDriver.start(AppDriver.launcherIntent());
        // The launcher is started again to reach the main menu, where My Booking is tapped.
        MainMenuActivityTest.tap(AppDriver.next(), "My Booking");
        Activity myBooking = AppDriver.next();
        AppDriver.waitForText(myBooking, code + "\nTaman Melati Residence\nCluster Melati\nM\nM-01\nDewi Lestari\nWaiting for verification");
        // Row 2, the third, must be the new booking; its waiting-verification button opens the
        // booking info.
        tapRowButton(myBooking, R.id.list_my_booking, 2, R.id.btn_waiting_verification);
        Activity info = AppDriver.next();
        AppDriver.waitForText(info, "Pelunasan");
        AppDriver.waitForText(info, "IDR 5,000,000 sent from");
        screen = AppDriver.screen(info);
        // 390,000,000 appears twice in the schedule: the 395,000,000 net price less the 5,000,000
        // booking fee already sent.
        assertTrue(screen, screen.contains("IDR 5,000,000 sent from Mandiri (Dewi Lestari, 1310099887)")
                && screen.contains("Booking Fee\n") && screen.contains("\n390,000,000\n390,000,000\n"));
    }

    @Test
    public void termsAnsweredWithStatus201LetTheMemberGoOnAtOnce() {
        AppDriver.server().reset();
        Activity term = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), BookingTermActivity.class)
                .putExtra("projectRef", "102").putExtra("dbMasterRef", "12").putExtra("projectName", "Grand Kenanga City"));
        // With a 201 answer, next must become enabled with no ticking, and the checkbox must stay
        // hidden.
        AppDriver.idleUntil(() -> term.findViewById(R.id.btn_next).isEnabled());
        assertEquals(View.GONE, term.findViewById(R.id.cb_term).getVisibility());
        term.findViewById(R.id.btn_next).performClick();
        assertEquals(BookingSearchCostumerActivity.class.getName(), AppDriver.nextIntent().getComponent().getClassName());
    }
}
