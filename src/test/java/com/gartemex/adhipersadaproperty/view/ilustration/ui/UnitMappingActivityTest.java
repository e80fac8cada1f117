/*
 * Reaches a project's unit grid through the project menu and checks how units, blocks and statuses
 * are shown. It also checks which taps lead on to a unit's payment terms. The helpers are public
 * or package-visible, so the illustration tests can start from the grid or from the terms of unit
 * M-01. The other tests cover failures and teardown: a route answering 500, categories that fail
 * to load, a screen recreated while its wait dialog shows, and the slider thread that has to end
 * once the terms screen is destroyed.
 */
package com.gartemex.adhipersadaproperty.view.ilustration.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartemex.adhipersadaproperty.AppDriver;
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.view.project.ui.CategoryActivityTest;
import com.gartemex.adhipersadaproperty.view.projectmenu.ui.ProjectMenuActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class UnitMappingActivityTest {

    /** The unit grid of Taman Melati Residence, reached by member 1001 from its booking tile and units screen. */
    public static Activity openGridOfTamanMelati() {
        // This is position 0 of member 1001's projects; position 1 leads to Grand Kenanga City in
        // the tests below.
        Activity menu = ProjectMenuActivityTest.openProjectMenu("1001", 0);
        ProjectMenuActivityTest.tap(menu, 4);
        return openGrid(AppDriver.next());
    }

    static Activity openGrid(Activity units) {
        units.findViewById(R.id.btn_unit_mapping).performClick();
        return AppDriver.next();
    }

    /** The payment-term screen of unit M-01 of Taman Melati Residence, chosen on the grid. */
    public static Activity openTermsOfM01() {
        Activity grid = openGridOfTamanMelati();
        // A cell's text is the unit number and product type joined by a newline, and the whole
        // text has to match exactly.
        tapText(grid, "M-01\nType 36/72");
        return AppDriver.next();
    }

    /** Waits for a view that shows exactly the text (a grid cell, a block name), then taps it. */
    public static void tapText(Activity screen, String text) {
        // The one-element array lets the lambda pass the found view out, because a lambda cannot
        // assign to a local variable.
        View[] found = new View[1];
        // Polls the whole window until a match appears, so cells filled in after a server answer
        // are found too.
        AppDriver.idleUntil(() -> (found[0] = find(screen.getWindow().getDecorView(), text)) != null);
        found[0].performClick();
    }

    /**
     * Depth-first search that returns the first TextView, in child order, whose whole text equals
     * the given text, or null when none does. A view that is not a ViewGroup ends the loop at
     * once, so only the view itself is compared.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void categoryAndClusterLeadToTheUnitGridWhereOnlyAnAvailableUnitOpensItsTerms() {
        Activity menu = ProjectMenuActivityTest.openProjectMenu("1001", 1);
        ProjectMenuActivityTest.tap(menu, 4);
        Activity categories = AppDriver.next();
        CategoryActivityTest.tapItem(categories, R.id.list_category, 0);
        Activity clusters = AppDriver.next();
        CategoryActivityTest.tapItem(clusters, R.id.list_cluster, 0);
        Activity units = AppDriver.next();
        AppDriver.waitForText(units, "B-01");
        AppDriver.waitForText(units, "Cluster Kenanga Asri");
        String screen = AppDriver.screen(units);
        // A-02 is missing from the units list but appears on the grid as sold. The A-01 row shows
        // 600,000,000 less a 60,000,000 discount as 540,000,000.
        assertTrue(screen, screen.contains("Grand Kenanga City\nCluster Kenanga Asri\nUnit Mapping\nA-01\nAsri 45\n"
                + "45 m2 / 90 m2\nIDR 600,000,000\nIDR 60,000,000\nIDR 540,000,000\nA-04\n") && !screen.contains("A-02"));

        Activity grid = openGrid(units);
        AppDriver.waitForText(grid, "B-02");
        AppDriver.waitForText(grid, "Sold(2 Unit)");
        screen = AppDriver.screen(grid);
        // The legend counts three available and two sold units. Columns 01 to 04 and rows A and B
        // come before the cells.
        assertTrue(screen, screen.contains("Available(3 Unit)\nSold(2 Unit)\nBooked\n")
                && screen.contains("01\n02\n03\n04\nA\nB\nA-01\nAsri 45\nA-02\n"));

        // A sold unit and a unit that is neither sold nor available each show a toast and open
        // nothing; only A-04 leads on.
        tapText(grid, "A-02\nAsri 45");
        assertEquals("Unit A-02 is sold.", ShadowToast.getTextOfLatestToast());
        tapText(grid, "A-03\nAsri 60");
        assertEquals("This unit is not available.", ShadowToast.getTextOfLatestToast());
        tapText(grid, "A-04\nAsri 60");
        Activity terms = AppDriver.next();
        AppDriver.waitForText(terms, "KPR 15 Tahun");
        screen = AppDriver.screen(terms);
        // The terms show the cash term's net price: 865,000,000 less 10% is 778,500,000.
        assertTrue(screen, screen.contains("Landed House\nAsri 60\nA-04\n60 m2 / 112 m2\nStreet\nSouth\nIDR 865,000,000\n"
                + "Cash Keras\nDiscount 10%\nDP 0%\nIDR 778,500,000\n"));
    }

    @Test
    public void theGridShowsAUnitWithNoStatusYetAndWhatArrivesWhenUnitsOrBlocksFail() {
        Activity menu = ProjectMenuActivityTest.openProjectMenu("1001", 0);
        // A unit with an empty status is added to the store before the grid loads. It still gets a
        // cell, which adds column 05 after 04.
        AppDriver.server().store().table("ilusUnits").add(Store.json("projectRef", "101", "clusterRef", "1201",
                "blockName", "M", "unitRef", "7005", "unitNo", "M-05", "productRef", "1501", "unitStatus", ""));
        ProjectMenuActivityTest.tap(menu, 4);
        AppDriver.waitForText(openGrid(AppDriver.next()), "04\n05\nM\nM-01\nType 36/72\n");

        // Each route fails in turn on a freshly opened project menu. When the units fail, block
        // row M is still drawn; when the blocks fail, the column headers still are. Both cases
        // show the same error toast.
        for (String route : new String[]{"getListBlockProductColorSvc", "getListUnitSvc"}) {
            menu = ProjectMenuActivityTest.openProjectMenu("1001", 0);
            AppDriver.server().failRoute(route, 500);
            ProjectMenuActivityTest.tap(menu, 4);
            AppDriver.waitForText(openGrid(AppDriver.next()), route.equals("getListUnitSvc") ? "\nM\n" : "01\n02\n03\n04\n");
            assertEquals("Terjadi kesalahan", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void categoriesThatFailToLoadShowTheRetryBar() {
        Activity menu = ProjectMenuActivityTest.openProjectMenu("1001", 1);
        AppDriver.server().failRoute("getListCategorySvc", 500);
        ProjectMenuActivityTest.tap(menu, 4);
        Activity categories = AppDriver.next();
        // A 500 from the category route leaves the category screen with the offline bar and its
        // retry button.
        AppDriver.waitForText(categories, "You are offline.\nRETRY");
    }

    @Test
    public void turningTheCategoriesWhileTheyLoadLeavesNoWaitDialogBehind() {
        ProjectMenuActivityTest.tap(ProjectMenuActivityTest.openProjectMenu("1001", 1), 4);
        // Only the intent is taken, so the test can build the activity itself and keep its
        // controller for recreate.
        Intent intent = AppDriver.nextIntent();
        // The server answers once the store is free again, so the categories are still loading.
        synchronized (AppDriver.server().store()) {
            ActivityController<IlustrationCategoryActivity> categories =
                    Robolectric.buildActivity(IlustrationCategoryActivity.class, intent).setup();
            Dialog wait = AppDriver.dialog();
            assertNotNull(wait);
            // Recreating destroys the first instance while it is still waiting, and its wait
            // dialog has to go with it.
            categories.recreate();
            assertFalse(wait.isShowing());
        }
    }

    @Test
    public void leavingAUnitsTermsStopsTheirImageSlider() throws InterruptedException {
        Activity grid = openGridOfTamanMelati();
        // This records the threads alive before the tap, so the slider's thread can be told apart
        // as a new one.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        tapText(grid, "M-01\nType 36/72");
        ActivityController<IlustrationPaymentTermActivity> terms =
                Robolectric.buildActivity(IlustrationPaymentTermActivity.class, AppDriver.nextIntent()).setup();
        AppDriver.waitForText(terms.get(), "KPR 15 Tahun");
        Thread slider = null;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // java.util.Timer names its thread Timer- followed by a number. If several new threads
            // match, the last one iterated is kept.
            slider = !before.contains(thread) && thread.getName().startsWith("Timer-") ? thread : slider;
        }
        assertNotNull(slider);
        terms.get().onBackPressed();
        terms.pause().stop().destroy();
        // Waits up to two seconds for the thread to end; a thread still alive after that fails the
        // test.
        slider.join(2000);
        assertFalse(slider.isAlive());
    }
}
