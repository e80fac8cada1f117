/*
 * Tests the product list of member 1001's first project. A unit type not yet on sale answers a tap
 * with a "Coming soon" snackbar. Because the member has joined this project, the NUP button goes
 * straight to NupTermActivity, carrying the project name.
 */
package com.gartemex.adhipersadaproperty.view.project.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.gartemex.adhipersadaproperty.AppDriver;
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.view.nup.ui.NupTermActivity;
import com.gartemex.adhipersadaproperty.view.projectmenu.ui.ProjectMenuActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductActivityTest {

    @Test
    public void aUnitTypeNotOnSaleShowsItsNoticeAndAJoinedMemberGoesOnToTheNupTerms() {
        Activity menu = ProjectMenuActivityTest.openProjectMenu("1001", 0);
        ProjectMenuActivityTest.tap(menu, 1);
        Activity products = AppDriver.next();
        AppDriver.waitForText(products, "Type 70/120");
        // The third unit type (position 2) is the one not on sale. The first two would open a
        // screen instead.
        CategoryActivityTest.tapItem(products, R.id.list_product, 2);
        CategoryActivityTest.waitForSnackbar(products, "Coming soon");

        products.findViewById(R.id.btn_NUP).performClick();
        Intent nup = AppDriver.nextIntent();
        assertEquals(NupTermActivity.class.getName(), nup.getComponent().getClassName());
        // The project name is passed as an extra, so the terms screen does not look it up again.
        assertEquals("Taman Melati Residence", nup.getStringExtra("projectName"));
    }
}
