/*
 * Reads the cluster keys from the intent and turns dbMasterRef and categoryRef into Strings. It
 * then sends two requests at once: one for the cluster description and one for the unit list with
 * prices. The replies arrive independently in showClusterInfoResults and showIlustrationResults.
 * Only the unit-list reply or showFailure stops the loader. The stored String keys are reused when
 * the unit grid is opened.
 */
package com.gartemex.adhipersadaproperty.view.ilustration.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.BaseApplication;
import com.gartemex.adhipersadaproperty.helper.LoadingBar;
import com.gartemex.adhipersadaproperty.helper.MyListView;
import com.gartemex.adhipersadaproperty.helper.MyTextViewLatoReguler;
import com.gartemex.adhipersadaproperty.view.ilustration.adapter.IlustrationProductAdapter;
import com.gartemex.adhipersadaproperty.view.ilustration.model.GenerateClusterInfoParam;
import com.gartemex.adhipersadaproperty.view.ilustration.model.IlustrationModel;
import com.gartemex.adhipersadaproperty.view.ilustration.model.IlustrationStatusModel;
import com.gartemex.adhipersadaproperty.view.ilustration.presenter.IlustrationProductPresenter;

import java.util.List;

import retrofit2.Response;

/**
 * The available units of a cluster with their illustration prices; the unit grid button opens
 * the cluster's unit grid, where a unit is chosen. dbMasterRef comes as a long and categoryRef as
 * a long (from the category screen) or a String; both go on as Strings, as the grid reads them.
 */
public class IlustrationProductActivity extends AppCompatActivity {
    String dbMasterRef, projectRef, categoryRef, clusterRef, productRef;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ilustration_product);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ((MyTextViewLatoReguler) toolbar.findViewById(R.id.title)).setText(R.string.title_ilustration_product);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        final Intent intent = getIntent();
        // getLongExtra returns the default 0 when the extra is missing or not a long, so the key
        // becomes "0" in that case. A long 12 becomes "12".
        dbMasterRef = String.valueOf(intent.getLongExtra("dbMasterRef", 0));
        projectRef = intent.getStringExtra("projectRef");
        // String.valueOf(Object) accepts either a Long or a String, and a missing key gives the
        // text "null". getExtras() returns null when the intent carries no extras at all, so this
        // line needs at least one extra to be present.
        categoryRef = String.valueOf(intent.getExtras().get("categoryRef"));
        clusterRef = intent.getStringExtra("clusterRef");
        productRef = intent.getStringExtra("productRef");
        ((TextView) findViewById(R.id.txt_project_name)).setText(intent.getStringExtra("projectName"));

        findViewById(R.id.btn_unit_mapping).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // putExtras(intent) copies all the extras first. The two putExtra calls then
                // replace dbMasterRef and categoryRef with the String forms that the grid reads
                // through getStringExtra.
                startActivity(new Intent(IlustrationProductActivity.this, UnitMappingActivity.class).putExtras(intent)
                        .putExtra("dbMasterRef", dbMasterRef).putExtra("categoryRef", categoryRef));
            }
        });

        IlustrationProductPresenter presenter =
                new IlustrationProductPresenter(this, ((BaseApplication) getApplication()).getNetworkService());
        // One loader covers both requests, and the cluster-info reply does not stop it.
        LoadingBar.startLoader(this);
        presenter.getClusterInfo(new GenerateClusterInfoParam(dbMasterRef, projectRef, clusterRef));
        presenter.getIlustration(dbMasterRef, projectRef, clusterRef, "", productRef);
    }

    public void showClusterInfoResults(Response<IlustrationStatusModel> response) {
        // A null body, as on an error status, leaves the cluster label untouched and shows no
        // message.
        if (response.body() != null) {
            ((TextView) findViewById(R.id.txt_cluster)).setText(response.body().getClusterDescription());
        }
    }

    public void showIlustrationResults(Response<List<IlustrationModel>> response) {
        // Stopped on any reply, even one with a null body, which leaves the list empty without a
        // toast.
        LoadingBar.stopLoader();
        if (response.body() != null) {
            MyListView listView = (MyListView) findViewById(R.id.list_ilustration);
            listView.setAdapter(new IlustrationProductAdapter(this, response.body()));
            listView.setExpanded(true);
        }
    }

    public void showFailure(Throwable t) {
        LoadingBar.stopLoader();
        Toast.makeText(this, R.string.error_connection, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
