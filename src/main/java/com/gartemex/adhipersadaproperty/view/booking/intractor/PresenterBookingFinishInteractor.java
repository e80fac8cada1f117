/*
 * Declares two void requests for the booking finish step: the payment illustration and member info
 * by member id.
 */
package com.gartemex.adhipersadaproperty.view.booking.intractor;

public interface PresenterBookingFinishInteractor {

    void getIlustrationPaymentSvc(String token, String trxId, String unitNo, String paymentId, String bookingFee,
                                  String periodeBegin, String periodeEnd);

    void getMemberInfoSvc(String memberId);

}
