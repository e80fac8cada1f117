package com.gartemex.adhipersadaproperty.view.project.intractor;

/**
 * Contract for loading the project list and project location, each scoped by a member and a
 * project code.
 */
public interface PresenterProjectInteractor {
    void getListProject(String memberRef, String locationRef, String projectCode);

    void getLocation(String memberRef, String projectCode);
}
