/*
 * Opens the project menu for member 1001 and taps item 5 to reach the gallery groups. It checks
 * that the first group opens only its own images, under a title holding the group's name.
 */
package com.gartemex.adhipersadaproperty.view.gallery.ui;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.gartemex.adhipersadaproperty.AppDriver;
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.view.project.ui.CategoryActivityTest;
import com.gartemex.adhipersadaproperty.view.projectmenu.ui.ProjectMenuActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryGalleryActivityTest {

    @Test
    public void aGalleryGroupOpensItsImages() {
        Activity menu = ProjectMenuActivityTest.openProjectMenu("1001", 0);
        ProjectMenuActivityTest.tap(menu, 5);
        Activity groups = AppDriver.next();
        AppDriver.waitForText(groups, "Facilities");
        assertTrue(AppDriver.screen(groups).contains("Show Unit"));

        // Row 0 must be Show Unit: the images screen must carry that title and show none of
        // another group's images, such as the pool.
        CategoryActivityTest.tapItem(groups, R.id.list, 0);
        Activity images = AppDriver.next();
        AppDriver.waitForText(images, "Master bedroom");
        String screen = AppDriver.screen(images);
        assertTrue(screen, screen.contains("Gallery - Show Unit") && screen.contains("Living room")
                && !screen.contains("Swimming pool"));
    }
}
