/*
 * Walks an NUP order end to end and holds the helpers the other NUP tests share. MediaProvider,
 * photo, camera and deviceRequest play the device's media store and camera. search, unpaid and
 * transfer reach the customer search, My NUP's unpaid list and order 5001's bank transfer through
 * the app's own navigation. unpaid and transfer return a controller for callers that must pause
 * and resume the screen. The long test runs from the terms, customer search, NPWP photo crop and
 * upload, product choice and review to a saved order, a refused card payment, a bank transfer and
 * the paid list. The other tests cover terms answered with status 201, failed NPWP uploads and
 * reloading the unpaid list. Native graphics mode makes bitmaps really encode and decode, which
 * the crop size check depends on.
 */
package com.gartemex.adhipersadaproperty.view.nup.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.gartemex.adhipersadaproperty.AppDriver;
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.view.mynup.ui.MyNupUnpaidActivity;
import com.gartemex.adhipersadaproperty.view.mainmenu.ui.MainMenuActivityTest;
import com.gartemex.adhipersadaproperty.view.projectmenu.ui.ProjectMenuActivityTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Base64;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NupTermActivityTest {

    /**
     * The device's media store: it scans the file a camera is to write (the file stays where it
     * is), and gives a picked document no file path of its own, but its image row one.
     */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static so that every provider instance Robolectric creates sees the file a test set
         * before registering it.
         */
        static String path;

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as ready, so Robolectric can register it.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Always one row with the single DATA column. It holds the file path for the "media"
            // authority and null for any other authority, so a document URI resolves to a file
            // only through a media row.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{"media".equals(uri.getAuthority()) ? path : null});
            return cursor;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            // Any call is answered with its argument wrapped as a file URI under EXTRA_STREAM.
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** A JPEG photo of that size in the file. */
    public static void photo(File file, int width, int height) throws IOException {
        // The camera's output directory may not exist yet.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 120, 200));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The JPEG is written at quality 90, and the stream is closed by try-with-resources
            // even if compress fails.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** The device's answer to the activity's last request: what the camera or gallery was asked. */
    public static Intent deviceRequest(Activity activity) {
        // Takes the request off the application's queue of started intents so a later nextIntent
        // does not see it. The request itself is then read from the activity's record of starts
        // for a result.
        AppDriver.nextIntent();
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    /** The camera takes a photo where the activity asked for it. */
    public static Intent camera(Activity activity, int width, int height) throws IOException {
        Intent request = deviceRequest(activity);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());
        // Writes the JPEG at the path in the request's EXTRA_OUTPUT and returns the request, so
        // the caller can deliver RESULT_OK for it.
        photo(new File(((Uri) request.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), width, height);
        return request;
    }

    /** Taps the row of the list once the list shows it. */
    static void tapRow(Activity activity, int listId, int position) {
        ListView list = activity.findViewById(listId);
        // Rows appear only once the data arrives and is laid out, so this polls for the child.
        // getChildAt counts visible children, so the position must lie on the first screen.
        AppDriver.idleUntil(() -> list.getChildCount() > position);
        list.performItemClick(list.getChildAt(position), position, position);
    }

    /** The customer search of an NUP order, from the project menu's NUP tile and its terms. */
    static Activity search() {
        // Tile 3 of the first project's menu is NUP, and checking cb_term is what lets next go on.
        ProjectMenuActivityTest.tap(ProjectMenuActivityTest.openProjectMenu("1001", 0), 3);
        Activity term = AppDriver.next();
        AppDriver.waitForText(term, "NUP Taman Melati Residence");
        ((CheckBox) term.findViewById(R.id.cb_term)).setChecked(true);
        term.findViewById(R.id.btn_next).performClick();
        return AppDriver.next();
    }

    /** My NUP's unpaid orders, where the agent's order 5001 waits for its payment. */
    static ActivityController<MyNupUnpaidActivity> unpaid() {
        AppDriver.launchLoggedIn("1001");
        // Setting status 1 in the store before My NUP opens is what puts order 5001 in the unpaid
        // list.
        AppDriver.server().store().find("nupOrders", "nupOrderRef", "5001").addProperty("nupOrderStatus", "1");
        MainMenuActivityTest.tap(AppDriver.next(), "My NUP");
        AppDriver.next().findViewById(R.id.btn_unpaid).performClick();
        ActivityController<MyNupUnpaidActivity> unpaid =
                Robolectric.buildActivity(MyNupUnpaidActivity.class, AppDriver.nextIntent()).setup();
        AppDriver.waitForText(unpaid.get(), "NUP/101/5001\nAndi Wijaya");
        return unpaid;
    }

    /** The bank transfer of order 5001, from its detail in My NUP and the payment methods. */
    static ActivityController<NupBankTransferActivity> transfer(Activity unpaid) {
        // Row 0 is order 5001, and payment method 0 is bank transfer.
        tapRow(unpaid, R.id.list_nup_project_ps, 0);
        AppDriver.next().findViewById(R.id.btn_pay).performClick();
        tapRow(AppDriver.next(), R.id.list_payment_method, 0);
        return Robolectric.buildActivity(NupBankTransferActivity.class, AppDriver.nextIntent()).setup();
    }

    @Test
    public void anNupOrderGoesFromTheTermsToItsPaymentAndTheListsFollowIt() throws IOException {
        // Resolves the camera's output file for the NPWP photo.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        Activity menu = ProjectMenuActivityTest.openProjectMenu("1001", 0);
        ProjectMenuActivityTest.tap(menu, 3);
        Activity term = AppDriver.next();
        AppDriver.waitForText(term, "NUP Taman Melati Residence");
        // Next stays disabled until the terms are accepted.
        assertFalse(term.findViewById(R.id.btn_next).isEnabled());
        ((CheckBox) term.findViewById(R.id.cb_term)).setChecked(true);
        term.findViewById(R.id.btn_next).performClick();

        Activity search = AppDriver.next();
        ((EditText) search.findViewById(R.id.edit_fullname)).setText("dewi");
        ((EditText) search.findViewById(R.id.edit_birthdate)).setText("05/03/1987");
        search.findViewById(R.id.btn_cari).performClick();

        // One customer found: the form, then the NPWP photo, cropped and uploaded, back to the form.
        Activity form = AppDriver.next();
        ((EditText) form.findViewById(R.id.edit_fullname)).setText("Dewi Lestari");
        ((EditText) form.findViewById(R.id.edit_mobile)).setText("081355503003");
        ((EditText) form.findViewById(R.id.edit_ktp_id)).setText("3174055503870001");
        ((EditText) form.findViewById(R.id.edit_npwp)).setText("093456789012000");
        form.findViewById(R.id.btn_npwp).performClick();
        // The form receives the camera result for a 900x800 photo and opens the crop screen.
        shadowOf(form).receiveResult(camera(form, 900, 800), Activity.RESULT_OK, null);
        Activity npwp = AppDriver.next();
        // Advances the main looper half a second so delayed work on the crop screen runs before
        // the upload.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        npwp.findViewById(R.id.btn_upload).performClick();
        form = AppDriver.next();
        // The NPWP number typed before the photo is still there on return.
        assertEquals("093456789012000", ((EditText) form.findViewById(R.id.edit_npwp)).getText().toString());
        ((EditText) form.findViewById(R.id.edit_qty)).setText("2");
        form.findViewById(R.id.btn_next).performClick();

        Activity product = AppDriver.next();
        Spinner unitFloor = product.findViewById(R.id.spn_unit_floor);
        // The floors load asynchronously. Index 1 becomes surveyUnitFloorRef 42 in the saved order
        // checked below.
        AppDriver.idleUntil(() -> unitFloor.getCount() == 2);
        unitFloor.setSelection(1);
        product.findViewById(R.id.btn_next).performClick();

        Activity review = AppDriver.next();
        String screen = AppDriver.screen(review);
        // A quantity of 2 at 5,000,000 each gives the 10,000,000 total.
        assertTrue(screen, screen.contains("Dewi Lestari\n") && screen.contains("Rp5,000,000\n") && screen.contains("Rp10,000,000\n"));
        review.findViewById(R.id.btn_next).performClick();
        ((android.app.AlertDialog) AppDriver.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent toMethods = AppDriver.nextIntent();
        // The saved order's payment starts a task of its own: Back cannot return to the review.
        int newTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking with both flags checks that both are set, whatever other flags the intent
        // carries.
        assertEquals(newTask, toMethods.getFlags() & newTask);
        Activity methods = AppDriver.start(toMethods);
        AppDriver.waitForText(methods, "Bank Transfer");

        // The saved order is 5002, after the store's 5001.
        JsonObject order = AppDriver.server().store().find("nupOrders", "nupOrderRef", "5002");
        // The order carries customer ref 2003, quantity 2, total 10000000 and status 1, which is
        // what lists it as unpaid later.
        assertEquals("2003 Dewi Lestari 2 10000000 1", Store.text(order, "customerMemberRef") + " " + Store.text(order, "customerName")
                + " " + Store.text(order, "qty") + " " + Store.text(order, "totalAmt") + " " + Store.text(order, "nupOrderStatus"));
        assertEquals("11 21 31 42", Store.text(order, "surveyUnitTypeRef") + " " + Store.text(order, "surveyPaymentTermRef")
                + " " + Store.text(order, "surveyUnitViewRef") + " " + Store.text(order, "surveyUnitFloorRef"));
        JsonObject upload = AppDriver.server().store().find("documents", "fileCode", Store.text(order, "fileCodeNpwp"));
        byte[] jpeg = Base64.getDecoder().decode(Store.text(upload, "image"));
        Bitmap cropped = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // The crop and scaling turn the 900x800 photo into a 500x333 JPEG, uploaded with docType
        // 4.
        assertEquals("4 500x333", Store.text(upload, "docType") + " " + cropped.getWidth() + "x" + cropped.getHeight());

        // Later, from My NUP: the order waits unpaid, and is paid by bank transfer.
        AppDriver.start(AppDriver.launcherIntent());
        Activity main = AppDriver.next();
        MainMenuActivityTest.tap(main, "My NUP");
        Activity myNup = AppDriver.next();
        myNup.findViewById(R.id.btn_unpaid).performClick();
        Activity unpaid = AppDriver.next();
        AppDriver.waitForText(unpaid, "NUP/101/5002\nDewi Lestari");
        tapRow(unpaid, R.id.list_nup_project_ps, 0);
        Activity detail = AppDriver.next();
        detail.findViewById(R.id.btn_pay).performClick();
        methods = AppDriver.next();
        // Row 1 is the card. Its refusal leaves nupOrderStatus at 1.
        tapRow(methods, R.id.list_payment_method, 1);
        AppDriver.idleUntil(() -> "The payment gateway did not take the Credit Card payment: NUP/101/5002 is not paid."
                .equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", Store.text(AppDriver.server().store().find("nupOrders", "nupOrderRef", "5002"), "nupOrderStatus"));
        tapRow(methods, R.id.list_payment_method, 0);

        // Camera and storage are granted so the receipt camera runs without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<NupBankTransferActivity> controller =
                Robolectric.buildActivity(NupBankTransferActivity.class, AppDriver.nextIntent()).setup();
        NupBankTransferActivity transfer = controller.get();
        AppDriver.waitForText(transfer, "1230004567890");
        Spinner banks = transfer.findViewById(R.id.list_bank_tranfer);
        AppDriver.idleUntil(() -> banks.getCount() == 5);
        banks.setSelection(2);
        ((EditText) transfer.findViewById(R.id.edit_account_name)).setText("Dewi Lestari");
        ((EditText) transfer.findViewById(R.id.edit_account_number)).setText("1310099887");
        transfer.findViewById(R.id.img_receipt).performClick();
        ((AlertDialog) AppDriver.dialog()).getListView().performItemClick(null, 0, 0);
        // Item 0 of the source dialog is the camera, which writes a 400x300 photo.
        Intent request = camera(transfer, 400, 300);
        controller.pause();
        shadowOf(transfer).receiveResult(request, Activity.RESULT_OK, null);
        controller.resume();
        // The selection made before the camera must survive the pause and resume, so this waits
        // until the spinner shows that bank again.
        AppDriver.idleUntil(() -> banks.getAdapter() != null && "Mandiri".equals(((TextView) banks.getSelectedView()).getText().toString()));
        transfer.findViewById(R.id.btn_confirm).performClick();

        Activity finish = AppDriver.next();
        assertTrue(AppDriver.screen(finish).contains("The payment of NUP order 5002 has been sent."));
        // bankRef 8 is the bank at spinner index 2.
        assertEquals("8", Store.text(AppDriver.server().store().find("nupPayments", "nupOrderRef", "5002"), "bankRef"));
        finish.findViewById(R.id.btn_finish).performClick();
        myNup = AppDriver.next();
        myNup.findViewById(R.id.btn_paid).performClick();
        Activity paid = AppDriver.next();
        // Once paid, the order leaves the unpaid list and shows in the paid list under its NUP
        // number.
        AppDriver.waitForText(paid, "NUP-101-0002\nDewi Lestari");
    }

    @Test
    public void termsAnsweredWithStatus201LetTheAgentGoOnAtOnce() {
        // reset gives a fresh store for the second project.
        AppDriver.server().reset();
        Activity term = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), NupTermActivity.class)
                .putExtra("projectRef", "102").putExtra("dbMasterRef", "12")
                .putExtra("projectName", "Grand Kenanga City").putExtra("nupAmt", "10000000"));
        // With the terms answered with status 201, next is enabled without the checkbox, which
        // stays hidden.
        AppDriver.idleUntil(() -> term.findViewById(R.id.btn_next).isEnabled());
        assertEquals(View.GONE, term.findViewById(R.id.cb_term).getVisibility());
        term.findViewById(R.id.btn_next).performClick();
        Intent search = AppDriver.nextIntent();
        assertEquals(NupSearchCustomerActivity.class.getName(), search.getComponent().getClassName());
        // The search receives isEditNUPAmt "1".
        assertEquals("1", search.getStringExtra("isEditNUPAmt"));
    }

    @Test
    public void anNpwpPhotoThatCannotBeReadOrAFailedUploadLeavesTheUploadToTryAgain() throws IOException {
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        Activity search = search();
        ((EditText) search.findViewById(R.id.edit_fullname)).setText("dewi");
        ((EditText) search.findViewById(R.id.edit_birthdate)).setText("05/03/1987");
        search.findViewById(R.id.btn_cari).performClick();
        Activity form = AppDriver.next();
        form.findViewById(R.id.btn_npwp).performClick();
        // The camera comes back without having written a photo.
        Intent request = deviceRequest(form);
        // Deleting the output file makes the camera return with nothing written.
        new File(((Uri) request.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).delete();
        shadowOf(form).receiveResult(request, Activity.RESULT_OK, null);
        Activity npwp = AppDriver.next();
        npwp.findViewById(R.id.btn_upload).performClick();
        // The failed upload shows a toast, keeps the upload button visible and stores no document.
        assertEquals("Upload Failed", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, npwp.findViewById(R.id.btn_upload).getVisibility());
        assertTrue(AppDriver.server().store().table("documents").isEmpty());

        // A photo whose upload the server fails: the crop and the button come back for another try.
        search.findViewById(R.id.btn_cari).performClick();
        form = AppDriver.next();
        form.findViewById(R.id.btn_npwp).performClick();
        shadowOf(form).receiveResult(camera(form, 900, 800), Activity.RESULT_OK, null);
        Activity second = AppDriver.next();
        // Only the upload route fails, so the crop view and the button come back.
        AppDriver.server().failRoute("updateImageOrderSvc", 500);
        second.findViewById(R.id.btn_upload).performClick();
        AppDriver.idleUntil(() -> second.findViewById(R.id.btn_upload).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, second.findViewById(R.id.CropImageView).getVisibility());
        // After reset, the same upload succeeds and returns to the customer form.
        AppDriver.server().reset();
        second.findViewById(R.id.btn_upload).performClick();
        assertEquals(NupInformasiCustomerActivity.class.getName(), AppDriver.nextIntent().getComponent().getClassName());
    }

    @Test
    public void theUnpaidListShowsNoRowsOfItsLastLoadWhileItReloads() {
        ActivityController<MyNupUnpaidActivity> unpaid = unpaid();
        ListView list = unpaid.get().findViewById(R.id.list_nup_project_ps);
        tapRow(unpaid.get(), R.id.list_nup_project_ps, 0);
        AppDriver.nextIntent();
        // Back from the order's detail while the server is still answering the new load.
        synchronized (AppDriver.server().store()) {
            // Pausing and resuming the list starts a new load while the lock holds the answer
            // back.
            unpaid.pause().resume();
            shadowOf(Looper.getMainLooper()).idle();
            // The rows of the last load are cleared at once instead of staying on screen.
            assertEquals(0, list.getChildCount());
        }
        tapRow(unpaid.get(), R.id.list_nup_project_ps, 0);
        assertEquals("5001", AppDriver.nextIntent().getStringExtra("nupOrderRef"));
        // After the reload the list holds exactly one row, order 5001, so the old rows were not
        // kept alongside the new ones.
        assertEquals(1, list.getCount());
    }
}
