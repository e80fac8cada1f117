package com.gartemex.adhipersadaproperty.view.ilustration.model;

import com.gartemex.adhipersadaproperty.view.kpr.model.DataKalkulator;
import com.gartemex.adhipersadaproperty.view.kpr.model.DataSchedule2;
import com.gartemex.adhipersadaproperty.view.kpr.model.PaymentCCStatusModel;

import java.util.List;

/**
 * A unit's payment illustration for a KPR term (getIlustrationPaymentSvc): its prices, its payment
 * schedule up to the KPR, the KPR's tenor in years and the banks' offers for it.
 */
public class StatusIlustrationAddKprModel {
    private int status;
    private String message;
    private PaymentCCStatusModel.DataPrice dataPrice;
    private String kprYear;
    private List<DataSchedule2> dataSchedule;
    private List<DataKalkulator> dataKalkulator;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public PaymentCCStatusModel.DataPrice getDataPrice() {
        return dataPrice;
    }

    public String getKprYear() {
        return kprYear;
    }

    public List<DataSchedule2> getDataSchedule() {
        return dataSchedule;
    }

    public List<DataKalkulator> getDataKalkulator() {
        return dataKalkulator;
    }
}
