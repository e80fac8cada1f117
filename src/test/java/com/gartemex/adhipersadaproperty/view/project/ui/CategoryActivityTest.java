package com.gartemex.adhipersadaproperty.view.project.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.AbsListView;

import com.gartemex.adhipersadaproperty.AppDriver;
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.view.projectmenu.ui.ProjectMenuActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

    /** Waits for the grid's (or list's) items, then taps the one at the position. */
    public static void tapItem(Activity screen, int gridId, int position) {
        AbsListView grid = screen.findViewById(gridId);
        AppDriver.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > position);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    @Test
    public void searchGoesFromTheCategoriesThroughAClusterToItsProducts() {
        Activity menu = ProjectMenuActivityTest.openProjectMenu("1001", 1);
        ProjectMenuActivityTest.tap(menu, 1);
        Activity categories = AppDriver.next();
        AppDriver.waitForText(categories, "Apartment");
        String screen = AppDriver.screen(categories);
        assertTrue(screen, screen.contains("Landed House") && screen.contains("Shophouse"));

        tapItem(categories, R.id.list_category, 0);
        Activity clusters = AppDriver.next();
        AppDriver.waitForText(clusters, "Cluster Kenanga Lestari");
        tapItem(clusters, R.id.list_cluster, 2);
        AppDriver.waitForText(clusters, "Coming soon");

        tapItem(clusters, R.id.list_cluster, 0);
        Activity products = AppDriver.next();
        AppDriver.waitForText(products, "Asri 60");
        screen = AppDriver.screen(products);
        assertTrue(screen, screen.contains("Cluster Kenanga Asri") && screen.contains("Asri 45")
                && !screen.contains("Indah 90"));

        tapItem(products, R.id.list_product, 1);
        Intent detail = AppDriver.nextIntent();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2502", detail.getStringExtra("productRef"));
    }
}
