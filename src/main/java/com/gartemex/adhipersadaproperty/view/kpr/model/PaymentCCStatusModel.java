package com.gartemex.adhipersadaproperty.view.kpr.model;

import java.util.List;

/**
 * A unit's payment illustration for a term (getIlustrationPaymentIncDiscSvc_v2): its prices and
 * its payment schedule.
 */
public class PaymentCCStatusModel {
    private int status;
    private String message;
    private DataPrice dataPrice;
    private List<DataSchedule> dataSchedule;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataPrice getDataPrice() {
        return dataPrice;
    }

    public List<DataSchedule> getDataSchedule() {
        return dataSchedule;
    }

    /**
     * The prices of a unit on a term, shown as they come; discRoomPrice and netPriceInVat are
     * plain numbers, as the booking keeps them.
     */
    public static class DataPrice {
        private String paymentTerm;
        private String priceInc;
        private String discPercent;
        private String discAmt;
        private String discRoomPrice;
        private String netPriceInVat;

        public String getPaymentTerm() {
            return paymentTerm;
        }

        public String getPriceInc() {
            return priceInc;
        }

        public String getDiscPercent() {
            return discPercent;
        }

        public String getDiscAmt() {
            return discAmt;
        }

        public String getDiscRoomPrice() {
            return discRoomPrice;
        }

        public String getNetPriceInVat() {
            return netPriceInVat;
        }
    }
}
