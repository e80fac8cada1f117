/*
 * Holds the calculation result that KalkulatorPresenter takes from the data part of a successful
 * response and passes to the screen. KalkulatorActivity copies each of the seven getters into one
 * TextView of its result dialog. Every value is a string shown as it arrives, so any number
 * formatting comes from the server, and nothing is computed or checked here.
 */
package com.gartemex.adhipersadaproperty.view.menukalkulator.model;

public class ResultKalkulatorModel {

    private String hargaProperti;
    private String uangMuka;
    /**
     * Comes from the server like the other values; it is not worked out here from hargaProperti
     * and uangMuka.
     */
    private String pokokPinjaman;
    private String angsuranBungaFixed;
    private String angsuranBungaFloating;
    private String totalBunga;
    private String totalPembayaran;


    public String getHargaProperti() {
        return hargaProperti;
    }

    public void setHargaProperti(String harga_properti) {
        this.hargaProperti = harga_properti;
    }

    public String getUangMuka() {
        return uangMuka;
    }

    public void setUangMuka(String uang_muka) {
        this.uangMuka = uang_muka;
    }

    public String getPokokPinjaman() {
        return pokokPinjaman;
    }

    public void setPokokPinjaman(String pokok_pinjaman) {
        this.pokokPinjaman = pokok_pinjaman;
    }

    public String getAngsuranBungaFixed() {
        return angsuranBungaFixed;
    }

    public void setAngsuranBungaFixed(String angsuran_bunga_fixed) {
        this.angsuranBungaFixed = angsuran_bunga_fixed;
    }

    public String getAngsuranBungaFloating() {
        return angsuranBungaFloating;
    }

    public void setAngsuranBungaFloating(String angsuran_bunga_floating) {
        this.angsuranBungaFloating = angsuran_bunga_floating;
    }

    public String getTotalBunga() {
        return totalBunga;
    }

    public void setTotalBunga(String total_bunga) {
        this.totalBunga = total_bunga;
    }

    public String getTotalPembayaran() {
        return totalPembayaran;
    }

    public void setTotalPembayaran(String total_pembayaran) {
        this.totalPembayaran = total_pembayaran;
    }
}
