/*
 * Logs in as member 1001, opens the first saved calculation and checks its templates screen. The
 * illustration tests reuse the helper and open a template from the same screen. Deleting a
 * template goes through a confirm dialog and a toast. The deletion is checked both on screen and
 * in the stub server's table.
 */
package com.gartemex.adhipersadaproperty.view.kpr.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import com.gartemex.adhipersadaproperty.AppDriver;
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.view.mainmenu.ui.MainMenuActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CalculationDetailActivityTest {

    /** Logged in as 1001, from the main menu's calculation list to the templates of its first calculation. */
    static Activity openTemplates() {
        Activity list = MainMenuActivityTest.openEntry("1001", "My Calculations");
        AppDriver.waitForText(list, "Taman Melati Residence");
        ListView calculations = list.findViewById(R.id.list_calculation);
        // Clicks the first row as the user would, passing its view, position 0 and id 0.
        calculations.performItemClick(calculations.getChildAt(0), 0, 0);
        Activity detail = AppDriver.next();
        AppDriver.waitForText(detail, "Cicilan 12x");
        return detail;
    }

    @Test
    public void calculationListOpensItsTemplatesAndADeletedTemplateIsGone() {
        Activity detail = openTemplates();
        String screen = AppDriver.screen(detail);
        // Each template shows its name, cluster and type, and payment kind. KPR DP 20% is row 0
        // and Cicilan 12x is row 1.
        assertTrue(screen, screen.contains("Taman Melati Residence\nKPR DP 20%\n[ Cluster Anggrek Tipe 45 ]\nKPR/KPA\n"
                + "Cicilan 12x\n[ Cluster Anggrek Tipe 36 ]\nCicilan\n"));

        ListView templates = detail.findViewById(R.id.list_template);
        // Row 1's bin button asks for confirmation, and the positive button of the latest alert
        // gives it.
        templates.getChildAt(1).findViewById(R.id.btn_rubish).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idleUntil(() -> "Template Cicilan 12x deleted".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppDriver.screen(detail).contains("Cicilan 12x"));
        // Calculation 1 showed two templates, and one remains after the deletion.
        assertEquals(1, AppDriver.server().store().where("calcPayTerms", "calcUserProjectRef", "1").size());
    }
}
