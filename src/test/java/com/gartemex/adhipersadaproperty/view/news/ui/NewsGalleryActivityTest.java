/*
 * Reaches a project's news from the project menu's tile at index 6 and opens the news card at
 * index 1. It checks that a picture news shows its three images in a grid, and that tapping one
 * opens a full-screen pager on that same image.
 */
package com.gartemex.adhipersadaproperty.view.news.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.gartemex.adhipersadaproperty.AppDriver;
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.view.project.ui.NewsProjectActivityTest;
import com.gartemex.adhipersadaproperty.view.projectmenu.ui.ProjectMenuActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsGalleryActivityTest {

    @Test
    public void aPictureNewsShowsItsImagesAndOpensTheOneTappedFullScreen() {
        Activity menu = ProjectMenuActivityTest.openProjectMenu("1001", 0);
        ProjectMenuActivityTest.tap(menu, 6);
        Activity news = AppDriver.next();
        AppDriver.waitForText(news, "Topping Off of Cluster Melati");
        NewsProjectActivityTest.openCard(news, 1);
        Activity gallery = AppDriver.next();
        assertTrue(gallery instanceof NewsGalleryActivity);
        GridView grid = gallery.findViewById(R.id.grid_news_gallery);
        // The gallery's images load after the screen opens, so the count is polled.
        AppDriver.idleUntil(() -> grid.getAdapter().getCount() == 3);

        // getView builds the cell for position 2 outside of layout. Clicking its image opens the
        // pager, which must start at index 2.
        grid.getAdapter().getView(2, null, grid).findViewById(R.id.img_item_list_news_gallery).performClick();
        Activity image = AppDriver.next();
        ViewPager pager = image.findViewById(R.id.pager_news);
        AppDriver.idleUntil(() -> pager.getAdapter().getCount() == 3);
        assertEquals(2, pager.getCurrentItem());
    }
}
