/*
 * Carries the seven calculator inputs that KalkulatorPresenter sets and passes to
 * Utils.modelToJson to build the calculation request body. Values are kept as strings exactly as
 * taken from the screen, with no parsing or checks here.
 */
package com.gartemex.adhipersadaproperty.view.menukalkulator.model;

public class KalkulatorParam {

    private String memberRef;
    private String price;
    /**
     * Filled from the screen's loan length field (Lama Angsuran), not from an instalment amount.
     */
    private String angsuran;
    private String uangMuka;
    /**
     * Filled from the fixed-rate period field; bungaFixed and bungaFloating are the two rate
     * fields.
     */
    private String periodeFixed;
    private String bungaFixed;
    private String bungaFloating;

    public String getMemberRef() {
        return memberRef;
    }

    public void setMemberRef(String memberRef) {
        this.memberRef = memberRef;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAngsuran() {
        return angsuran;
    }

    public void setAngsuran(String angsuran) {
        this.angsuran = angsuran;
    }

    public String getUangMuka() {
        return uangMuka;
    }

    public void setUangMuka(String uangMuka) {
        this.uangMuka = uangMuka;
    }

    public String getPeriodeFixed() {
        return periodeFixed;
    }

    public void setPeriodeFixed(String periodeFixed) {
        this.periodeFixed = periodeFixed;
    }

    public String getBungaFixed() {
        return bungaFixed;
    }

    public void setBungaFixed(String bungaFixed) {
        this.bungaFixed = bungaFixed;
    }

    public String getBungaFloating() {
        return bungaFloating;
    }

    public void setBungaFloating(String bungaFloating) {
        this.bungaFloating = bungaFloating;
    }

}
