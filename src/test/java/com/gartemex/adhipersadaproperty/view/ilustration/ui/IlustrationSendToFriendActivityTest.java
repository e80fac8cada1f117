/*
 * Opens the KPR illustration of unit M-01, sends it by email and reads the result from the stub
 * server's store. The message comes prefilled with the term and project. A list that holds one
 * malformed address is refused on the send screen. A valid list becomes one stored mail addressed
 * to all recipients.
 */
package com.gartemex.adhipersadaproperty.view.ilustration.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.gartemex.adhipersadaproperty.AppDriver;
import com.gartemex.adhipersadaproperty.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class IlustrationSendToFriendActivityTest {

    @Test
    public void kprIllustrationIsSentToEachAddressAndAnInvalidAddressIsRefused() {
        IlustrationAddKPRActivityTest.openKprIllustrationOfM01().findViewById(R.id.btn_send_to_friend).performClick();
        Activity send = AppDriver.next();
        EditText email = send.findViewById(R.id.edt_email);
        assertEquals("For info, berikut terlampir ilustrasi pembayaran KPR 15 Tahun Taman Melati Residence\nTerima kasih.",
                ((EditText) send.findViewById(R.id.edt_message)).getText().toString());

        email.setText("teman@example.com, rekan@");
        send.findViewById(R.id.btn_send).performClick();
        // The condition holds at once, so the error checked below has to be set without waiting on
        // any answer.
        AppDriver.idleUntil(() -> true);
        assertEquals("enter a valid email address", email.getError());
        assertFalse(send.isFinishing());

        email.setText("teman@example.com, rekan@example.com");
        send.findViewById(R.id.btn_send).performClick();
        AppDriver.idleUntil(send::isFinishing);
        // Two addresses give one mail, and the refused attempt stored none.
        assertEquals(1, AppDriver.server().store().table("ilusSentMails").size());
        // The addresses are kept comma-joined, with the space typed after the comma dropped.
        JsonObject mail = AppDriver.server().store().find("ilusSentMails", "to", "teman@example.com,rekan@example.com");
        String body = Store.text(mail, "body");
        // 352,800,000 is the KPR amount of the schedule, and 3,270,500 is the first bank's
        // instalment for the 15-year tenor.
        assertTrue(body, body.startsWith("For info, berikut terlampir ilustrasi pembayaran KPR 15 Tahun")
                && body.contains("  352,800,000\nKPR 15 Tahun, Bank Nusantara: IDR 3,270,500\n"));
    }
}
