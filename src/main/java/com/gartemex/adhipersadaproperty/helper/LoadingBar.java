package com.gartemex.adhipersadaproperty.helper;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One modal progress dialog for the whole app. stopLoader may come without a start, or twice.
 */
public class LoadingBar {
    private static ProgressDialog progressDialog;

    public static void startLoader(Context context) {
        stopLoader();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void stopLoader() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                try {
                    progressDialog.dismiss();
                } catch (IllegalArgumentException e) {
                    // the screen that showed it is gone already
                }
            }
            progressDialog = null;
        }
    }
}
