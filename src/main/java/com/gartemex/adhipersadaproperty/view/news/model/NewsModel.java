/*
 * Holds one news or promo item. Its fields have getters but no setters or constructor, so their
 * values can only be written by something that fills private fields directly, such as a JSON
 * deserializer.
 */
package com.gartemex.adhipersadaproperty.view.news.model;

/**
 * A news or promo item of a project; imgSetting "4" opens its images as a gallery.
 */
public class NewsModel {
    private String dbMasterRef;
    private String projectRef;
    /**
     * contentRef is the value the news screens send under the "contentRef" extra to load the
     * item's slider images.
     */
    private String contentRef;
    private String title;
    private String publishDate;
    private String synopsis;
    private String content;
    private String developerName;
    private String imageHeader;
    private String imgSetting;
    private String linkDetail;
    /**
     * linkShare is kept apart from linkDetail, and the detail screens display only linkDetail.
     */
    private String linkShare;

    public String getDbMasterRef() {
        return dbMasterRef;
    }

    public String getProjectRef() {
        return projectRef;
    }

    public String getContentRef() {
        return contentRef;
    }

    public String getTitle() {
        return title;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public String getContent() {
        return content;
    }

    public String getDeveloperName() {
        return developerName;
    }

    public String getImageHeader() {
        return imageHeader;
    }

    public String getImgSetting() {
        return imgSetting;
    }

    public String getLinkDetail() {
        return linkDetail;
    }

    public String getLinkShare() {
        return linkShare;
    }
}
