/*
 * Checks the KPR calculator screen, reached through the main menu. It covers thousands grouping in
 * the price field, the two-way link between the down-payment percentage and amount, and the
 * calculation that comes back from the server in a dialog. The second test covers input refused
 * before a result is shown and the toast shown when the calculation route fails.
 */
package com.gartemex.adhipersadaproperty.view.menukalkulator.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.gartemex.adhipersadaproperty.AppDriver;
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.view.mainmenu.ui.MainMenuActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KalkulatorActivityTest {

    private static Activity openCalculator() {
        return MainMenuActivityTest.openEntry("1001", "KPR Calculator");
    }

    @Test
    public void downPaymentConvertsBothWaysAndTheServerComputesTheMortgage() {
        Activity calculator = openCalculator();
        EditText price = calculator.findViewById(R.id.txt_property_price);
        EditText pct = calculator.findViewById(R.id.txt_uang_muka_pct);
        EditText amount = calculator.findViewById(R.id.txt_uang_muka_amt);
        price.setText("500000000");
        // Plain digits typed in the price field are regrouped with commas as they are entered.
        assertEquals("500,000,000", price.getText().toString());

        // The conversion runs when focus moves between the fields. An amount of 125,000,000 on a
        // price of 500,000,000 gives 25 percent, and 20 percent gives back 100,000,000.
        amount.requestFocus();
        amount.setText("125000000");
        pct.requestFocus();
        assertEquals("25", pct.getText().toString());
        pct.setText("20");
        amount.requestFocus();
        assertEquals("100,000,000", amount.getText().toString());

        // defaults: 15 years, 3 years fixed at 10 %, floating 10 %
        calculator.findViewById(R.id.btn_hitung).performClick();
        // The result comes back asynchronously, so the test waits for the dialog's last figure
        // before reading the screen.
        AppDriver.waitForText(calculator, "773,715,685");
        String screen = AppDriver.screen(calculator);
        // The rows run in order: price, down payment, then the loan, 500,000,000 − 100,000,000 =
        // 400,000,000, then the server's figures. The last row is the loan plus 373,715,685 =
        // 773,715,685.
        assertTrue(screen, screen.contains(
                "[dialog]\n500,000,000\n100,000,000\n400,000,000\n4,298,420\n4,298,420\n373,715,685\n773,715,685\n"));
    }

    @Test
    public void emptyFieldIsRefusedAndTheServersRefusalIsShown() {
        Activity calculator = openCalculator();
        ((EditText) calculator.findViewById(R.id.txt_property_price)).setText("500000000");
        calculator.findViewById(R.id.btn_hitung).performClick();
        // With the down payment empty, the toast comes at once and no dialog opens.
        assertEquals("Uang Muka harus diisi", ShadowToast.getTextOfLatestToast());
        assertNull(AppDriver.dialog());

        ((EditText) calculator.findViewById(R.id.txt_uang_muka_amt)).setText("600000000");
        calculator.findViewById(R.id.btn_hitung).performClick();
        // A down payment above the price is refused, but the refusal arrives asynchronously, so
        // the test waits for its toast.
        AppDriver.idleUntil(() -> "Uang muka harus lebih kecil dari harga properti".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(AppDriver.dialog());

        // A server that fails: the screen says so.
        AppDriver.server().failRoute("POST_calcKPRSvc", 500);
        calculator.findViewById(R.id.btn_hitung).performClick();
        // A 500 on the calculation route ends in the app's connection-error text as a toast.
        AppDriver.idleUntil(() -> calculator.getString(R.string.error_connection).equals(ShadowToast.getTextOfLatestToast()));
    }
}
