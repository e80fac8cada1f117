/*
 * A mutable row for KprTableAdapter2, which puts each of the five fields into its own TextView.
 * Unlike the other models here it has setters, so rows can be built in code as well as from a
 * response. All values are display Strings, and the setters store them with no parsing or
 * checking.
 */
package com.gartemex.adhipersadaproperty.view.kpr.model;

/**
 * One KPR row of a calculation illustration: tenor, rate, monthly installment and total.
 */
public class KprTableModel {
    private String ref;
    private String insPeriode;
    private String pct;
    private String instMonth;
    private String total;

    public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public String getInsPeriode() {
        return insPeriode;
    }

    public void setInsPeriode(String insPeriode) {
        this.insPeriode = insPeriode;
    }

    public String getPct() {
        return pct;
    }

    public void setPct(String pct) {
        this.pct = pct;
    }

    public String getInstMonth() {
        return instMonth;
    }

    public void setInstMonth(String instMonth) {
        this.instMonth = instMonth;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
