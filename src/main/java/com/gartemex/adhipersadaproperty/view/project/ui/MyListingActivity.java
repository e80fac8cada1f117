/*
 * Shows the projects the member has joined in a ListView. onCreate sets up the toolbar with an up
 * button and a custom title, attaches MyListingAdapter to the projects list, and then calls
 * requestMyListing. requestMyListing posts the stored member reference and the app's project code
 * as form fields through the app's Volley queue, with a loader shown while the request runs. On
 * success it parses the body as a JSON array of ProjectModel2 with Gson, appends the items and
 * refreshes the adapter. On an error it shows a connection-error toast.
 */
package com.gartemex.adhipersadaproperty.view.project.ui;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.BaseApplication;
import com.gartemex.adhipersadaproperty.config.General;
import com.gartemex.adhipersadaproperty.config.WebService;
import com.gartemex.adhipersadaproperty.helper.LoadingBar;
import com.gartemex.adhipersadaproperty.helper.MyTextViewLatoReguler;
import com.gartemex.adhipersadaproperty.view.project.adapter.MyListingAdapter;
import com.gartemex.adhipersadaproperty.view.project.model.ProjectModel2;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The projects the member has joined, each of which can be left (MyListingAdapter).
 */
public class MyListingActivity extends AppCompatActivity {
    /**
     * Shared with MyListingAdapter and never replaced; each change to it must be followed by
     * notifyDataSetChanged.
     */
    private final List<ProjectModel2> projects = new ArrayList<>();
    private MyListingAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_listing);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ((MyTextViewLatoReguler) toolbar.findViewById(R.id.title)).setText(R.string.title_my_listing);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar has run, so these
        // calls must follow it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar's own title view shows the text, so the default action-bar title is hidden.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        adapter = new MyListingAdapter(this, projects, getWindowManager().getDefaultDisplay());
        ((ListView) findViewById(R.id.list_my_listing)).setAdapter(adapter);
        requestMyListing();
    }

    private void requestMyListing() {
        // Read once and captured for getParams; when no member is stored, an empty string is sent.
        final String memberRef = getSharedPreferences(General.PREF_NAME, MODE_PRIVATE).getString(General.IS_MEMBER_REF, "");
        LoadingBar.startLoader(this);
        StringRequest request = new StringRequest(Request.Method.POST, WebService.getMyListingForProjectSvc(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The loader is stopped on both the success path and the error path, so it
                        // does not stay on screen.
                        LoadingBar.stopLoader();
                        // The body must be a JSON array whose objects use ProjectModel2's field
                        // names; the items are appended to whatever the list already holds.
                        projects.addAll(Arrays.asList(new Gson().fromJson(response, ProjectModel2[].class)));
                        adapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LoadingBar.stopLoader();
                Toast.makeText(MyListingActivity.this, getString(R.string.error_connection), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams when it encodes the POST body, sending memberRef and
                // projectCode as form fields.
                Map<String, String> params = new HashMap<>();
                params.put("memberRef", memberRef);
                params.put("projectCode", General.projectCode);
                return params;
            }
        };
        // The "project" tag marks this request in the shared Volley queue, where requests can be
        // cancelled by tag.
        BaseApplication.getInstance().addToRequestQueue(request, "project");
    }
}
