/*
 * Opens the reports screen from tile 9 of member 1001's first project menu and generates two
 * reports. The first row gives a report whose text and stored record are checked. The second row
 * is refused and must leave no record behind.
 */
package com.gartemex.adhipersadaproperty.view.report.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.gartemex.adhipersadaproperty.AppDriver;
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.view.projectmenu.ui.ProjectMenuActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class ReportProjectActivityTest {

    /**
     * Builds the row's view from the adapter with no view to reuse, so the button is reached
     * whether or not the row is laid out.
     */
    private static void generate(Activity reports, int position) {
        ListView list = reports.findViewById(R.id.list);
        list.getAdapter().getView(position, null, list).findViewById(R.id.btn_generate).performClick();
    }

    @Test
    public void aReportIsGeneratedForAJoinedProjectAndRefusedForAnother() {
        Activity menu = ProjectMenuActivityTest.openProjectMenu("1001", 0);
        ProjectMenuActivityTest.tap(menu, 9);
        Activity reports = AppDriver.next();
        AppDriver.waitForText(reports, "Grand Kenanga City");

        generate(reports, 0);
        AppDriver.waitForText(reports, "Sales Dashboard no. 1 of Taman Melati Residence: 2 of 3 unit types on sale, 2 commissions");
        // The first generated report gets generatedRef "1" in the stub server's store and must
        // belong to member 1001.
        assertEquals("1001", Store.text(AppDriver.server().store().find("generatedReports", "generatedRef", "1"), "userRef"));
        AppDriver.dialog().dismiss();

        generate(reports, 1);
        AppDriver.waitForText(reports, "You have no report at this project");
        // The refusal must not store a second report.
        assertTrue(AppDriver.server().store().find("generatedReports", "generatedRef", "2") == null);
    }
}
