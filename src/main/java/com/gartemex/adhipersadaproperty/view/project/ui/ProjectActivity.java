/*
 * Lists projects as cards and lets the user narrow them by location. onCreate reads the member
 * reference, builds a ProjectPresenter and attaches RVProjectAdapter to a RecyclerView. It also
 * sets up a spinner whose first entry is the all-locations choice, then asks for the locations and
 * for the unfiltered project list. Each move of the spinner to a different index asks for the list
 * again, and the presenter calls back showListProjectResults, showLocationResults or showFailure.
 * A spinner index i above 0 maps to entry i - 1 of locations, so the spinner names and the
 * locations list must grow together.
 */
package com.gartemex.adhipersadaproperty.view.project.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.BaseApplication;
import com.gartemex.adhipersadaproperty.config.General;
import com.gartemex.adhipersadaproperty.helper.MyTextViewLatoReguler;
import com.gartemex.adhipersadaproperty.view.project.adapter.RVProjectAdapter;
import com.gartemex.adhipersadaproperty.view.project.model.LocationModel;
import com.gartemex.adhipersadaproperty.view.project.model.ProjectModelNew;
import com.gartemex.adhipersadaproperty.view.project.presenter.ProjectPresenter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * The developer's projects as cards, each with the member's join state, narrowed by a location
 * filter. A card opens the project's menu, or joins the project (RVProjectAdapter).
 */
public class ProjectActivity extends AppCompatActivity {
    private ProjectPresenter presenter;
    private String memberRef;
    private final List<ProjectModelNew> projects = new ArrayList<>();
    private final List<LocationModel> locations = new ArrayList<>();
    private RVProjectAdapter adapter;
    private ArrayAdapter<String> locationNames;
    /**
     * Spinner index of the current filter, where 0 means all locations.
     */
    private int selectedLocation = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ((MyTextViewLatoReguler) toolbar.findViewById(R.id.title)).setText(R.string.title_project);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Null when no member is stored, and passed as it is to both requests.
        memberRef = getSharedPreferences(General.PREF_NAME, MODE_PRIVATE).getString(General.IS_MEMBER_REF, null);
        presenter = new ProjectPresenter(this, ((BaseApplication) getApplication()).getNetworkServiceProject());

        RecyclerView list = findViewById(R.id.list_project);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RVProjectAdapter(this, projects, getWindowManager().getDefaultDisplay());
        list.setAdapter(adapter);

        locationNames = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
        locationNames.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Added first, so spinner index 0 is the all-locations entry and each location sits one
        // place after its index in locations.
        locationNames.add(getString(R.string.all_locations));
        Spinner spinner = findViewById(R.id.spinner_location);
        spinner.setAdapter(locationNames);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner reports its starting selection of 0 once it is laid out. Because
                // selectedLocation is already 0, that report sends no duplicate request.
                if (position != selectedLocation) {
                    selectedLocation = position;
                    requestProjects();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Locations and projects are requested together, and the project request does not wait for
        // the locations because it uses index 0.
        presenter.getLocation(memberRef, General.projectCode);
        requestProjects();
    }

    private void requestProjects() {
        // Maps the spinner index to a location reference. Index 0 sends "", meaning every
        // location, and index 2 sends the reference of locations.get(1).
        String locationRef = selectedLocation == 0 ? "" : locations.get(selectedLocation - 1).getLocationRef();
        presenter.getListProject(memberRef, locationRef, General.projectCode);
    }

    public void showListProjectResults(Response<List<ProjectModelNew>> response) {
        // A null body, as on an HTTP error answer, is shown as the same connection error as a
        // network failure.
        if (response.body() == null) {
            showFailure(null);
            return;
        }
        // The list is cleared before adding, so each answer replaces the cards from the previous
        // filter.
        projects.clear();
        projects.addAll(response.body());
        adapter.notifyDataSetChanged();
    }

    public void showLocationResults(Response<List<LocationModel>> response) {
        // Locations are only appended, never cleared, and a null body leaves just the
        // all-locations entry.
        if (response.body() != null) {
            for (LocationModel location : response.body()) {
                locations.add(location);
                // ArrayAdapter.add notifies the spinner by default, so no explicit refresh is
                // needed; this list and locations grow in step to keep the offset of one.
                locationNames.add(location.getLocationName());
            }
        }
    }

    /**
     * t is ignored and may be null, as when showListProjectResults finds no body.
     */
    public void showFailure(Throwable t) {
        Toast.makeText(this, getString(R.string.error_connection), Toast.LENGTH_LONG).show();
    }
}
