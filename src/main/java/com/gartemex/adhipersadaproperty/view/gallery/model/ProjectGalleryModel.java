/*
 * Holds one gallery image filled through its setters. Only the title and the image file address
 * can be read back, and ProjectGalleryAdapter uses them for a cell's caption and for Glide's load.
 */
package com.gartemex.adhipersadaproperty.view.gallery.model;

/**
 * An image of a project's gallery group; imgFile is its address.
 */
public class ProjectGalleryModel {
    private String imgGalleryRef;
    private String groupGalleryRef;
    private String title;
    private String description;
    /**
     * fileName and imgFile are kept apart; only imgFile is returned for loading.
     */
    private String fileName;
    private String imgFile;
    private String projectName;

    public void setImgGalleryRef(String imgGalleryRef) {
        this.imgGalleryRef = imgGalleryRef;
    }

    public void setGroupGalleryRef(String groupGalleryRef) {
        this.groupGalleryRef = groupGalleryRef;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getImgFile() {
        return imgFile;
    }

    public void setImgFile(String imgFile) {
        this.imgFile = imgFile;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }
}
