/*
 * Tests the news of member 1001's first project. The search field filters titles regardless of
 * case. A card's header image opens NewsDetailActivity with a two-page slider. Menu entry 7 reuses
 * the same list layout for promotions with one item. The static openCard helper is shared with
 * other tests.
 */
package com.gartemex.adhipersadaproperty.view.project.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.gartemex.adhipersadaproperty.AppDriver;
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.view.news.ui.NewsDetailActivity;
import com.gartemex.adhipersadaproperty.view.projectmenu.ui.ProjectMenuActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsProjectActivityTest {

    /** Taps the header image of the news card at the position. */
    public static void openCard(Activity news, int position) {
        ListView list = news.findViewById(R.id.list_news);
        // The card is built from the adapter, so the tap does not depend on the card being laid
        // out. Only the header image opens the detail.
        list.getAdapter().getView(position, null, list).findViewById(R.id.img_header).performClick();
    }

    @Test
    public void theSearchFindsATitleWhateverItsCaseAndTheNewsOpensWithItsSlider() {
        Activity menu = ProjectMenuActivityTest.openProjectMenu("1001", 0);
        ProjectMenuActivityTest.tap(menu, 6);
        Activity news = AppDriver.next();
        AppDriver.waitForText(news, "Topping Off of Cluster Melati");
        ListView list = news.findViewById(R.id.list_news);
        // Two items are present before any search, giving the baseline for the filtered count.
        assertEquals(2, list.getAdapter().getCount());

        ((EditText) news.findViewById(R.id.edt_search)).setText("PHOTO");
        AppDriver.waitForText(news, "Photo Tour of the Show Unit");
        assertEquals(1, list.getAdapter().getCount());
        ((EditText) news.findViewById(R.id.edt_search)).setText("TOPPING");
        AppDriver.waitForText(news, "Topping Off of Cluster Melati");
        openCard(news, 0);
        Activity detail = AppDriver.next();
        assertTrue(detail instanceof NewsDetailActivity);
        ViewPager slider = detail.findViewById(R.id.pager_news);
        // The slider's pages load after the detail opens, so the test waits until its adapter
        // holds two.
        AppDriver.idleUntil(() -> slider.getAdapter().getCount() == 2);
        String screen = AppDriver.screen(detail);
        assertTrue(screen, screen.contains("Topping Off of Cluster Melati") && screen.contains("handover starts in December"));

        // The menu activity is still alive underneath, so entry 7 can be tapped without reopening
        // it.
        ProjectMenuActivityTest.tap(menu, 7);
        Activity promos = AppDriver.next();
        AppDriver.waitForText(promos, "Early Bird Discount 5%");
        assertEquals(1, ((ListView) promos.findViewById(R.id.list_news)).getAdapter().getCount());
    }
}
