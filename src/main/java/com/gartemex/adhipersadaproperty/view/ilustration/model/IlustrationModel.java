package com.gartemex.adhipersadaproperty.view.ilustration.model;

/**
 * An available unit of a cluster with its illustration prices (getListPaymentIlustrationSvc_v2):
 * salesDisc and netPrice are plain numbers, priceInc and area are shown as they come.
 */
public class IlustrationModel {
    private String unitNo;
    private String productName;
    private String area;
    private String priceInc;
    private String salesDisc;
    private String netPrice;

    public String getUnitNo() {
        return unitNo;
    }

    public String getProductName() {
        return productName;
    }

    public String getArea() {
        return area;
    }

    public String getPriceInc() {
        return priceInc;
    }

    public String getSalesDisc() {
        return salesDisc;
    }

    public String getNetPrice() {
        return netPrice;
    }
}
