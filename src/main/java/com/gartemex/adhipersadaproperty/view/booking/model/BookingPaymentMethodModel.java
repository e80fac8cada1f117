package com.gartemex.adhipersadaproperty.view.booking.model;

import java.util.List;

/**
 * A payment method the project offers (GetPaymentMethodSvc): its name, its terms one a line, and
 * the payment type code an order is given when it is chosen.
 */
public class BookingPaymentMethodModel {
    private String paymentType;
    private String paymentMethod;
    private List<String> data;

    public String getPaymentType() {
        return paymentType;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public List<String> getData() {
        return data;
    }
}
