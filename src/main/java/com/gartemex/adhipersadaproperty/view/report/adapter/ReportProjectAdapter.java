/*
 * Backs a ListView of ReportModel rows and also acts as the view of the one
 * ReportGenerateProjectPresenter it creates, so that presenter's answers come back to
 * showGenerateResults or showGenerateFailure. getView binds each row's report and project names
 * and gives its generate button a listener. That listener starts a loader and requests the row's
 * report, along with the member and user refs fixed at construction. Each answer ends the loader
 * and then shows either a dialog or a toast on the activity.
 */
package com.gartemex.adhipersadaproperty.view.report.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.General;
import com.gartemex.adhipersadaproperty.config.ServiceRetrofitProject;
import com.gartemex.adhipersadaproperty.helper.LoadingBar;
import com.gartemex.adhipersadaproperty.view.report.model.ReportModel;
import com.gartemex.adhipersadaproperty.view.report.model.ResponGenerateReportModel;
import com.gartemex.adhipersadaproperty.view.report.presenter.ReportGenerateProjectPresenter;

import java.util.List;

import retrofit2.Response;

/**
 * Rows of dashboard reports; a row's generate button has the report generated
 * (ReportGenerateProjectPresenter) and shows the server's answer.
 */
public class ReportProjectAdapter extends BaseAdapter {
    private final Activity context;
    private final List<ReportModel> list;
    /**
     * One presenter serves every row, so answers arrive without saying which row asked, and the
     * dialog shows only the server's message.
     */
    private final ReportGenerateProjectPresenter presenter;
    private final String memberRef;
    private final String userRef;

    public ReportProjectAdapter(Activity context, List<ReportModel> list, ServiceRetrofitProject service,
                                String memberRef, String userRef) {
        this.context = context;
        this.list = list;
        this.memberRef = memberRef;
        this.userRef = userRef;
        presenter = new ReportGenerateProjectPresenter(this, service);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so an id refers to the same report only while the
        // list stays unchanged.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused as it is, so both texts and the listener are set again below;
        // this keeps a reused row from showing another report's data.
        if (view == null) {
            view = context.getLayoutInflater().inflate(R.layout.item_list_report, parent, false);
        }
        final ReportModel report = list.get(position);
        ((TextView) view.findViewById(R.id.txt_report_name)).setText(report.reportName);
        ((TextView) view.findViewById(R.id.txt_report_project)).setText(report.projectName);
        // Each bind attaches a new listener that captures this row's final report, replacing the
        // one a recycled view carried.
        view.findViewById(R.id.btn_generate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both showGenerateResults and showGenerateFailure stop this loader, so it goes
                // away once the presenter answers.
                LoadingBar.startLoader(context);
                // The presenter's parameter names differ; the values go in the service's order.
                presenter.GenerateDashboardReportSvc(General.projectCode, report.dbMasterRef, report.projectRef, memberRef, userRef);
            }
        });
        return view;
    }

    public void showGenerateResults(Response<ResponGenerateReportModel> response) {
        LoadingBar.stopLoader();
        // A null body, as from a reply outside the 2xx range, shows the report_failed text.
        // Otherwise the server's message is shown whatever its status.
        ResponGenerateReportModel answer = response.body();
        new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                .setTitle(R.string.title_report)
                .setMessage(answer != null ? answer.message : context.getString(R.string.report_failed))
                .setPositiveButton("OK", null)
                .show();
    }

    public void showGenerateFailure(Throwable t) {
        LoadingBar.stopLoader();
        // A transport failure only shows a toast, and no dialog opens.
        Toast.makeText(context, context.getString(R.string.error_connection), Toast.LENGTH_LONG).show();
    }
}
