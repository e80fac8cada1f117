package com.gartemex.adhipersadaproperty.view.before_login.ui;

import android.content.Context;

/**
 * Held by LaunchActivity for the application context; no check is made through it.
 */
public class ConnectionDetector {
    private Context context;

    public ConnectionDetector(Context context) {
        this.context = context;
    }
}
