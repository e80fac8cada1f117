/*
 * Declares payment-method operations: fetch methods for a project and update an order's payment
 * type, with a variant carrying virtual-account transfer details.
 */
package com.gartemex.adhipersadaproperty.view.nup.intractor;

public interface PresenterNupPaymentMethodInteractor {
    void GetPaymentMethodSvc(String paymentMethodID, String projectId);
    void updatePaymentTypeOrderSvc(String access_key,String txtProject, String notransaksi);
    void updatePaymentTypeOrderVTSvc(String access_key,String txtProject, String orderNo,String VaNumber,String AmountPayment,String bankCode,String customerName,String DescPayment);
}
