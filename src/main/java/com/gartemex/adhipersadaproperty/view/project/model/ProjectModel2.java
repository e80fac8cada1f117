/*
 * Read-only holder for one joined project, with getters only. MyListingActivity fills instances by
 * parsing the service body with Gson into an array of this class, and Gson writes the private
 * fields directly.
 */
package com.gartemex.adhipersadaproperty.view.project.model;

/**
 * A project the member has joined (my listing).
 */
public class ProjectModel2 {
    /**
     * A string here, whereas ProjectModelNew holds its dbMasterRef as a long.
     */
    private String dbMasterRef;
    private String projectRef;
    private String projectName;
    private String locationName;
    private String subLocationName;
    private String image;

    public String getDbMasterRef() {
        return dbMasterRef;
    }

    public String getProjectRef() {
        return projectRef;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getSubLocationName() {
        return subLocationName;
    }

    public String getImage() {
        return image;
    }
}
