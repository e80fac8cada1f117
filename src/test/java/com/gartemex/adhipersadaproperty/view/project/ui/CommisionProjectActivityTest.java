/*
 * Tests the commission screen of member 1001's first project. The static open helper reaches it
 * through menu entry 10 and waits for the rate "2.5 %", which appears only once the terms have
 * loaded. The test checks the fee, member ID and payment note on screen. It then changes the
 * member ID in the dialog and checks both the toast and the memberCode stored in the stub server's
 * subscription row.
 */
package com.gartemex.adhipersadaproperty.view.project.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.gartemex.adhipersadaproperty.AppDriver;
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.view.projectmenu.ui.ProjectMenuActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class CommisionProjectActivityTest {

    /** The commission screen of the member's first project, opened from its project menu. */
    public static Activity open() {
        Activity menu = ProjectMenuActivityTest.openProjectMenu("1001", 0);
        ProjectMenuActivityTest.tap(menu, 10);
        Activity commission = AppDriver.next();
        AppDriver.waitForText(commission, "2.5 %");
        return commission;
    }

    @Test
    public void showsTheTermsAndChangesTheMemberId() {
        Activity commission = open();
        String screen = AppDriver.screen(commission);
        assertTrue(screen, screen.contains("IDR 1,500,000") && screen.contains("AG-1001")
                && screen.contains("paid in two stages"));

        commission.findViewById(R.id.btn_change_member_id).performClick();
        AlertDialog dialog = (AlertDialog) AppDriver.dialog();
        ((EditText) dialog.findViewById(R.id.edt_member_code)).setText("AG-1001-B");
        // The positive button sends the new code. The toast and the stored row are checked only
        // after that.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.idleUntil(() -> "Your member ID is now AG-1001-B".equals(ShadowToast.getTextOfLatestToast()));
        // The new code must reach member 1001's subscription row, not just the screen.
        assertEquals("AG-1001-B", Store.text(AppDriver.server().store().find("subscriptions", "memberRef", "1001"), "memberCode"));
    }
}
