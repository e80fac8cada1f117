/*
 * Tests the download list of member 1001's first project. Only that project's files are listed.
 * Tapping the second file saves it into the public downloads folder with a toast. Sharing it
 * produces a chooser whose wrapped intent carries an image type and a stream URI from the app's
 * file provider.
 */
package com.gartemex.adhipersadaproperty.view.project.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.ListView;

import com.gartemex.adhipersadaproperty.AppDriver;
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.view.projectmenu.ui.ProjectMenuActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {

    @Test
    public void aDownloadedImageIsSharedAsAnImage() {
        Activity menu = ProjectMenuActivityTest.openProjectMenu("1001", 0);
        ProjectMenuActivityTest.tap(menu, 2);
        Activity downloads = AppDriver.next();
        AppDriver.waitForText(downloads, "Price List");
        String screen = AppDriver.screen(downloads);
        // "Grand Kenanga" names another project, so its absence shows the list is limited to the
        // opened project.
        assertTrue(screen, screen.contains("Brochure Taman Melati") && !screen.contains("Grand Kenanga"));

        CategoryActivityTest.tapItem(downloads, R.id.list, 1);
        // The saved name keeps the space of the title encoded as "%20" and sits in a "gartemex"
        // folder under the public downloads directory.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "gartemex/Site%20Plan.jpg");
        AppDriver.idleUntil(() -> "Site Plan is downloaded".equals(ShadowToast.getTextOfLatestToast()));
        // A non-empty file shows bytes were written, not only that the toast appeared.
        assertTrue(file.length() > 0);

        // On a device the downloads folder lies in the external storage the file provider shares from.
        ShadowEnvironment.setExternalStorageDirectory(file.getParentFile().getParentFile().getParentFile().toPath());
        ListView list = downloads.findViewById(R.id.list);
        list.getAdapter().getView(1, null, list).findViewById(R.id.ic_action_shared).performClick();
        // The started intent is a chooser. The real share intent is read from its EXTRA_INTENT
        // extra.
        Intent share = AppDriver.nextIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.gartemex.adhipersadaproperty.provider", stream.getAuthority());
    }
}
