/*
 * Starts the app logged out, goes through onboarding to the login screen and logs in. It checks
 * the started intent and the login data kept in shared preferences. The registration tests share
 * these static helpers, using the same login route and reading the same preference file. A
 * successful agent login stores the name, member type and type code. A customer with empty fields
 * or a wrong password gets an error and is not logged in.
 */
package com.gartemex.adhipersadaproperty.view.loginregister.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.gartemex.adhipersadaproperty.AppDriver;
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.view.mainmenu.ui.MainMenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** Starts the app logged out and taps the onboarding button (btn_agent or btn_customer). */
    static Activity open(int button) {
        AppDriver.launch();
        return openFromLauncher(button);
    }

    /** The onboarding of the app just started, then the login screen its button opens. */
    static Activity openFromLauncher(int button) {
        // The first activity after launch is onboarding, and its button picks the agent or
        // customer login.
        Activity onboarding = AppDriver.next();
        onboarding.findViewById(button).performClick();
        return AppDriver.next();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static SharedPreferences prefs() {
        // Opens the preference file named pref with mode 0 (MODE_PRIVATE), where the login state
        // checked below is kept.
        return RuntimeEnvironment.getApplication().getSharedPreferences("pref", 0);
    }

    /** Logs in on the login screen and checks that the main menu opens as the member. */
    static void logIn(Activity login, String username, String password, String memberRef) {
        type(login, R.id.edt_username, username);
        type(login, R.id.edt_password, password);
        login.findViewById(R.id.btn_login).performClick();
        Intent menu = AppDriver.nextIntent();
        assertEquals(MainMenuActivity.class.getName(), menu.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK means the main menu replaces the back stack, so Back does not
        // return to the login screen.
        assertTrue((menu.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(prefs().getBoolean("isLogin", false));
        // memberRef is the account's reference on the server, 1001 for the seeded agent.
        assertEquals(memberRef, prefs().getString("isMemberRef", null));
        assertEquals(username, prefs().getString("isEmail", null));
    }

    @Test
    public void agentLogsInToTheMainMenu() {
        Activity login = open(R.id.btn_agent);
        assertTrue(AppDriver.screen(login).contains("Login Agent"));
        logIn(login, "agent@example.com", "agent123", "1001");
        assertEquals("Budi Santoso", prefs().getString("isName", null));
        assertEquals("Sales Agent", prefs().getString("isMemberType", null));
        assertEquals("3", prefs().getString("isMemberTypeCode", null));
    }

    @Test
    public void customerWithEmptyFieldsOrWrongPasswordIsRefused() {
        Activity login = open(R.id.btn_customer);
        login.findViewById(R.id.btn_login).performClick();
        // Empty fields are refused on the form: the password field shows the error and no toast
        // appears.
        assertEquals("Harus diisi", String.valueOf(((EditText) login.findViewById(R.id.edt_password)).getError()));
        assertNull(ShadowToast.getLatestToast());

        type(login, R.id.edt_username, "customer@example.com");
        type(login, R.id.edt_password, "wrong");
        login.findViewById(R.id.btn_login).performClick();
        // Waits for the server's answer, which is shown as a toast.
        AppDriver.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Wrong email or password", ShadowToast.getTextOfLatestToast());
        // No activity was started, so the user stays on the login screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(prefs().getBoolean("isLogin", false));
    }
}
