package com.gartemex.adhipersadaproperty.view.before_login.model;

/**
 * Answer of getAppVersionProjectSvc: message holds the newest version code, memberTypeCode the
 * update link.
 */
public class VersionModel {
    private int status;
    private String message;
    private String versionApp;
    private String memberTypeCode;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getVersionApp() {
        return versionApp;
    }

    public String getMemberTypeCode() {
        return memberTypeCode;
    }
}
