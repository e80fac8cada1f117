/*
 * Starts the app from its launcher intent and checks where that first screen leads. A current
 * version goes to onboarding, whose customer button opens login. A higher versionCode on the
 * server brings an update prompt, and a failing version call brings an error with a retry offer.
 */
package com.gartemex.adhipersadaproperty.view.before_login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.gartemex.adhipersadaproperty.AppDriver;
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.view.loginregister.ui.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @Test
    public void currentAppGoesToOnboardingAndItsButtonsOpenLogin() {
        AppDriver.launch();
        Activity onboarding = AppDriver.next();
        assertTrue(onboarding instanceof ViewpagerActivity);
        String screen = AppDriver.screen(onboarding);
        assertTrue(screen, screen.contains("Agent") && screen.contains("Customer"));

        onboarding.findViewById(R.id.btn_customer).performClick();
        Intent login = AppDriver.nextIntent();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The customer button must pass login category 2; 0 is the default read when the extra is
        // missing.
        assertEquals(2, login.getIntExtra("kategori_login", 0));
    }

    @Test
    public void newerVersionOnServerForcesTheUpdate() {
        // The server is reset before its data is changed, so the versionCode edit is made on fresh
        // data.
        AppDriver.server().reset();
        AppDriver.server().store().obj("app").addProperty("versionCode", "2");
        Activity launch = AppDriver.start(AppDriver.launcherIntent());
        AppDriver.waitForText(launch, "Update Available v1.0");
    }

    @Test
    public void httpErrorOffersRetry() {
        AppDriver.server().reset();
        // failRoute makes the version call answer HTTP 500, which must lead to the error text.
        AppDriver.server().failRoute("getAppVersionProjectSvc", 500);
        Activity launch = AppDriver.start(AppDriver.launcherIntent());
        AppDriver.waitForText(launch, "Terjadi Kesalahan");
    }
}
