/*
 * One test removes member 1001's project from the My Projects list. The screen must restart itself
 * and the member must have no subscriptions left in the stub server.
 */
package com.gartemex.adhipersadaproperty.view.project.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.gartemex.adhipersadaproperty.AppDriver;
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.view.mainmenu.ui.MainMenuActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyListingActivityTest {

    @Test
    public void memberLeavesAJoinedProject() {
        Activity listing = MainMenuActivityTest.openEntry("1001", "My Projects");
        assertTrue(listing instanceof MyListingActivity);
        AppDriver.waitForText(listing, "TAMAN MELATI RESIDENCE");

        ListView list = listing.findViewById(R.id.list_my_listing);
        // The remove button only asks for confirmation. The positive button of that dialog
        // performs the leave.
        list.getChildAt(0).findViewById(R.id.btnRemove).performClick();
        ((AlertDialog) AppDriver.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The list refreshes by starting a new MyListingActivity and finishing the current one,
        // not by updating in place.
        assertEquals(MyListingActivity.class.getName(), AppDriver.nextIntent().getComponent().getClassName());
        assertTrue(listing.isFinishing());
        // The member had one subscription, so none must remain.
        assertTrue(AppDriver.server().store().where("subscriptions", "memberRef", "1001").isEmpty());
    }
}
