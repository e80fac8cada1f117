/*
 * One test opens the payment terms of unit M01 through UnitMappingActivityTest. It finds the pager
 * page titled "Floor plan", taps its image and checks that ProductDetailImageActivity shows the
 * same title.
 */
package com.gartemex.adhipersadaproperty.view.project.ui;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartemex.adhipersadaproperty.AppDriver;
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.view.ilustration.ui.UnitMappingActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailImageActivityTest {

    /** The payment-term screen's image pager opens the tapped image full screen, by its position. */
    @Test
    public void theTappedImageOfThePaymentTermsOpensFullScreen() {
        Activity terms = UnitMappingActivityTest.openTermsOfM01();
        ViewGroup pager = terms.findViewById(R.id.pager);
        // A one-element array lets the lambda store the found page, because a lambda may capture
        // only effectively final locals.
        View[] page = new View[1];
        AppDriver.idleUntil(() -> {
            // The pager's current children are searched by title rather than by index, so the test
            // does not rely on which pages are attached or in what order.
            for (int i = 0; i < pager.getChildCount(); i++) {
                if ("Floor plan".equals(((TextView) pager.getChildAt(i).findViewById(R.id.title)).getText().toString())) {
                    page[0] = pager.getChildAt(i);
                }
            }
            return page[0] != null;
        });
        // The tap must go to the image view itself. That is the view whose click opens the
        // full-screen activity.
        page[0].findViewById(R.id.imageView).performClick();
        Activity image = AppDriver.next();
        assertTrue(image instanceof ProductDetailImageActivity);
        AppDriver.waitForText(image, "Floor plan");
    }
}
