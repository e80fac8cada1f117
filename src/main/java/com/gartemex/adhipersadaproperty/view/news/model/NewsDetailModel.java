package com.gartemex.adhipersadaproperty.view.news.model;

/**
 * An image of a news item's slider (getNewsImageSliderSvc).
 */
public class NewsDetailModel {
    private String contentRef;
    private String imageSlider;

    public String getContentRef() {
        return contentRef;
    }

    public String getImageSlider() {
        return imageSlider;
    }
}
