/*
 * Forwards ProjectActivity's two requests to the project service and routes each answer back.
 * getListProject answers go to showListProjectResults and getLocation answers go to
 * showLocationResults, and a network failure of either goes to showFailure. Both calls are queued
 * through Retrofit's enqueue, so they can be in flight together and their answers can come back in
 * either order. The presenter holds no state besides the view and the service.
 */
package com.gartemex.adhipersadaproperty.view.project.presenter;

import com.gartemex.adhipersadaproperty.config.ServiceRetrofitProject;
import com.gartemex.adhipersadaproperty.view.project.intractor.PresenterProjectInteractor;
import com.gartemex.adhipersadaproperty.view.project.model.LocationModel;
import com.gartemex.adhipersadaproperty.view.project.model.ProjectModelNew;
import com.gartemex.adhipersadaproperty.view.project.ui.ProjectActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the project list (for a location, or all when the location is "") and the locations to
 * choose from, and hands the answers to ProjectActivity.
 */
public class ProjectPresenter implements PresenterProjectInteractor {
    private ProjectActivity view;
    private ServiceRetrofitProject service;

    public ProjectPresenter(ProjectActivity view, ServiceRetrofitProject service) {
        this.view = view;
        this.service = service;
    }

    @Override
    public void getListProject(String memberRef, String locationRef, String projectCode) {
        // enqueue runs the call off the main thread and, on Android, delivers the callbacks on the
        // main thread, so the view may update its widgets directly.
        service.getAPI().getListProject(memberRef, locationRef, projectCode).enqueue(new Callback<List<ProjectModelNew>>() {
            @Override
            public void onResponse(Call<List<ProjectModelNew>> call, Response<List<ProjectModelNew>> response) {
                // Retrofit calls onResponse for any HTTP answer, including error codes, so the
                // view must check for a null body itself.
                view.showListProjectResults(response);
            }

            @Override
            public void onFailure(Call<List<ProjectModelNew>> call, Throwable t) {
                view.showFailure(t);
            }
        });
    }

    @Override
    public void getLocation(String memberRef, String projectCode) {
        // Same pattern as getListProject, keyed by memberRef and projectCode only.
        service.getAPI().getLocation(memberRef, projectCode).enqueue(new Callback<List<LocationModel>>() {
            @Override
            public void onResponse(Call<List<LocationModel>> call, Response<List<LocationModel>> response) {
                view.showLocationResults(response);
            }

            @Override
            public void onFailure(Call<List<LocationModel>> call, Throwable t) {
                view.showFailure(t);
            }
        });
    }
}
