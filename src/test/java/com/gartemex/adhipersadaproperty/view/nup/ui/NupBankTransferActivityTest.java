/*
 * Tests paying an NUP order by bank transfer: the sender's bank and account, a receipt from the
 * camera or gallery, and what confirm does in several failure cases. The cases are a bank list
 * that failed to load, a receipt that cannot be read, and a payment the server refuses or fails.
 * Receipts resolve through NupTermActivityTest's MediaProvider, registered under the authorities
 * the activity queries, so a picked document URI ends at a real JPEG in the cache directory. Each
 * picker result is delivered between pause and resume of the ActivityController, as when returning
 * from another app. fill and pickFromGallery are shared by the tests.
 */
package com.gartemex.adhipersadaproperty.view.nup.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.gartemex.adhipersadaproperty.AppDriver;
import com.gartemex.adhipersadaproperty.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NupBankTransferActivityTest {

    @Test
    public void aPaymentTheServerRefusesLeavesTheScreenAndTheOrderAsTheyWere() throws IOException {
        AppDriver.launchLoggedIn("1001");
        // Discards the intent the launch started, so the later check for a started activity only
        // sees what the transfer screen starts.
        AppDriver.nextIntent();
        File receipt = new File(RuntimeEnvironment.getApplication().getCacheDir(), "receipt.jpg");
        NupTermActivityTest.photo(receipt, 300, 200);
        // The path is static, so every provider registered below answers with this file.
        NupTermActivityTest.MediaProvider.path = receipt.getPath();
        Robolectric.setupContentProvider(NupTermActivityTest.MediaProvider.class, "media");
        Robolectric.setupContentProvider(NupTermActivityTest.MediaProvider.class, "com.android.providers.media.documents");
        // The storage permission is granted so the receipt pick is not held up by a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Order 5001 was paid already.
        ActivityController<NupBankTransferActivity> controller = Robolectric.buildActivity(NupBankTransferActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NupBankTransferActivity.class)
                        .putExtra("dbMasterRef", "11").putExtra("projectRef", "101").putExtra("nupOrderRef", "5001")
                        .putExtra("projectName", "Taman Melati Residence").putExtra("total", "5,000,000")
                        .putExtra("paymentType", "7").putExtra("mylistNup", true)).setup();
        NupBankTransferActivity transfer = controller.get();
        fill(transfer);

        // The receipt from the gallery, picked as a document whose path is found through its media row.
        transfer.findViewById(R.id.img_receipt).performClick();
        ((AlertDialog) AppDriver.dialog()).getListView().performItemClick(null, 1, 1);
        // Item 1 of the source dialog is the gallery, and its request must be a chooser.
        Intent request = NupTermActivityTest.deviceRequest(transfer);
        assertEquals(Intent.ACTION_CHOOSER, request.getAction());
        controller.pause();
        shadowOf(transfer).receiveResult(request, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.providers.media.documents/document/image%3A42")));
        controller.resume();
        ImageView image = transfer.findViewById(R.id.img_receipt);
        // The picked image is loaded asynchronously, so the drawable is polled.
        AppDriver.idleUntil(() -> image.getDrawable() != null);

        transfer.findViewById(R.id.btn_confirm).performClick();
        // Waiting for the dialog to close marks the end of the refused request. After it nothing
        // new is started, no payment row exists and order 5001 keeps its number.
        AppDriver.idleUntil(() -> AppDriver.dialog() == null);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(AppDriver.server().store().table("nupPayments").isEmpty());
        assertEquals("NUP-101-0001", Store.text(AppDriver.server().store().find("nupOrders", "nupOrderRef", "5001"), "nupNo"));
    }

    /** BCA as the sender's bank, and the sender's account. */
    private static void fill(NupBankTransferActivity transfer) {
        // The five banks load asynchronously, and selecting before they arrive would hit an empty
        // adapter.
        Spinner banks = transfer.findViewById(R.id.list_bank_tranfer);
        AppDriver.idleUntil(() -> banks.getCount() == 5);
        banks.setSelection(1);
        ((EditText) transfer.findViewById(R.id.edit_account_name)).setText("Andi Wijaya");
        ((EditText) transfer.findViewById(R.id.edit_account_number)).setText("5270999888");
    }

    /**
     * Repeats the gallery pick for any URI, so a test can choose an authority whose media row has
     * a file path or lacks one. The controller is needed to pause and resume around the result.
     */
    private static void pickFromGallery(ActivityController<NupBankTransferActivity> controller, String uri) {
        NupBankTransferActivity transfer = controller.get();
        transfer.findViewById(R.id.img_receipt).performClick();
        ((AlertDialog) AppDriver.dialog()).getListView().performItemClick(null, 1, 1);
        Intent request = NupTermActivityTest.deviceRequest(transfer);
        controller.pause();
        shadowOf(transfer).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.parse(uri)));
        controller.resume();
    }

    @Test
    public void withoutABankListedConfirmAsksForOne() {
        Activity unpaid = NupTermActivityTest.unpaid().get();
        // The bank route fails before the transfer screen opens, so the spinner stays empty while
        // the account text still loads.
        AppDriver.server().failRoute("getListBankSvc", 500);
        NupBankTransferActivity transfer = NupTermActivityTest.transfer(unpaid).get();
        AppDriver.waitForText(transfer, "1230004567890");
        ((EditText) transfer.findViewById(R.id.edit_account_name)).setText("Andi Wijaya");
        ((EditText) transfer.findViewById(R.id.edit_account_number)).setText("5270999888");
        transfer.findViewById(R.id.btn_confirm).performClick();
        // With no bank selected, confirm gives this toast instead of sending anything.
        assertEquals("Bank must be filld", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLaterReceiptWhoseFileIsNotFoundKeepsTheOneChosenBefore() throws IOException {
        File receipt = new File(RuntimeEnvironment.getApplication().getCacheDir(), "receipt.jpg");
        NupTermActivityTest.photo(receipt, 300, 200);
        NupTermActivityTest.MediaProvider.path = receipt.getPath();
        Robolectric.setupContentProvider(NupTermActivityTest.MediaProvider.class, "media");
        Robolectric.setupContentProvider(NupTermActivityTest.MediaProvider.class, "com.android.providers.media.documents");
        // A gallery app's own provider, which gives no file path.
        Robolectric.setupContentProvider(NupTermActivityTest.MediaProvider.class, "photos");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<NupBankTransferActivity> controller = NupTermActivityTest.transfer(NupTermActivityTest.unpaid().get());
        NupBankTransferActivity transfer = controller.get();
        fill(transfer);
        pickFromGallery(controller, "content://com.android.providers.media.documents/document/image%3A42");
        ImageView image = transfer.findViewById(R.id.img_receipt);
        AppDriver.idleUntil(() -> image.getDrawable() != null);
        // MediaProvider gives a path only for the "media" authority, so this pick has no file and
        // shows "Upload failed". The receipt from the first pick stays in the image.
        pickFromGallery(controller, "content://photos/picked/7");
        AppDriver.waitForText(transfer, "Upload failed");

        // The server fails the payment once: the form stays as it is for another try.
        AppDriver.server().failRoute("savePaymentBankTransferSvc", 500);
        transfer.findViewById(R.id.btn_confirm).performClick();
        // Once the failed save's dialog closes, no next screen has been started and the form is
        // left for another try.
        AppDriver.idleUntil(() -> AppDriver.dialog() == null);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // reset ends the failing route. The order is marked status 1 again in the store before the
        // retry.
        AppDriver.server().reset();
        AppDriver.server().store().find("nupOrders", "nupOrderRef", "5001").addProperty("nupOrderStatus", "1");
        transfer.findViewById(R.id.btn_confirm).performClick();
        assertTrue(AppDriver.screen(AppDriver.next()).contains("The payment of NUP order 5001 has been sent."));
        // bankRef 14 is the bank fill selected before the failure, so the retry sent the form as
        // it was.
        assertEquals("14", Store.text(AppDriver.server().store().find("nupPayments", "nupOrderRef", "5001"), "bankRef"));
    }
}
