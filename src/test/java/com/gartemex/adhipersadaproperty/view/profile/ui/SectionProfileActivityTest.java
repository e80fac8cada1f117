/*
 * Robolectric tests drive the profile screen through AppDriver against the stub server. The first
 * test opens member 1002's profile from the main menu. It follows the first section to the edit
 * screen, then uses the last section's dialog to change the personal code and checks the server's
 * member row. The second test deletes that member's row before opening the profile. It checks that
 * the screen reports the missing member, finishes, and starts no other activity.
 */
package com.gartemex.adhipersadaproperty.view.profile.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.gartemex.adhipersadaproperty.AppDriver;
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.view.mainmenu.ui.MainMenuActivityTest;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class SectionProfileActivityTest {

    @Test
    public void customerSeesTheProfileAndChangesThePersonalCode() {
        Activity profile = MainMenuActivityTest.openEntry("1002", "Profile");
        assertTrue(profile instanceof SectionProfileActivity);
        ListView sections = profile.findViewById(R.id.list_section_profile);
        // The profile loads asynchronously. The wait lasts until the email field is set, the name
        // is saved in the "pref" preferences and all six section rows exist. Tapping earlier would
        // find no child view at the position.
        AppDriver.idleUntil(() -> ((SectionProfileActivity) profile).email1 != null
                && profile.getSharedPreferences("pref", 0).getString("isName", "").equals("Siti Rahma")
                && sections.getChildCount() == 6);

        // Row 0 must start EditProfileActivity with the email loaded from the server as an extra.
        // Starting that intent shows the same member's full name.
        sections.performItemClick(sections.getChildAt(0), 0, 0);
        Intent edit = AppDriver.nextIntent();
        assertEquals(EditProfileActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("customer@example.com", edit.getStringExtra("email1"));
        String screen = AppDriver.screen(AppDriver.start(edit));
        assertTrue(screen, screen.contains("fullname: Siti Rahma"));

        // The sixth row (position 5) opens the personal-code dialog. The code is typed as
        // "PS-2002", but the member row is then expected to hold "2002" under projectPsRef.
        sections.performItemClick(sections.getChildAt(5), 5, 5);
        AlertDialog dialog = (AlertDialog) AppDriver.dialog();
        ((EditText) dialog.findViewById(R.id.edt_ps_code)).setText("PS-2002");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.idleUntil(() -> "Personal code changed to PS-2002".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2002", Store.text(AppDriver.server().store().find("members", "memberRef", "1002"), "projectPsRef"));
    }

    @Test
    public void aProfileTheServerDoesNotKnowShowsWhyAndClosesOnce() {
        AppDriver.launchLoggedIn("1002");
        Activity menu = AppDriver.next();
        JsonArray members = AppDriver.server().store().table("members");
        // The row is removed from the live stub table after login but before the tap. This way
        // only the profile lookup fails, not the menu.
        members.remove(AppDriver.server().store().find("members", "memberRef", "1002"));
        MainMenuActivityTest.tap(menu, "Profile");
        Activity profile = AppDriver.next();
        AppDriver.idleUntil(() -> "Member 1002 not found".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(profile.isFinishing());
        // A null next activity shows the failed load closes the screen without opening any other
        // screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
