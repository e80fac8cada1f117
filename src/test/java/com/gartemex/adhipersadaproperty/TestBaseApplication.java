package com.gartemex.adhipersadaproperty;

import com.gartemex.adhipersadaproperty.config.BaseApplication;

/**
 * The app's own application under Robolectric (robolectric.properties names it), with the stub
 * server started first, so that WebService reads the setting app.baseUrl pointing at it.
 */
public class TestBaseApplication extends BaseApplication {
    @Override
    public void onCreate() {
        AppDriver.server();
        super.onCreate();
    }
}
