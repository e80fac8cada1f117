/*
 * Read-only holder for one project card, with getters only. ProjectPresenter receives a list of
 * these from getListProject, and ProjectActivity puts them in the list behind RVProjectAdapter.
 * Each card carries references and names for its location and sub-location, plus the member's two
 * join flags.
 */
package com.gartemex.adhipersadaproperty.view.project.model;

/**
 * A project of the project list, with the member's join state (isJoin, isWaiting "0"/"1").
 */
public class ProjectModelNew {
    /**
     * A long, unlike ProjectModel2's string, so it reads as 0 when no value was filled in.
     */
    private long dbMasterRef;
    private String projectRef;
    private String projectName;
    private String locationRef;
    private String locationName;
    private String sublocationRef;
    private String subLocationName;
    private String image;
    /**
     * The join flags are strings, so compare them with equals against "0" or "1", not with == or
     * as booleans.
     */
    private String isJoin;
    private String isWaiting;

    public long getDbMasterRef() {
        return dbMasterRef;
    }

    public String getProjectRef() {
        return projectRef;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getLocationRef() {
        return locationRef;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getSublocationRef() {
        return sublocationRef;
    }

    public String getSubLocationName() {
        return subLocationName;
    }

    public String getImage() {
        return image;
    }

    public String getIsJoin() {
        return isJoin;
    }

    public String getIsWaiting() {
        return isWaiting;
    }
}
