/*
 * Registers new agents through the sign-up form and the member-type list. It checks where each
 * type leads and what ends up in shared preferences and in the stub store. Position 0 is Property
 * Agency with type code 2, position 1 is Sales Agent with code 3, and position 2 is the in-house
 * type with code 4. The helpers fill the form, wait for the three types, confirm the alert a
 * choice raises and check the finish screen. Each test then reads as a choice followed by its
 * outcome.
 */
package com.gartemex.adhipersadaproperty.view.loginregister.ui;

import static com.gartemex.adhipersadaproperty.view.loginregister.ui.LoginActivityTest.prefs;
import static com.gartemex.adhipersadaproperty.view.loginregister.ui.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.gartemex.adhipersadaproperty.AppDriver;
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.view.mainmenu.ui.MainMenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class RegisterAgentTypeActivityTest {

    /** Login (agent) -> Register -> the sign-up form filled -> the member types, loaded. */
    private static ListView memberTypes(String email) {
        Activity login = LoginActivityTest.open(R.id.btn_agent);
        login.findViewById(R.id.btn_register).performClick();
        Activity form = AppDriver.next();
        type(form, R.id.edt_fullname, "Rudi Hartono");
        type(form, R.id.edt_birth_date, "10/10/1990");
        type(form, R.id.edt_phone, "081377778888");
        type(form, R.id.edt_email, email);
        type(form, R.id.edt_password, "rahasia1");
        form.findViewById(R.id.btn_next).performClick();
        Activity types = AppDriver.next();
        ListView list = types.findViewById(R.id.list_agent_type);
        // The list is filled from a server answer, and the wait ends once all three member types
        // are in.
        AppDriver.idleUntil(() -> list.getAdapter().getCount() == 3);
        return list;
    }

    private static void confirm() {
        // The confirm dialog appears only after the choice is handled, so the helper waits for it
        // before pressing its positive button.
        AppDriver.idleUntil(() -> AppDriver.dialog() instanceof AlertDialog);
        ((AlertDialog) AppDriver.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** The finish screen opened for the email, with the member stored as logged in. */
    private static Activity finished(String email, String memberTypeCode) {
        Activity finish = AppDriver.next();
        assertTrue(finish instanceof RegisterFinishActivity);
        assertTrue(AppDriver.screen(finish).contains(email));
        assertTrue(prefs().getBoolean("isLogin", false));
        assertEquals(email, prefs().getString("isEmail", null));
        assertEquals(memberTypeCode, prefs().getString("isMemberTypeCode", null));
        return finish;
    }

    @Test
    public void salesAgentRegistersAndLogsInAgainLater() {
        ListView list = memberTypes("rudi@example.com");
        // A null view is enough for the item click here; position and id are both 1.
        list.performItemClick(null, 1, 1);
        confirm();
        Activity finish = finished("rudi@example.com", "3");
        finish.findViewById(R.id.btn_continue).performClick();
        assertEquals(MainMenuActivity.class.getName(), AppDriver.nextIntent().getComponent().getClassName());

        // Logged out, the new member signs in from the start of the app.
        prefs().edit().clear().commit();
        AppDriver.start(AppDriver.launcherIntent());
        // The new member got reference 1003 and logs in with the password from the form.
        LoginActivityTest.logIn(LoginActivityTest.openFromLauncher(R.id.btn_agent), "rudi@example.com", "rahasia1", "1003");
        assertEquals("Rudi Hartono", prefs().getString("isName", null));
    }

    @Test
    public void aRegisteredEmailWithAnotherPasswordIsSentBackToTheFormUnlogged() {
        ListView list = memberTypes("agent@example.com");
        list.performItemClick(null, 1, 1);
        confirm();
        Activity form = AppDriver.next();
        assertTrue(form instanceof RegisterStepOneActivity);
        assertTrue(AppDriver.screen(form).contains("Email already registered. Please log in."));
        assertFalse(prefs().getBoolean("isLogin", false));
    }

    @Test
    public void propertyAgencyRegistersWithACompanyFoundByItsCode() {
        ListView list = memberTypes("agency@example.com");
        list.performItemClick(null, 0, 0);
        Activity agency = AppDriver.next();
        assertTrue(agency instanceof RegisterPropertyAgencyActivity);
        type(agency, R.id.txt_company_code, "AG002");
        // Validating the company code fills in the principal's name and disables that field.
        agency.findViewById(R.id.btn_validate).performClick();
        EditText principle = agency.findViewById(R.id.txtPrincipleName);
        AppDriver.idleUntil(() -> principle.getText().toString().equals("Rina Kusuma"));
        assertFalse(principle.isEnabled());
        agency.findViewById(R.id.btnFinishRegister).performClick();
        confirm();
        finished("agency@example.com", "2");
        assertEquals("Property Agency", prefs().getString("isMemberType", null));
        // The member row in the store keeps the agency's company reference, 2 for code AG002.
        assertEquals("2", Store.text(AppDriver.server().store().find("members", "username", "agency@example.com"),
                "agencyCompanyRef"));
    }

    @Test
    public void inhouseAgentRegistersOnlyWithAKnownInhouseCode() {
        ListView list = memberTypes("inhouse@example.com");
        list.performItemClick(null, 2, 2);
        Activity inhouse = AppDriver.next();
        assertTrue(AppDriver.screen(inhouse).contains("Inhouse"));
        EditText code = inhouse.findViewById(R.id.txtInhouseCode);
        code.setText("INH-WRONG");
        inhouse.findViewById(R.id.btn_validate).performClick();
        // Each validation raises a confirm dialog before the code is checked.
        confirm();
        // A wrong code shows its error on the code field and logs no one in.
        AppDriver.idleUntil(() -> "In-house code not found".equals(String.valueOf(code.getError())));
        assertFalse(prefs().getBoolean("isLogin", false));

        code.setText("INH-ADHI-01");
        inhouse.findViewById(R.id.btn_validate).performClick();
        confirm();
        // A known code finishes the registration with type code 4.
        finished("inhouse@example.com", "4");
    }
}
