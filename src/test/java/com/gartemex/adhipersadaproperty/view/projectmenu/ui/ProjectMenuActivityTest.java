/*
 * Robolectric tests of the project menu: openProjectMenu reaches it from a member's project list
 * by clicking a project's image, and tap clicks one tile of its grid. The tests check which screen
 * each tile opens, what changes when the member has not joined the project, and how a category
 * with several clusters changes the target. The other screens' tests reuse both helpers to reach
 * their own screens.
 */
package com.gartemex.adhipersadaproperty.view.projectmenu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gartemex.adhipersadaproperty.AppDriver;
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.view.gallery.ui.CategoryGalleryActivity;
import com.gartemex.adhipersadaproperty.view.ilustration.ui.IlustrationClusterActivity;
import com.gartemex.adhipersadaproperty.view.ilustration.ui.IlustrationProductActivity;
import com.gartemex.adhipersadaproperty.view.logbook.ui.LogBookSectionActivity;
import com.gartemex.adhipersadaproperty.view.nup.ui.NupTermActivity;
import com.gartemex.adhipersadaproperty.view.project.ui.CategoryActivity;
import com.gartemex.adhipersadaproperty.view.project.ui.ClusterActivity;
import com.gartemex.adhipersadaproperty.view.project.ui.DownloadActivity;
import com.gartemex.adhipersadaproperty.view.project.ui.NewsProjectActivity;
import com.gartemex.adhipersadaproperty.view.project.ui.ProductActivity;
import com.gartemex.adhipersadaproperty.view.project.ui.ProjectDetailActivity;
import com.gartemex.adhipersadaproperty.view.project.ui.ProjectActivityTest;
import com.gartemex.adhipersadaproperty.view.report.ui.ReportProjectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProjectMenuActivityTest {

    /** The project menu of the project at the position of the member's project list. */
    public static Activity openProjectMenu(String memberRef, int position) {
        Activity projects = ProjectActivityTest.openProjectList(memberRef);
        ProjectActivityTest.card(projects, position).findViewById(R.id.imgProject).performClick();
        Activity menu = AppDriver.next();
        RecyclerView grid = menu.findViewById(R.id.list_menu);
        // Waits until the grid has an adapter and at least one laid-out tile, so a tap right after
        // the return finds a view holder instead of an empty grid.
        AppDriver.idleUntil(() -> grid.getAdapter() != null && grid.getChildCount() > 0);
        return menu;
    }

    /** Taps the tile at the position, scrolled into view. */
    public static void tap(Activity menu, int position) {
        RecyclerView grid = menu.findViewById(R.id.list_menu);
        // RecyclerView creates view holders only for laid-out positions, so a tile off screen has
        // none until it is scrolled in; the wait below covers the layout pass after the scroll.
        grid.scrollToPosition(position);
        AppDriver.idleUntil(() -> grid.findViewHolderForAdapterPosition(position) != null);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.btn_main_menu).performClick();
    }

    @Test
    public void eachTileOfAOneClusterProjectOpensItsScreen() {
        // Member 1001 and the first project of the list; the screen text must hold both the
        // project name and the "Search Unit" tile label.
        Activity menu = openProjectMenu("1001", 0);
        String screen = AppDriver.screen(menu);
        assertTrue(screen, screen.contains("Taman Melati Residence") && screen.contains("Search Unit"));

        // Expected targets of tiles 0 to 9 in grid order; tiles 6 and 7 both open
        // NewsProjectActivity, and the loop taps all ten.
        Class<?>[] targets = {ProjectDetailActivity.class, ProductActivity.class, DownloadActivity.class,
                NupTermActivity.class, IlustrationProductActivity.class, CategoryGalleryActivity.class,
                NewsProjectActivity.class, NewsProjectActivity.class, LogBookSectionActivity.class,
                ReportProjectActivity.class};
        for (int i = 0; i < targets.length; i++) {
            tap(menu, i);
            Intent intent = AppDriver.nextIntent();
            // The launched intent is compared by class name, and starting it must give an
            // activity, so a tile that fires an intent its screen can't open still fails.
            assertEquals(targets[i].getName(), intent.getComponent().getClassName());
            assertNotNull(AppDriver.start(intent));
        }

        // Tile 0 is ProjectDetailActivity in the list above; its WhatsApp button must address the
        // WhatsApp package with a wa.me link to the project's number.
        tap(menu, 0);
        Activity detail = AppDriver.next();
        detail.findViewById(R.id.btn_whatsapp).performClick();
        Intent whatsapp = AppDriver.nextIntent();
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals("https://wa.me/6281311112222", whatsapp.getDataString());
    }

    @Test
    public void aProjectNotJoinedShowsTheNoticeForNupAndItsCategoriesForSearch() {
        // Member 1002 and the second project, which this member has not joined; tile 3,
        // NupTermActivity in the first test, here shows a notice on the menu itself.
        Activity menu = openProjectMenu("1002", 1);
        tap(menu, 3);
        String screen = AppDriver.screen(menu);
        assertTrue(screen, screen.contains("You have not joined Grand Kenanga City yet"));
        // The notice is dismissed so the next tap reaches the grid.
        AppDriver.dialog().dismiss();

        // Tile 1, ProductActivity for a one-cluster project, opens CategoryActivity here, and the
        // NUP button on that screen must be visible.
        tap(menu, 1);
        Intent search = AppDriver.nextIntent();
        assertEquals(CategoryActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(View.VISIBLE, AppDriver.start(search).findViewById(R.id.btn_NUP).getVisibility());
    }

    @Test
    public void oneCategoryWithSeveralClustersOpensTheClustersOfThatCategory() {
        // The third project of member 1001 has one category with several clusters, so tile 1 skips
        // the category list and goes to the clusters of category 1301.
        Activity menu = openProjectMenu("1001", 2);
        tap(menu, 1);
        Intent search = AppDriver.nextIntent();
        assertEquals(ClusterActivity.class.getName(), search.getComponent().getClassName());
        // getLongExtra falls back to 0, so a missing categoryRef fails this check instead of
        // passing.
        assertEquals(1301, search.getLongExtra("categoryRef", 0));

        tap(menu, 4);
        Intent booking = AppDriver.nextIntent();
        // Tile 4, IlustrationProductActivity in the first test, goes to the cluster level with the
        // same category.
        assertEquals(IlustrationClusterActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals(1301, booking.getLongExtra("categoryRef", 0));
    }
}
