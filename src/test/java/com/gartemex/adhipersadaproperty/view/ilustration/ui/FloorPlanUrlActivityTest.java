/*
 * Checks the floor plan web page of block M. The WebView must load the URL from the intent with
 * mixed content never allowed. The test then fetches the same page itself to find each unit's
 * button call. tapUnit calls the registered JavaScript interface directly with the arguments
 * written in the page, as the button would. A sold unit must give a toast, an available one must
 * open its payment terms, and a failing unit status call must give a connection toast.
 */
package com.gartemex.adhipersadaproperty.view.ilustration.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.gartemex.adhipersadaproperty.AppDriver;
import com.gartemex.adhipersadaproperty.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class FloorPlanUrlActivityTest {

    /** Does what the page's button of the unit does: hands the arguments of its call to the app. */
    private static void tapUnit(Activity floorPlan, String page, String unitNo) {
        // The regex picks the tagUnitClicked call whose fourth argument is the unit number; groups
        // 1 to 4 capture the other four arguments, each made only of word characters and possibly
        // empty.
        Matcher call = Pattern.compile("tagUnitClicked\\('(\\w*)','(\\w*)','(\\w*)','" + unitNo + "','(\\w*)'\\)").matcher(page);
        // With no match, the group calls below throw IllegalStateException, failing the test.
        call.find();
        FloorPlanUrlActivity.JavaScriptInterface android = (FloorPlanUrlActivity.JavaScriptInterface)
                shadowOf((WebView) floorPlan.findViewById(R.id.webView)).getJavascriptInterface("Android");
        android.tagUnitClicked(call.group(1), call.group(2), call.group(3), unitNo, call.group(4));
    }

    @Test
    public void aUnitChosenOnTheBlocksFloorPlanOpensItsTermsUnlessItIsSold() throws Exception {
        UnitMappingActivityTest.tapText(UnitMappingActivityTest.openGridOfTamanMelati(), "M");
        Activity floorPlan = AppDriver.next();
        String url = floorPlan.getIntent().getStringExtra("viewFloorPlanUrl");
        assertEquals(url, shadowOf((WebView) floorPlan.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW,
                ((WebView) floorPlan.findViewById(R.id.webView)).getSettings().getMixedContentMode());
        String page;
        // The page is read from the URL the intent carried, the same one the WebView loaded.
        try (InputStream in = new URL(url).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }

        tapUnit(floorPlan, page, "M-03");
        // M-03 must be refused with the not-available toast instead of opening its terms.
        AppDriver.idleUntil(() -> "This unit is not available.".equals(ShadowToast.getTextOfLatestToast()));
        tapUnit(floorPlan, page, "M-02");
        Intent terms = AppDriver.nextIntent();
        assertEquals(IlustrationPaymentTermActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("7002", terms.getStringExtra("unitRef"));
        assertEquals("1501", terms.getStringExtra("productRef"));

        // After the unit status route starts failing, tapping M-02 again must show the connection
        // toast instead of terms, so the status is expected to be requested on every tap.
        AppDriver.server().failRoute("getUnitStatusSVC", 500);
        tapUnit(floorPlan, page, "M-02");
        AppDriver.idleUntil(() -> "No connection to the server. Check your internet connection."
                .equals(ShadowToast.getTextOfLatestToast()));
    }
}
