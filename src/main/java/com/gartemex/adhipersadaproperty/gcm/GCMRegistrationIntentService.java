/*
 * Runs onHandleIntent on the IntentService worker thread. It reads the saved member ref, which is
 * null when none is stored, and asks InstanceID for a token under the app's sender id. It then
 * sends the token, the member ref and the project code to the project service in one blocking
 * call.
 */
package com.gartemex.adhipersadaproperty.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.BaseApplication;
import com.gartemex.adhipersadaproperty.config.General;
import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

/**
 * Gets this device's push token and registers it for the logged-in member, so that the backend
 * can send the member's messages to GCMPushReceiverService.
 */
public class GCMRegistrationIntentService extends IntentService {

    public GCMRegistrationIntentService() {
        super("GCMRegistrationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String memberRef = getSharedPreferences(General.PREF_NAME, MODE_PRIVATE).getString(General.IS_MEMBER_REF, null);
        String token = InstanceID.getInstance(this).getToken(getString(R.string.gcm_sender_id), "GCM");
        try {
            ((BaseApplication) getApplication()).getNetworkServiceProject().getAPI()
                    .saveGCMTokenProjectSvc(token, memberRef, General.projectCode).execute();
        } catch (IOException e) {
            // A failed save is only logged; nothing retries it.
            Log.d("GCMRegistration", "token not saved: " + e);
        }
    }
}
