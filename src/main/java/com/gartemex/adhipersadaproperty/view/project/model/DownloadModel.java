/*
 * Read-only holder for one downloadable project file, with getters and no setters.
 * DownloadActivity reads all five values: the three references and the name build the download
 * URL, and the name and extension build the saved file name.
 */
package com.gartemex.adhipersadaproperty.view.project.model;

/**
 * A file of a project to download (getListDownloadSvc).
 */
public class DownloadModel {
    private String dbMasterRef;
    private String projectRef;
    private String fileRef;
    private String fileName;
    private String extension;

    public String getDbMasterRef() {
        return dbMasterRef;
    }

    public String getProjectRef() {
        return projectRef;
    }

    public String getFileRef() {
        return fileRef;
    }

    public String getFileName() {
        return fileName;
    }

    public String getExtension() {
        return extension;
    }
}
