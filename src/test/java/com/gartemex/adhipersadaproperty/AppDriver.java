package com.gartemex.adhipersadaproperty;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubserver.Store;
import stubserver.StubServer;

/**
 * Drives the app as a user does, against the stub server: starts the server once per test JVM and
 * points the app's base address (setting app.baseUrl) at it, follows the screens the app opens,
 * waits for network answers on the main looper, and reads or saves the screen.
 */
public final class AppDriver {
    private static StubServer server;

    private AppDriver() {
    }

    /** The running stub server, back at its seed data. */
    public static synchronized StubServer server() {
        if (server == null) {
            server = new StubServer();
            try {
                System.setProperty("app.baseUrl", server.start(0));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** Starts the app from its launcher intent with a fresh server state. */
    public static Activity launch() {
        server().reset();
        return start(launcherIntent());
    }

    /** The intent the launcher starts the app with. */
    public static Intent launcherIntent() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("no launcher activity", intent);
        return intent;
    }

    /**
     * Starts the app as a member who logged in before: the prefs that login stores, taken from
     * the server's members table, then the launcher intent.
     */
    public static Activity launchLoggedIn(String memberRef) {
        server().reset();
        com.google.gson.JsonObject member = server().store().find("members", "memberRef", memberRef);
        RuntimeEnvironment.getApplication().getSharedPreferences("pref", 0).edit()
                .putBoolean("isLogin", true)
                .putString("isMemberRef", memberRef)
                .putString("isEmail", Store.text(member, "username"))
                .putString("isName", Store.text(member, "fullName"))
                .putString("isMemberType", Store.text(member, "memberType"))
                .putString("isMemberTypeCode", Store.text(member, "memberTypeCode"))
                .commit();
        return start(launcherIntent());
    }

    /** Creates, starts and resumes the activity the intent names. */
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next screen the app asked for, after its network answers arrive. */
    public static Activity next() {
        Intent intent = nextIntent();
        return start(intent);
    }

    /** The next intent the app started (waits for it). */
    public static Intent nextIntent() {
        Intent[] found = new Intent[1];
        idleUntil(() -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return found[0];
    }

    /** Runs the main looper until the condition holds, as answers come in from the network. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the app");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The dialog on top, when one shows. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Waits until the screen (or its dialog) shows the text. */
    public static void waitForText(Activity activity, String text) {
        idleUntil(() -> screen(activity).contains(text));
    }

    /** The activity's name and the texts shown on it and on its dialog, one a line. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName()).append('\n');
        texts(activity.getWindow().getDecorView(), out);
        Dialog dialog = dialog();
        if (dialog != null) {
            out.append("[dialog]\n");
            texts(dialog.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    /** Writes a PNG of the screen (needs native graphics). */
    public static void savePng(Activity activity, File file) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        Dialog dialog = dialog();
        if (dialog != null) {
            View top = dialog.getWindow().getDecorView();
            Canvas canvas = new Canvas(bitmap);
            canvas.translate((decor.getWidth() - top.getWidth()) / 2f, (decor.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
