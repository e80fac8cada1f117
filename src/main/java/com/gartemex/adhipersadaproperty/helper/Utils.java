package com.gartemex.adhipersadaproperty.helper;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Amounts as the app shows them (thousands grouped with ",", as 500,000,000), JSON for JSON_IN
 * fields, and toasts.
 */
public class Utils {
    private static final DecimalFormatSymbols SYMBOLS = DecimalFormatSymbols.getInstance(Locale.US);

    public static String modelToJson(Object model) {
        return new Gson().toJson(model);
    }

    /** "1500000" or "1500000.00" to "1,500,000"; text that is no number comes back as it is. */
    public static String currencyFormat(String amount) {
        try {
            return convertFromDoubleToString(Double.parseDouble(amount.trim()));
        } catch (NumberFormatException | NullPointerException e) {
            return amount;
        }
    }

    /** "500,000,000" to 500000000; empty text is 0. */
    public static double convertCurrencyStringToDouble(String text) {
        String digits = text.replace(",", "").trim();
        return digits.isEmpty() ? 0 : Double.parseDouble(digits);
    }

    /** 100000000 to "100,000,000" (rounded to whole units). */
    public static String convertFromDoubleToString(double value) {
        return new DecimalFormat("#,##0", SYMBOLS).format(value);
    }

    /** 20 to "20", 12.5 to "12.5" (two decimals at most). */
    public static String convertFromDoubleToStringPercentage(double value) {
        return new DecimalFormat("0.##", SYMBOLS).format(value);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
