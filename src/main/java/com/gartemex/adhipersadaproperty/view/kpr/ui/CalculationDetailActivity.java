/*
 * Loads and shows the templates of one calculation project. onCreate titles the toolbar from the
 * project extra and binds a TemplateAdapter to the activity's own list. It then starts a
 * CalculationDetailPresenter request with the stored member ref and the calcUserProjectRef extra.
 * showListTemplateResults refills that same list from a Retrofit response and notifies the
 * adapter. showListTemplateFailure only shows the connection-error toast.
 */
package com.gartemex.adhipersadaproperty.view.kpr.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.BaseApplication;
import com.gartemex.adhipersadaproperty.helper.MyTextViewLatoReguler;
import com.gartemex.adhipersadaproperty.helper.Utils;
import com.gartemex.adhipersadaproperty.view.kpr.adapter.TemplateAdapter;
import com.gartemex.adhipersadaproperty.view.kpr.model.TemplateModel;
import com.gartemex.adhipersadaproperty.view.kpr.presenter.CalculationDetailPresenter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * The templates saved in one calculation project (extras calcUserProjectRef and project); each row
 * deletes its template or opens its illustration.
 */
public class CalculationDetailActivity extends AppCompatActivity {
    /**
     * The adapter keeps a reference to this exact list, so results are copied into it in place.
     * Assigning a new list to this field would leave the adapter showing the old rows.
     */
    private List<TemplateModel> listTemplate = new ArrayList<>();
    private TemplateAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculation_detail);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ((MyTextViewLatoReguler) toolbar.findViewById(R.id.title)).setText(getIntent().getStringExtra("project"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        adapter = new TemplateAdapter(this, listTemplate);
        ((ListView) findViewById(R.id.list_template)).setAdapter(adapter);

        // When no member is stored this is the empty string, and the request is still sent with
        // it.
        String memberRef = getSharedPreferences("pref", MODE_PRIVATE).getString("isMemberRef", "");
        new CalculationDetailPresenter(this, ((BaseApplication) getApplication()).getNetworkService())
                .getListTemplate(memberRef, getIntent().getStringExtra("calcUserProjectRef"));
    }

    public void showListTemplateResults(Response<List<TemplateModel>> response) {
        // Retrofit gives a null body for a non-2xx answer. The toast is shown and the rows already
        // on screen stay as they are.
        if (response.body() == null) {
            Utils.showToast(this, getString(R.string.error_connection));
            return;
        }
        // The list is cleared before addAll, so a second load replaces the rows instead of
        // appending to them.
        listTemplate.clear();
        listTemplate.addAll(response.body());
        adapter.notifyDataSetChanged();
    }

    public void showListTemplateFailure(Throwable t) {
        Utils.showToast(this, getString(R.string.error_connection));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
