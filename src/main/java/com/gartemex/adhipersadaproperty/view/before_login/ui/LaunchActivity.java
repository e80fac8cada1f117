/*
 * Acts as the entry screen that checks whether the installed app is current before sending the
 * user on. onCreate reads the installed versionCode, loads the login flag from the "pref"
 * preferences and asks LaunchPresenter for version data, and showVersionAppResults and
 * showVersionAppFailure then act on the outcome. If the app is up to date, or the request fails,
 * the user goes to MainMenuActivity when logged in and to ViewpagerActivity otherwise, and this
 * screen finishes. An outdated app gets an update dialog that cannot be cancelled. An unsuccessful
 * response gets an error dialog that restarts the check.
 */
package com.gartemex.adhipersadaproperty.view.before_login.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.BaseApplication;
import com.gartemex.adhipersadaproperty.config.ServiceRetrofitProject;
import com.gartemex.adhipersadaproperty.view.before_login.model.VersionModel;
import com.gartemex.adhipersadaproperty.view.ilustration.presenter.LaunchPresenter;
import com.gartemex.adhipersadaproperty.view.mainmenu.ui.MainMenuActivity;

import retrofit2.Response;

public class LaunchActivity extends AppCompatActivity{
    private static int splashInterval = 1;
    public static final String PREF_NAME = "pref";
    /**
     * Login flag read from the "isLogin" preference, false when that preference is absent; it
     * selects MainMenuActivity over ViewpagerActivity.
     */
    boolean state;
    SharedPreferences sharedPreferences;
    ProgressDialog progressDialog;
    ConnectionDetector cd;
    private ServiceRetrofitProject service;
    /**
     * Kept in a field so the Update button's listener can still read it, because that listener
     * runs after showVersionAppResults has returned.
     */
    String updateLink;
    AlertDialog alertDialog;
    private LaunchPresenter presenter;
    private static final String EXTRA_RX = "EXTRA_RX";

    public static final String TAG = "LaunchActivity";
    boolean ifNotExists = false;
    Boolean isInternetPresent = false;

    String versionName = "";
    /**
     * Stays -1 if the package lookup fails, so any non-negative server version counts as newer and
     * the update dialog appears.
     */
    int versionCode = -1;
    private AppUpdateManager appUpdateManager;
    /**
     * Saved under EXTRA_RX in onSaveInstanceState and read back in onCreate, so its value survives
     * recreation such as a rotation.
     */
    private boolean rxCallInWorks = false;
    private int REQUEST_UPDATE_CODE = 10;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cd = new ConnectionDetector(getApplicationContext());
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        service = ((BaseApplication) this.getApplication()).getNetworkServiceProject();
        presenter = new LaunchPresenter(this, service);

        if (savedInstanceState != null) {
            rxCallInWorks = savedInstanceState.getBoolean(EXTRA_RX);
        }

        // Runs before the request so that versionCode is already filled in when the response is
        // compared against it.
        getVersionInfo();
        sharedPreferences = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
        state = sharedPreferences.getBoolean("isLogin", false);
        // Both branches make the same call, so the version check runs on every API level.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            requestVersion();
        }else{
            requestVersion();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(EXTRA_RX, rxCallInWorks);
    }

    private void requestVersion() {
        presenter.getVersionApp("1");
    }

    private void getVersionInfo() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Log.d(TAG, versionName + " " + versionCode);
    }

    /**
     * After an HTTP success with status 200, compares the installed versionCode with the server's
     * message parsed as an integer. For example, with versionCode 12, a message of "13" opens the
     * update dialog, while "12" or "11" sends the user on. Any other status leaves the activity
     * idle. A message that isn't a number makes Integer.parseInt throw NumberFormatException.
     */
    public void showVersionAppResults(Response<VersionModel> response) {
        if (response.isSuccessful()) {
            int status = response.body().getStatus();
            String message = response.body().getMessage();
            String versionApp = response.body().getVersionApp();
            // The address opened by the Update button is taken from getMemberTypeCode.
            updateLink = response.body().getMemberTypeCode();

            Log.d(TAG , "versionApp "+message);
            switch (status) {
                case 200:
                    if (versionCode < Integer.parseInt(message)) {
                        // Skipped while the activity is finishing, since its window can no longer
                        // host a dialog.
                        if (!isFinishing()){
                            AlertDialog.Builder builder = new AlertDialog.Builder(LaunchActivity.this, R.style.AlertDialogTheme);
                            // The dialog cannot be cancelled and has only an Update button, so
                            // there is no way to continue into the app from this branch.
                            builder.setMessage("Update Available v" + versionApp)
                                    .setCancelable(false)
                                    .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            startActivity(new Intent(
                                                    Intent.ACTION_VIEW,
                                                    Uri.parse(updateLink))
                                            );
                                        }
                                    });
                            alertDialog = builder.create();
                            alertDialog.show();
                        }

                    } else {
                        // Calling finish() after starting the next screen keeps this one off the
                        // back stack, so Back doesn't return to the version check.
                        if (state) {
                            Intent i = new Intent(
                                    LaunchActivity.this,
                                    MainMenuActivity.class);
                            startActivity(i);
                            finish();
                        } else {
                            Intent i = new Intent(LaunchActivity.this, ViewpagerActivity.class);
                            startActivity(i);
                            finish();
                        }
                    }
                    break;
            }
        } else {
            // The OK button calls recreate(), which rebuilds the activity, so onCreate runs again
            // and sends the version request again.
            AlertDialog.Builder builder = new AlertDialog.Builder(LaunchActivity.this);
            builder.setMessage("Terjadi Kesalahan")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            recreate();
                        }
                    });
            alertDialog = builder.create();
            if (!isFinishing()){
                alertDialog.show();
            }
        }
    }

    /**
     * A failed request doesn't block the user: it sends them on exactly as an up-to-date version
     * would, chosen by the login flag.
     */
    public void showVersionAppFailure(Throwable t) {
        if (state) {
            Intent i = new Intent(
                    LaunchActivity.this,
                    MainMenuActivity.class);
            startActivity(i);
            finish();
        } else {
            Intent i = new Intent(LaunchActivity.this, ViewpagerActivity.class);
            startActivity(i);
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismissing the dialog here and again in onDestroy keeps it from outliving the activity's
        // window. Nothing shows it again when the activity restarts.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }
}
