/*
 * Opens templates of the first calculation as illustrations and checks their schedules. A KPR
 * template's illustration is saved under a new name and reopened from the list as the third row.
 * It is then sent by email, and a bad address is refused with a toast. An installment template
 * shows its instalments and hides the KPR section. Both the original and the saved copy are
 * compared against one constant schedule text.
 */
package com.gartemex.adhipersadaproperty.view.kpr.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.gartemex.adhipersadaproperty.AppDriver;
import com.gartemex.adhipersadaproperty.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class CalculationIlustasiActivityTest {
    /**
     * The booking fee of 5,000,000, two DPs of 85,000,000 and KPR of 675,000,000 add up to
     * 850,000,000. Each loan row gives tenor, rate, monthly instalment and total paid.
     * 1,070,420,969 over 120 months is about 8,920,174.74, shown rounded as 8,920,175, so the
     * total is not the shown instalment times 120.
     */
    private static final String KPR_SCHEDULE = "Booking Fee\n01/08/2025\n5,000,000\nDP 1\n10/09/2025\n85,000,000\n"
            + "DP 2\n10/10/2025\n85,000,000\nKPR\n10/11/2025\n675,000,000\n675,000,000\n"
            + "1\n10 Tahun\n10%\n8,920,175\n1,070,420,969\n2\n15 Tahun\n10%\n7,253,585\n1,305,645,218\n";

    /**
     * Row is the template's position in the list, and its illustration button opens the next
     * screen.
     */
    private static Activity openIllustration(Activity detail, int row) {
        ListView templates = detail.findViewById(R.id.list_template);
        templates.getChildAt(row).findViewById(R.id.btn_illustrasi).performClick();
        return AppDriver.next();
    }

    @Test
    public void illustrationSavedUnderANameShowsTheSameAndIsSentToAFriend() {
        Activity illustration = openIllustration(CalculationDetailActivityTest.openTemplates(), 0);
        // This is the last total of the schedule, so the whole table has loaded before it is read.
        AppDriver.waitForText(illustration, "1,305,645,218");
        String screen = AppDriver.screen(illustration);
        assertTrue(screen, screen.contains(KPR_SCHEDULE));

        illustration.findViewById(R.id.btn_save).performClick();
        AlertDialog dialog = (AlertDialog) AppDriver.dialog();
        ((EditText) dialog.findViewById(R.id.edt_template_name)).setText("Rencana B");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity detail = AppDriver.next();
        AppDriver.waitForText(detail, "Rencana B");

        // The saved template is row 2, after the two existing ones.
        Activity saved = openIllustration(detail, 2);
        AppDriver.waitForText(saved, "1,305,645,218");
        screen = AppDriver.screen(saved);
        assertTrue(screen, screen.contains(KPR_SCHEDULE));

        saved.findViewById(R.id.btn_send_to_friend).performClick();
        Activity send = AppDriver.next();
        EditText email = send.findViewById(R.id.edt_email);
        email.setText("teman@");
        send.findViewById(R.id.btn_send).performClick();
        // An invalid address is refused with a toast that names it, and the send screen stays
        // open.
        AppDriver.idleUntil(() -> "Invalid email address: teman@".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(send.isFinishing());
        email.setText("teman@example.com");
        send.findViewById(R.id.btn_send).performClick();
        AppDriver.idleUntil(send::isFinishing);
        JsonObject mail = AppDriver.server().store().find("calcSentMails", "to", "teman@example.com");
        assertEquals("Rencana B", Store.text(mail, "payTermName"));
        // The mail body ends with the KPR line, with its fields separated by two spaces.
        assertTrue(Store.text(mail, "body"), Store.text(mail, "body").endsWith("\nKPR  10/11/2025  675,000,000"));
    }

    @Test
    public void installmentTemplateShowsItsInstallmentsWithoutTheKprPart() {
        Activity illustration = openIllustration(CalculationDetailActivityTest.openTemplates(), 1);
        // The net 620,000,000, less the 5,000,000 booking fee and the 124,000,000 DP 1, leaves
        // 491,000,000. Over twelve instalments that is 40,916,666.67, shown as 40,916,667 for
        // Cicilan 12.
        AppDriver.waitForText(illustration, "Cicilan 12\n10/09/2026\n40,916,667");
        String screen = AppDriver.screen(illustration);
        assertTrue(screen, screen.contains("Cicilan\n620,000,000\nBooking Fee\n01/08/2025\n5,000,000\nDP 1\n10/09/2025\n124,000,000\n"));
        // GONE rather than empty, so the KPR section takes no space in the layout.
        assertEquals(View.GONE, illustration.findViewById(R.id.linear_by_kpr).getVisibility());
    }
}
