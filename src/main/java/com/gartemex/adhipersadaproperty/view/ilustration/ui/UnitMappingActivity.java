/*
 * Chains two requests. The colour legend is fetched first, and only when it arrives does the
 * unit-count request go out, because the legend adapter needs both lists. The colors field carries
 * the legend from the first callback to the second. The unit grid is added as a TableMainLayout
 * built with this activity, beneath the legend.
 */
package com.gartemex.adhipersadaproperty.view.ilustration.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.BaseApplication;
import com.gartemex.adhipersadaproperty.helper.MyTextViewLatoReguler;
import com.gartemex.adhipersadaproperty.view.ilustration.adapter.ColorListAdapter;
import com.gartemex.adhipersadaproperty.view.ilustration.model.ColorModel;
import com.gartemex.adhipersadaproperty.view.ilustration.model.DiagramColor;
import com.gartemex.adhipersadaproperty.view.ilustration.model.ListCountModel;
import com.gartemex.adhipersadaproperty.view.ilustration.model.MapingModelNew;
import com.gartemex.adhipersadaproperty.view.ilustration.presenter.UnitMappingPresenter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * The unit grid of a cluster (TableMainLayout, which reads this screen's String extras) under its
 * colour legend: the colours first, then the blocks' unit counts for the legend's totals.
 */
public class UnitMappingActivity extends AppCompatActivity {
    private UnitMappingPresenter presenter;
    private RecyclerView listColor;
    /**
     * Set in showDiagramColorResults before the second request is sent, so it is already filled
     * when showUnitMappingResults runs.
     */
    private List<ColorModel> colors;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit_mapping);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ((MyTextViewLatoReguler) toolbar.findViewById(R.id.title)).setText(R.string.title_unit_mapping);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        listColor = (RecyclerView) findViewById(R.id.list_color);
        // Horizontal, so the legend runs as a single scrolling row.
        listColor.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ((ViewGroup) findViewById(R.id.layout_table)).addView(new TableMainLayout(this));

        presenter = new UnitMappingPresenter(this, ((BaseApplication) getApplication()).getNetworkService());
        // The member ref is null when it is absent from the "pref" preferences.
        presenter.getDiagramColor(getSharedPreferences("pref", MODE_PRIVATE).getString("isMemberRef", null));
    }

    public void showDiagramColorResults(Response<DiagramColor> response) {
        // On a null body the chain stops here: no counts are requested, no legend is shown and no
        // toast appears.
        if (response.body() != null) {
            colors = response.body().getData();
            Intent intent = getIntent();
            // getStringExtra returns null for an extra stored as a long, which is why
            // IlustrationProductActivity puts these keys as Strings. An empty string is passed in
            // the fifth position.
            presenter.getUnitMapping(intent.getStringExtra("dbMasterRef"), intent.getStringExtra("projectRef"),
                    intent.getStringExtra("categoryRef"), intent.getStringExtra("clusterRef"), "");
        }
    }

    public void showUnitMappingResults(Response<List<MapingModelNew>> response) {
        if (response.body() != null) {
            // The response list is copied into a new ArrayList<ListCountModel>, which compiles
            // only because MapingModelNew is a ListCountModel. The adapter gets the copy, not the
            // response's own list.
            listColor.setAdapter(new ColorListAdapter(this, colors, new ArrayList<ListCountModel>(response.body())));
        }
    }

    public void showFailure(Throwable t) {
        // Only a toast is shown. No loader was started on this screen, so there is none to stop.
        Toast.makeText(this, R.string.error_connection, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
