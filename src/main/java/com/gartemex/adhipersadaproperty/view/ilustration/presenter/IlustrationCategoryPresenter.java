/*
 * Fetches a project's categories and passes the outcome to IlustrationCategoryActivity.
 * getListCategory enqueues the request, and the callback forwards either the whole Response to
 * showListCategoryResults or the Throwable to showListCategoryFailure. The presenter holds no
 * state beyond the view and service given to its constructor.
 */
package com.gartemex.adhipersadaproperty.view.ilustration.presenter;

import com.gartemex.adhipersadaproperty.config.ServiceRetrofit;
import com.gartemex.adhipersadaproperty.view.ilustration.intractor.PresenterIlustrationCategoryInteractor;
import com.gartemex.adhipersadaproperty.view.ilustration.ui.IlustrationCategoryActivity;
import com.gartemex.adhipersadaproperty.view.project.model.CategoryModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads a project's categories (dbMasterRef, projectRef, in that order) for
 * IlustrationCategoryActivity.
 */
public class IlustrationCategoryPresenter implements PresenterIlustrationCategoryInteractor {
    private IlustrationCategoryActivity view;
    private ServiceRetrofit service;

    public IlustrationCategoryPresenter(IlustrationCategoryActivity view, ServiceRetrofit service) {
        this.view = view;
        this.service = service;
    }

    @Override
    public void getListCategory(String dbMasterRef, String projectRef) {
        // Asynchronous: this returns at once and the view hears back only through one of the two
        // callbacks.
        service.getAPI().getIlusCategory(dbMasterRef, projectRef).enqueue(new Callback<List<CategoryModel>>() {
            @Override
            public void onResponse(Call<List<CategoryModel>> call, Response<List<CategoryModel>> response) {
                // Handed over unchecked, so the view must deal with unsuccessful statuses and a
                // null body.
                view.showListCategoryResults(response);
            }

            @Override
            public void onFailure(Call<List<CategoryModel>> call, Throwable t) {
                view.showListCategoryFailure(t);
            }
        });
    }
}
