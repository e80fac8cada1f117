package com.gartemex.adhipersadaproperty.view.project.intractor;

/**
 * Contract for loading the project list and project location, each scoped by a database master
 * reference.
 */
public interface PresenterProjectInteractor {
    void getListProject(String projecRf, String projectRef, String dbMasterRef);

    void getLocation(String projecRf, String dbMasterRef);
}
