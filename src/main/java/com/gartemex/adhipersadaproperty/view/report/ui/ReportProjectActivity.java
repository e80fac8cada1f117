/*
 * Lists the logged-in member's dashboard reports. onCreate shows a loader and asks
 * ReportProjectPresenter for the list, which answers through showListReportResults or
 * showListReportFailure. The result fills the shared list layout through ReportProjectAdapter,
 * which is given the same service for its generate requests.
 */
package com.gartemex.adhipersadaproperty.view.report.ui;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.BaseApplication;
import com.gartemex.adhipersadaproperty.config.General;
import com.gartemex.adhipersadaproperty.config.ServiceRetrofitProject;
import com.gartemex.adhipersadaproperty.helper.LoadingBar;
import com.gartemex.adhipersadaproperty.helper.PlainScreen;
import com.gartemex.adhipersadaproperty.view.report.adapter.ReportProjectAdapter;
import com.gartemex.adhipersadaproperty.view.report.model.ReportModel;
import com.gartemex.adhipersadaproperty.view.report.presenter.ReportProjectPresenter;

import java.util.ArrayList;

import retrofit2.Response;

/**
 * The member's dashboard reports (ReportProjectAdapter), each of which can be generated.
 */
public class ReportProjectActivity extends AppCompatActivity {
    /**
     * Kept from onCreate so the adapter built later in the callback uses the same project service.
     */
    private ServiceRetrofitProject service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        PlainScreen.toolbar(this, getString(R.string.title_report));
        service = ((BaseApplication) getApplication()).getNetworkServiceProject();
        LoadingBar.startLoader(this);
        new ReportProjectPresenter(this, service).GetListDashboardReport(memberRef());
    }

    String memberRef() {
        // The preference is read fresh on each call, and a missing ref yields the default given
        // here rather than null.
        return getSharedPreferences(General.PREF_NAME, MODE_PRIVATE).getString(General.IS_MEMBER_REF, "");
    }

    public void showListReportResults(Response<ArrayList<ReportModel>> response) {
        LoadingBar.stopLoader();
        // A null body becomes an empty list, so an adapter is always set and shows no rows. The
        // userRef extra is passed to it as it arrived, and may be null.
        ArrayList<ReportModel> reports = response.body() == null ? new ArrayList<ReportModel>() : response.body();
        ((ListView) findViewById(R.id.list)).setAdapter(new ReportProjectAdapter(this, reports, service,
                memberRef(), getIntent().getStringExtra("userRef")));
    }

    /**
     * On failure no adapter is set, so the list stays empty after the toast.
     */
    public void showListReportFailure(Throwable t) {
        LoadingBar.stopLoader();
        Toast.makeText(this, getString(R.string.error_connection), Toast.LENGTH_LONG).show();
    }
}
