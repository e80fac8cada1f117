/*
 * Declares the bank-transfer booking requests: payment illustration, project bank account, bank
 * list, booking detail and saving the transfer payment. Every method returns void, so results must
 * come back some other way.
 */
package com.gartemex.adhipersadaproperty.view.booking.intractor;

import java.util.Map;

public interface PresenterBookingBankTransferInteractor {

    void getIlustrationPaymentSvc(String token, String trxId, String unitNo, String paymentId, String bookingFee,
                                  String periodeBegin, String periodeEnd);

    void getProjectAccountBank(String projectCode, String bankName);

    void getListBankSvc();

    void getBookingDetailSvc(String memberId, String trxId, String unitNo);

    void savePaymentBookingBankTransferSvc(Map<String, String> params);
}
