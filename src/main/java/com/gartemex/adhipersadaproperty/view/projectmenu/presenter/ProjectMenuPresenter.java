package com.gartemex.adhipersadaproperty.view.projectmenu.presenter;

import com.gartemex.adhipersadaproperty.config.ServiceRetrofitProject;
import com.gartemex.adhipersadaproperty.view.project.model.DetailStatusModel;
import com.gartemex.adhipersadaproperty.view.projectmenu.intractor.PresenterProjectMenuInteractor;
import com.gartemex.adhipersadaproperty.view.projectmenu.ui.ProjectMenuActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the open project's details for ProjectMenuActivity. The project is named by its ref in the
 * project service's projectCode field.
 */
public class ProjectMenuPresenter implements PresenterProjectMenuInteractor {
    private ProjectMenuActivity view;
    private ServiceRetrofitProject service;

    public ProjectMenuPresenter(ProjectMenuActivity view, ServiceRetrofitProject service) {
        this.view = view;
        this.service = service;
    }

    @Override
    public void getProjectDtl(String userID, String dbMasterRef, String projectID) {
        service.getAPI().getProjectDetail(projectID, userID).enqueue(new Callback<DetailStatusModel>() {
            @Override
            public void onResponse(Call<DetailStatusModel> call, Response<DetailStatusModel> response) {
                view.showProjectDetailResults(response);
            }

            @Override
            public void onFailure(Call<DetailStatusModel> call, Throwable t) {
                view.showProjectDetailFailure(t);
            }
        });
    }

    // The project menu asks for none of the sections below: its tiles open the screens that load them.

    @Override
    public void getCommision(String token, String userID, String projectID) {
    }

    @Override
    public void getListBookingSection(String token, String projectID) {
    }

    @Override
    public void getListNupSection(String token, String projectID) {
    }
}
