/*
 * Declares the payment-method step's void requests: booking detail, payment illustration, a
 * payment-method lookup by project, and a booking request that carries customer contact details,
 * the unit and the chosen payment method.
 */
package com.gartemex.adhipersadaproperty.view.booking.intractor;

public interface PresenterBookingPaymentMethodInteractor {

    void getBookingDetailSvc(String memberId, String trxId, String unitNo);

    void getIlustrationPaymentSvc(String token, String trxId, String unitNo, String paymentId, String bookingFee,
                                  String periodeBegin, String periodeEnd);

    void GetPaymentMethodSvc(String projectCode, String paymentMethod);

    void veritransBookingVTSvc(String memberId, String email, String phone, String address, String cusName, String unitNo, String paymentMethod);
}
