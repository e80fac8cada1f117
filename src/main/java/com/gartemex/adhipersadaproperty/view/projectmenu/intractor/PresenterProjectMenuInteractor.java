package com.gartemex.adhipersadaproperty.view.projectmenu.intractor;

/**
 * Loads project detail, commission and booking and NUP section lists; getCommision takes token
 * before userID.
 */
public interface PresenterProjectMenuInteractor {
    void getProjectDtl(String userID, String dbMasterRef, String projectID);
    void getCommision(String token,String userID, String projectID);
    void getListBookingSection(String token, String projectID);
    void getListNupSection(String token, String projectID);
}
