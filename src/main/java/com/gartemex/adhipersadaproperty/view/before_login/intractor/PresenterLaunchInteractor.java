/*
 * Contract for requesting the app's version information for a given project id.
 */
package com.gartemex.adhipersadaproperty.view.before_login.intractor;

public interface PresenterLaunchInteractor {
    void getVersionApp(String projectId);
}
