/*
 * Declares the credit-card booking requests: month list, year list, card payment and booking
 * detail. Each of them takes a token.
 */
package com.gartemex.adhipersadaproperty.view.booking.intractor;

public interface PresenterBookingCCInteractor {

    void getMontList(String token);
    void getYearsList(String token);
    void getPayment(String bookingCode,String cardnumber,String cardtype,String month,String year, String token,String issuerBank);
    void getBookingDetail(String trxId, String token, String memberId);
}
