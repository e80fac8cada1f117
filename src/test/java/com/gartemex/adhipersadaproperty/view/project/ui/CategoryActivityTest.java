/*
 * Robolectric test walks the search of member 1001's second project. It goes from the category
 * list through a cluster list to a product list and a product-detail intent. It also checks which
 * entries answer with a "Coming soon" snackbar instead of opening a screen. The static helpers
 * tapItem and waitForSnackbar are reused by other screen tests. Both poll with AppDriver.idleUntil
 * because lists and snackbars appear only after asynchronous loads.
 */
package com.gartemex.adhipersadaproperty.view.project.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.TextView;

import com.gartemex.adhipersadaproperty.AppDriver;
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.view.projectmenu.ui.ProjectMenuActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

    /** Waits for the list's items, then taps the one at the position. */
    public static void tapItem(Activity screen, int listId, int position) {
        AdapterView<?> list = screen.findViewById(listId);
        // An adapter can be set before its data arrives, so the count must exceed the position.
        // For example, position 2 needs at least three items.
        AppDriver.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        // The row view is built from the adapter instead of taken from the list's children, so the
        // tap works even for rows not laid out. The position is also passed as the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Waits for the screen's snackbar to show the text. */
    public static void waitForSnackbar(Activity screen, String text) {
        AppDriver.idleUntil(() -> {
            // The snackbar's text view is looked up again on each poll because it joins the view
            // tree only once the snackbar is shown.
            TextView snackbar = screen.findViewById(com.google.android.material.R.id.snackbar_text);
            return snackbar != null && text.contentEquals(snackbar.getText());
        });
    }

    @Test
    public void searchGoesFromTheCategoriesThroughAClusterToItsProducts() {
        // Index 1 picks member 1001's second project. The NUP dialog later reports that the member
        // has not joined it.
        Activity menu = ProjectMenuActivityTest.openProjectMenu("1001", 1);
        ProjectMenuActivityTest.tap(menu, 1);
        Activity categories = AppDriver.next();
        AppDriver.waitForText(categories, "Apartment");
        String screen = AppDriver.screen(categories);
        assertTrue(screen, screen.contains("Landed House") && screen.contains("Shophouse"));
        // The third category stays on this screen and only shows a snackbar.
        tapItem(categories, R.id.list_category, 2);
        waitForSnackbar(categories, "Coming soon");
        categories.findViewById(R.id.btn_NUP).performClick();
        AppDriver.waitForText(categories, "You have not joined Grand Kenanga City yet");
        // The join-status dialog is closed so the next tap reaches the category list.
        AppDriver.dialog().dismiss();

        tapItem(categories, R.id.list_category, 0);
        Activity clusters = AppDriver.next();
        AppDriver.waitForText(clusters, "Cluster Kenanga Lestari");
        tapItem(clusters, R.id.list_cluster, 2);
        waitForSnackbar(clusters, "Coming soon");

        tapItem(clusters, R.id.list_cluster, 0);
        Activity products = AppDriver.next();
        AppDriver.waitForText(products, "Asri 60");
        screen = AppDriver.screen(products);
        // The product list must hold only the tapped cluster's entries, so "Indah 90" must not
        // appear.
        assertTrue(screen, screen.contains("Cluster Kenanga Asri") && screen.contains("Asri 45")
                && !screen.contains("Indah 90"));
        tapItem(products, R.id.list_product, 1);
        Intent detail = AppDriver.nextIntent();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The second product (position 1) must pass productRef "2502" to ProductDetailActivity.
        assertEquals("2502", detail.getStringExtra("productRef"));

        // A category of one cluster skips the cluster step; the product list is labelled by that cluster.
        tapItem(categories, R.id.list_category, 1);
        // The categories screen is still alive, so tapping it again starts a new product screen
        // directly.
        Activity shophouses = AppDriver.next();
        AppDriver.waitForText(shophouses, "Shophouse 3 Floors");
        assertTrue(AppDriver.screen(shophouses).contains("Kenanga Business Park"));
    }
}
