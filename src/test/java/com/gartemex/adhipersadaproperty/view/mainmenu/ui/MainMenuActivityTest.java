/*
 * Drives the main menu under Robolectric: a logged-in launch, finding menu entries by their label,
 * and tapping them. The two tests check the menu's contents, push registration and logout.
 * openEntry, tap and entry are static so other screens' tests can reach their own screen from the
 * menu. entry does the lookup and tap only adds the click on the entry's button. The member data
 * and the saved push token are read from the stub server's store.
 */
package com.gartemex.adhipersadaproperty.view.mainmenu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartemex.adhipersadaproperty.AppDriver;
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.gcm.GCMRegistrationIntentService;
import com.gartemex.adhipersadaproperty.view.before_login.ui.ViewpagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

    /** Logs the member in and taps the main menu's entry of that name; returns the screen it opens. */
    public static Activity openEntry(String memberRef, String entry) {
        // The first screen after the launch is taken as the menu, and the screen after the tap is
        // what the entry opened.
        AppDriver.launchLoggedIn(memberRef);
        tap(AppDriver.next(), entry);
        return AppDriver.next();
    }

    /** Taps the main menu's entry of that name. */
    public static void tap(Activity menu, String entry) {
        entry(menu, entry).findViewById(R.id.btn_main_menu).performClick();
    }

    /** The main menu's entry of that name, scrolled into view. */
    private static View entry(Activity menu, String entry) {
        // Walks the adapter position by position and matches the exact label text. A RecyclerView
        // has no view holder for a row that is not laid out, so each row is scrolled into view
        // before it is read. If no row matches it throws an AssertionError, so calling entry alone
        // is enough to check that an entry exists.
        RecyclerView list = menu.findViewById(R.id.list_menu);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // The condition is already true; the call only gives queued layout work a chance to
            // run before the holder is read.
            AppDriver.idleUntil(() -> true);
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            if (entry.contentEquals(((TextView) item.findViewById(R.id.name)).getText())) {
                return item;
            }
        }
        throw new AssertionError("no main-menu entry " + entry);
    }

    @Test
    public void loggedInMemberSeesTheMenuAndTheDeviceIsRegisteredForPush() {
        AppDriver.launchLoggedIn("1001");
        Activity menu = AppDriver.next();
        assertTrue(menu instanceof MainMenuActivity);
        assertTrue(AppDriver.screen(menu).contains("Budi Santoso"));
        // Each lookup fails the test if its label is missing, so the loop asserts that all eight
        // entries are shown.
        for (String entry : new String[]{"Projects", "My Projects", "Profile", "KPR Calculator", "My Calculations", "My NUP", "Check Document", "Logout"}) {
            entry(menu, entry);
        }

        // Robolectric records the registration service the menu started instead of running it, so
        // the test runs it by hand next.
        Intent register = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(GCMRegistrationIntentService.class.getName(), register.getComponent().getClassName());
        // The token reaches the store asynchronously after the start command, hence the wait
        // below.
        Robolectric.buildIntentService(GCMRegistrationIntentService.class, register).create().startCommand(0, 1);
        AppDriver.idleUntil(() -> AppDriver.server().store().find("gcmTokens", "memberRef", "1001") != null);
        assertFalse(Store.text(AppDriver.server().store().find("gcmTokens", "memberRef", "1001"), "GCMToken").isEmpty());
    }

    @Test
    public void logoutClearsTheLoginAndReturnsToOnboarding() {
        AppDriver.launchLoggedIn("1002");
        Activity menu = AppDriver.next();
        tap(menu, "Logout");

        // Logout must ask for the onboarding screen, clear isLogin in the "pref" file and finish
        // the menu.
        assertEquals(ViewpagerActivity.class.getName(), AppDriver.nextIntent().getComponent().getClassName());
        assertFalse(menu.getSharedPreferences("pref", 0).getBoolean("isLogin", false));
        assertTrue(menu.isFinishing());
    }
}
