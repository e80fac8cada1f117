package com.gartemex.adhipersadaproperty.view.project.model;

/**
 * Answer of getProjectDetailSvc: status, message and the project values the project menu keeps in
 * the project session.
 */
public class DetailStatusModel {
    public int status;
    public String message;
    public String dbMasterRef, projectRef, projectName, countCategory, countCluster, clusterRef, salesStatus,
            isBooking, isNUP, isShowAvailableUnit, latitude, longitude, nupAmt, linkDetail, urlVideo, imageLogo,
            bookingContact, downloadProjectInfo, clusterName, categoryRef, priceRange, projectWA, projectEmail,
            projectPhone, websiteURL;
}
