/*
 * Asks the project service for the newest app version and reports back to LaunchActivity. It uses
 * ServiceRetrofitProject, not the ServiceRetrofit used by the other presenters here. getVersionApp
 * enqueues the request for the given project id, then forwards the raw Response to
 * showVersionAppResults or the Throwable to showVersionAppFailure.
 */
package com.gartemex.adhipersadaproperty.view.ilustration.presenter;

import com.gartemex.adhipersadaproperty.config.ServiceRetrofitProject;
import com.gartemex.adhipersadaproperty.view.before_login.intractor.PresenterLaunchInteractor;
import com.gartemex.adhipersadaproperty.view.before_login.model.VersionModel;
import com.gartemex.adhipersadaproperty.view.before_login.ui.LaunchActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the project service for the newest app version and hands the answer to LaunchActivity.
 */
public class LaunchPresenter implements PresenterLaunchInteractor {
    private LaunchActivity view;
    private ServiceRetrofitProject service;

    public LaunchPresenter(LaunchActivity view, ServiceRetrofitProject service) {
        this.view = view;
        this.service = service;
    }

    @Override
    public void getVersionApp(String projectId) {
        // Asynchronous; the launch screen hears back only through one of the two callbacks below.
        service.getAPI().getNewVersion(projectId).enqueue(new Callback<VersionModel>() {
            @Override
            public void onResponse(Call<VersionModel> call, Response<VersionModel> response) {
                // Passed on unchecked, so the view must handle a null body.
                view.showVersionAppResults(response);
            }

            @Override
            public void onFailure(Call<VersionModel> call, Throwable t) {
                view.showVersionAppFailure(t);
            }
        });
    }
}
