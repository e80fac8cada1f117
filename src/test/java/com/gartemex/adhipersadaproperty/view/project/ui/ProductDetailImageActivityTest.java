package com.gartemex.adhipersadaproperty.view.project.ui;

import android.app.Activity;
import android.content.Intent;

import com.gartemex.adhipersadaproperty.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailImageActivityTest {

    /** Opened as the booking's image pager opens it (that pager belongs to the booking screens). */
    @Test
    public void showsTheProductImageAtThePositionSent() {
        AppDriver.server().reset();
        Activity image = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ProductDetailImageActivity.class)
                .putExtra("projectRef", "101").putExtra("dbMasterRef", "11").putExtra("productRef", "1501")
                .putExtra("posision", 1));
        AppDriver.waitForText(image, "Floor plan");
    }
}
