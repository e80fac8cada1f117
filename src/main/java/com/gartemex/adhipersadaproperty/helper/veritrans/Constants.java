/*
 * Holds the production and sandbox token endpoints for the payment service; getPaymentApiUrl
 * returns the sandbox one every time.
 */
package com.gartemex.adhipersadaproperty.helper.veritrans;

public class Constants {

    public static final String PAYMENT_API = "https://api.veritrans.co.id/v2/token";
    public static final String PAYMENT_API_SANDBOX = "https://api.sandbox.veritrans.co.id/v2/token";

    public static String getPaymentApiUrl() {
        return PAYMENT_API_SANDBOX;
    }


}
