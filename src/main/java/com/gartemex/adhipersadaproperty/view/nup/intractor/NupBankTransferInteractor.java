/*
 * Declares bank-transfer operations: list banks, get a project's bank account, save a transfer
 * payment.
 */
package com.gartemex.adhipersadaproperty.view.nup.intractor;

import java.util.Map;

public interface NupBankTransferInteractor {
    void getListBankSvc();
    void getProjectAccountBank(String projectId,String idBank);
    void savePaymentBankTransferSvc(Map<String,String> jsonInSavePaymentBankTranfer);
}
