package com.gartemex.adhipersadaproperty.view.mynup.model;

/**
 * A row of the member's paid NUP orders (getPaidNUPForProjectSvc): an order with its NUP number and
 * the links to its NUP document.
 */
public class PaidModel extends UnPaidNupModel {
    private String nupNo;
    private String linkDownload;
    private String linkPdf;

    public String getNupNo() {
        return nupNo;
    }

    public void setNupNo(String nupNo) {
        this.nupNo = nupNo;
    }

    public String getLinkDownload() {
        return linkDownload;
    }

    public void setLinkDownload(String linkDownload) {
        this.linkDownload = linkDownload;
    }

    public String getLinkPdf() {
        return linkPdf;
    }

    public void setLinkPdf(String linkPdf) {
        this.linkPdf = linkPdf;
    }
}
