/*
 * Carries a status code, a message and a cluster description. IlustrationProductPresenter hands
 * the whole response to IlustrationProductActivity.showClusterInfoResults without reading it.
 */
package com.gartemex.adhipersadaproperty.view.ilustration.model;

/**
 * A cluster's info (getClusterInfoSvc_v2): its name.
 */
public class IlustrationStatusModel {
    private int status;
    private String message;
    private String clusterDescription;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getClusterDescription() {
        return clusterDescription;
    }
}
