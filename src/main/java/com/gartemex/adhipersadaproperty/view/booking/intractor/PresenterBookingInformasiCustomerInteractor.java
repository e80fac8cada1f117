/*
 * Declares one void request that fetches member info by member id.
 */
package com.gartemex.adhipersadaproperty.view.booking.intractor;

public interface PresenterBookingInformasiCustomerInteractor {

    void getMemberInfoSvc(String memberId);
}
