/*
 * Shows the project names in a simple list and keeps the full models in listCalculation, so that a
 * tapped position maps back to its model. That model's refs are passed to
 * CalculationDetailActivity. The adapter starts empty and the request is sent at the end of
 * onCreate. A reply replaces both the model list and the adapter's names, keeping them in the same
 * order.
 */
package com.gartemex.adhipersadaproperty.view.kpr.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.BaseApplication;
import com.gartemex.adhipersadaproperty.helper.MyTextViewLatoReguler;
import com.gartemex.adhipersadaproperty.helper.Utils;
import com.gartemex.adhipersadaproperty.view.kpr.model.CalculationModel;
import com.gartemex.adhipersadaproperty.view.kpr.presenter.CalculationPresenter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * The member's calculation projects; a tap opens the project's saved templates.
 */
public class CalculationActivity extends AppCompatActivity {
    /**
     * Must stay index-aligned with the adapter's strings, because a click uses its list position
     * to pick the model here.
     */
    private List<CalculationModel> listCalculation = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculation);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ((MyTextViewLatoReguler) toolbar.findViewById(R.id.title)).setText(R.string.title_calculation_list);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ListView listView = (ListView) findViewById(R.id.list_calculation);
        // The adapter gets its own new list, so clear and add change only that list and never
        // listCalculation.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CalculationActivity.this, CalculationDetailActivity.class);
                intent.putExtra("calcUserProjectRef", listCalculation.get(position).getCalcUserProjectRef());
                intent.putExtra("project", listCalculation.get(position).getProject());
                startActivity(intent);
            }
        });

        // A missing member ref becomes the empty string here, whereas the illustration screens
        // pass null.
        String memberRef = getSharedPreferences("pref", MODE_PRIVATE).getString("isMemberRef", "");
        new CalculationPresenter(this, ((BaseApplication) getApplication()).getNetworkService()).getListCal(memberRef);
    }

    public void showListCalculationResults(Response<List<CalculationModel>> response) {
        // A null body, as on an HTTP error, shows the connection-error toast and leaves the
        // previous list on screen.
        if (response.body() == null) {
            Utils.showToast(this, getString(R.string.error_connection));
            return;
        }
        listCalculation = response.body();
        // Cleared before refilling so that a repeated reply does not append duplicates. Each add
        // notifies the ListView, since ArrayAdapter notifies on change by default.
        adapter.clear();
        for (CalculationModel calculation : listCalculation) {
            adapter.add(calculation.getProject());
        }
    }

    public void showListCalculationFailure(Throwable t) {
        Utils.showToast(this, getString(R.string.error_connection));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's Up button, which onCreate enabled. Here it acts as
        // Back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
