/*
 * Tests the customer search that starts an NUP order, on a 360x740 dp screen so the result list
 * has room to lay out rows. A search with no match opens the customer form without a customer ref.
 * A search with several matches lists them, and the tapped row passes its ref on and stores it in
 * preferences. Registering a customer creates it in the stub server's store and passes the new
 * ref, name and birth date to the form. The second test keeps a search in flight by holding the
 * store's lock and checks that the old rows are gone meanwhile.
 */
package com.gartemex.adhipersadaproperty.view.nup.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.gartemex.adhipersadaproperty.AppDriver;
import com.gartemex.adhipersadaproperty.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.Store;

/** On a phone of today's size, where the list of customers found has room below the search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class NupSearchCustomerActivityTest {

    /**
     * Fills name and birth date and taps search. Depending on the matches, the result is a started
     * form or rows in the list, which each caller reads.
     */
    private static void find(Activity search, String name, String birthDate) {
        ((EditText) search.findViewById(R.id.edit_fullname)).setText(name);
        ((EditText) search.findViewById(R.id.edit_birthdate)).setText(birthDate);
        search.findViewById(R.id.btn_cari).performClick();
    }

    @Test
    public void noCustomerGivesANewOneSeveralGiveAListAndARegisteredOneGoesOnWithItsRef() {
        // reset starts from the store's initial rows, so the registered customer below gets ref
        // 2004.
        AppDriver.server().reset();
        Activity search = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), NupSearchCustomerActivity.class)
                .putExtra("dbMasterRef", "11").putExtra("projectRef", "101")
                .putExtra("projectName", "Taman Melati Residence").putExtra("nupAmt", "5000000").putExtra("isEditNUPAmt", "0"));

        find(search, "Rina Kusuma", "12/12/1992");
        Intent form = AppDriver.nextIntent();
        assertEquals(NupInformasiCustomerActivity.class.getName(), form.getComponent().getClassName());
        // No match: the form starts with no memberCustomerRef.
        assertNull(form.getStringExtra("memberCustomerRef"));

        find(search, "andi", "10/10/1990");
        // Row 1 of the results for "andi" carries ref 2002.
        NupTermActivityTest.tapRow(search, R.id.list_search_customer, 1);
        form = AppDriver.nextIntent();
        assertEquals("2002", form.getStringExtra("memberCustomerRef"));
        // The chosen ref is also kept in the "pref" file under isMemberCostumerRef.
        assertEquals("2002", search.getSharedPreferences("pref", 0).getString("isMemberCostumerRef", null));

        search.findViewById(R.id.txt_register_customer).performClick();
        Activity create = AppDriver.next();
        ((EditText) create.findViewById(R.id.edit_fullname)).setText("Rina Kusuma");
        ((EditText) create.findViewById(R.id.edit_birthdate)).setText("12/12/1992");
        create.findViewById(R.id.btn_save).performClick();
        form = AppDriver.nextIntent();
        // The new customer's ref, name and birth date all travel to the form.
        assertEquals("2004 Rina Kusuma 12/12/1992", form.getStringExtra("memberCustomerRef") + " "
                + form.getStringExtra("fullname") + " " + form.getStringExtra("birthdate"));
        assertEquals("Rina Kusuma", Store.text(AppDriver.server().store().find("customers", "memberCustomerRef", "2004"), "customerName"));
    }

    @Test
    public void aNewSearchTakesTheRowsOfTheLastOneAwayWhileItRuns() {
        Activity search = NupTermActivityTest.search();
        find(search, "andi", "10/10/1990");
        NupTermActivityTest.tapRow(search, R.id.list_search_customer, 1);
        AppDriver.nextIntent();
        ListView list = search.findViewById(R.id.list_search_customer);
        // Holding the store's lock is what keeps the new search unanswered, so the list is checked
        // while the search runs.
        synchronized (AppDriver.server().store()) {
            find(search, "andi", "10/10/1990");
            // Running the main looper's queued work first means any clearing of the list has
            // already happened when its children are counted.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, list.getChildCount());
        }
        // After the lock is released the results arrive again, and row 0 carries ref 2001.
        NupTermActivityTest.tapRow(search, R.id.list_search_customer, 0);
        assertEquals("2001", AppDriver.nextIntent().getStringExtra("memberCustomerRef"));
    }
}
