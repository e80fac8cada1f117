/*
 * Registers a customer from a booking. The booking code and birth date are checked together, then
 * a password is set and the customer is logged in with type code 1. A date that does not match
 * keeps the user on the form with a message.
 */
package com.gartemex.adhipersadaproperty.view.loginregister.ui;

import static com.gartemex.adhipersadaproperty.view.loginregister.ui.LoginActivityTest.prefs;
import static com.gartemex.adhipersadaproperty.view.loginregister.ui.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.gartemex.adhipersadaproperty.AppDriver;
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.view.mainmenu.ui.MainMenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegisterCustomerActivityTest {

    @Test
    public void customerRegistersWithBookingCodeAndBirthDate() {
        Activity login = LoginActivityTest.open(R.id.btn_customer);
        login.findViewById(R.id.btn_register).performClick();
        Activity form = AppDriver.next();
        // The code is typed in lower case, yet it matches once the birth date is right.
        type(form, R.id.ed_spu, "bk0001");
        type(form, R.id.ed_tglLahir, "13/05/1988");
        form.findViewById(R.id.btnNext).performClick();
        // 13/05/1988 is one day off the booking's date, so the pair is refused.
        AppDriver.waitForText(form, "Booking code and birth date do not match a booking");

        type(form, R.id.ed_tglLahir, "12/05/1988");
        form.findViewById(R.id.btnNext).performClick();
        Activity password = AppDriver.next();
        String screen = AppDriver.screen(password);
        // The password screen shows the booking's customer name and email.
        assertTrue(screen, screen.contains("Dewi Lestari") && screen.contains("dewi@example.com"));
        type(password, R.id.edt_password, "dewi2024");
        password.findViewById(R.id.btn_save).performClick();

        Activity finish = AppDriver.next();
        assertTrue(AppDriver.screen(finish).contains("dewi@example.com"));
        assertTrue(prefs().getBoolean("isLogin", false));
        // Type code 1 marks a customer, against codes 2 to 4 for the agent types.
        assertEquals("1", prefs().getString("isMemberTypeCode", null));
        finish.findViewById(R.id.btn_continue).performClick();
        assertEquals(MainMenuActivity.class.getName(), AppDriver.nextIntent().getComponent().getClassName());
    }
}
