/*
 * Shows the images of one gallery group in a grid. The launching Intent supplies the group
 * reference and name along with project identifiers. A POST to the gallery web service asks for
 * that group's items, and each JSON object in the reply becomes a ProjectGalleryModel appended to
 * the list the grid adapter was built around. The request is queued before the adapter is created,
 * so generateList relies on the adapter existing by the time the reply is delivered; it then only
 * has to notify it. The toolbar offers back navigation and a top-right action that returns to the
 * project menu.
 */
package com.gartemex.adhipersadaproperty.view.gallery.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.BaseApplication;
import com.gartemex.adhipersadaproperty.config.WebService;
import com.gartemex.adhipersadaproperty.helper.LoadingBar;
import com.gartemex.adhipersadaproperty.helper.MyTextViewLatoReguler;
import com.gartemex.adhipersadaproperty.view.gallery.adapter.ProjectGalleryAdapter;
import com.gartemex.adhipersadaproperty.view.gallery.model.ProjectGalleryModel;
import com.gartemex.adhipersadaproperty.view.projectmenu.ui.ProjectMenuActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProjectGalleryActivity extends AppCompatActivity {
    /**
     * Adapter backing the grid; generateList notifies it after each reply is parsed.
     */
    private ProjectGalleryAdapter adapter;
    /**
     * Handed to the adapter by reference, so items appended by generateList become visible without
     * rebuilding the adapter. Nothing here clears it, so every successful reply adds to what is
     * already there.
     */
    private ArrayList<ProjectGalleryModel> listProjectGallery = new ArrayList<ProjectGalleryModel>();
    /**
     * Copied from the launching Intent in onCreate. groupGalleryRef is the POST parameter and
     * projectName is stamped on every item. projectRef, dbMasterRef and projectName are passed on
     * to the project menu.
     */
    String dbMasterRef, projectRef, projectName, groupGalleryName, groupGalleryRef;
    /**
     * Extra keys used both to read the incoming Intent and to fill the project menu Intent.
     */
    public static final String GROUP_GALLERY_REF = "groupGalleryRef";
    public static final String GROUP_GALLERY_NAME = "groupGalleryName";
    public static final String DBMASTER_REF = "dbMasterRef";
    public static final String PROJECT_REF = "projectRef";
    public static final String PROJECT_NAME = "projectName";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_gallery);

        // toolbar_title is a custom text view inside the toolbar; the built-in title is hidden
        // below so only this one is shown.
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        MyTextViewLatoReguler toolbar_title = (MyTextViewLatoReguler) mToolbar.findViewById(R.id.title);
        Typeface.createFromAsset(getAssets(),
                "fonts/Lato-Regular.ttf");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Replaces the main thread's StrictMode policy with one that permits every operation.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // getStringExtra returns null for an absent key, so a missing group name shows as "Gallery
        // - null".
        Intent i = getIntent();
        groupGalleryRef = i.getStringExtra(GROUP_GALLERY_REF);
        groupGalleryName = i.getStringExtra(GROUP_GALLERY_NAME);
        dbMasterRef = i.getStringExtra(DBMASTER_REF);
        projectRef = i.getStringExtra(PROJECT_REF);
        projectName = i.getStringExtra(PROJECT_NAME);
        toolbar_title.setText("Gallery - "+groupGalleryName);

        // Queues the request here; the reply fills listProjectGallery later, after the grid below
        // has been wired to the adapter.
        requestProjectGallery();

        Display display = getWindowManager().getDefaultDisplay();
        GridView gridGallery = (GridView) findViewById(R.id.list_project_gallery);
        // The adapter receives the default Display along with the shared list.
        adapter = new ProjectGalleryAdapter(ProjectGalleryActivity.this, listProjectGallery, display);
        gridGallery.setAdapter(adapter);
    }

    /**
     * Starts the loading indicator, then queues a POST carrying groupGalleryRef under the tag
     * "projectGallery". The success and error callbacks each stop the indicator first.
     */
    public void requestProjectGallery(){
        LoadingBar.startLoader(ProjectGalleryActivity.this);
        StringRequest jsonReq = new StringRequest(Request.Method.POST, WebService.getListProjectGallery(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LoadingBar.stopLoader();
                try {
                    // The body must be a JSON array at the top level. Anything else, an object
                    // included, throws JSONException, shows the error_response toast and leaves
                    // the list unchanged.
                    JSONArray jsonArray = new JSONArray(response);
                    generateList(jsonArray);

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ProjectGalleryActivity.this, getString(R.string.error_response), Toast.LENGTH_LONG).show();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LoadingBar.stopLoader();
                // networkResponse is null when no HTTP reply arrived, for example on a timeout, so
                // the status code is logged only when one exists.
                NetworkResponse response = error.networkResponse;
                if (response != null) {
                    Log.d("Volley", "Error. HTTP Status Code:" + response.statusCode);
                }
                // Only timeouts and missing connections show a toast; the other error kinds are
                // only logged.
                if (error instanceof TimeoutError) {
                    Toast.makeText(ProjectGalleryActivity.this, getResources().getString(R.string.time_out), Toast.LENGTH_LONG).show();
                    Log.d("Volley", "TimeoutError");
                } else if (error instanceof NoConnectionError) {
                    Toast.makeText(ProjectGalleryActivity.this, getResources().getString(R.string.error_connection), Toast.LENGTH_LONG).show();
                    Log.d("Volley", "NoConnectionError");
                } else if (error instanceof AuthFailureError) {
                    Log.d("Volley", "AuthFailureError");
                } else if (error instanceof ServerError) {
                    Log.d("Volley", "ServerError");
                } else if (error instanceof NetworkError) {
                    Log.d("Volley", "NetworkError");
                } else if (error instanceof ParseError) {
                    Log.d("Volley", "ParseError");
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("groupGalleryRef", groupGalleryRef);
                return params;
            }
        };

        BaseApplication.getInstance().addToRequestQueue(jsonReq, "projectGallery");
    }

    /**
     * Builds one model per array element. An element that is not an object, or that lacks any of
     * the six keys, throws inside the loop and is skipped while the loop goes on. Example: in a
     * three-element array whose second object has no "title", elements 0 and 2 are added.
     */
    private void generateList(JSONArray jsonArray){
        for (int i=0; i<jsonArray.length(); i++){
            try {
                JSONObject obj = jsonArray.getJSONObject(i);
                ProjectGalleryModel item = new ProjectGalleryModel();
                item.setImgGalleryRef(obj.getString("imgGalleryRef"));
                item.setGroupGalleryRef(obj.getString("groupGalleryRef"));
                item.setTitle(obj.getString("title"));
                item.setDescription(obj.getString("description"));
                item.setFileName(obj.getString("fileName"));
                item.setImgFile(obj.getString("imgFile"));
                // projectName comes from the Intent, not from the reply.
                item.setProjectName(projectName);
                listProjectGallery.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // A single notify after the loop, so the grid redraws once per reply.
        adapter.notifyDataSetChanged();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_top_right, menu);

        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;

            // FLAG_ACTIVITY_CLEAR_TOP means that if ProjectMenuActivity is already in the back
            // stack, the activities above it, this one included, are finished and it is brought
            // forward.
            case R.id.action_top_right:
                Intent intentProjectMenu = new Intent(this,ProjectMenuActivity.class);
                intentProjectMenu.putExtra(PROJECT_REF, projectRef);
                // dbMasterRef arrives as a String extra but is sent on as a long; Long.parseLong
                // throws NumberFormatException if it is null or not a whole number.
                intentProjectMenu.putExtra(DBMASTER_REF, Long.parseLong(dbMasterRef));
                intentProjectMenu.putExtra(PROJECT_NAME, projectName);
                intentProjectMenu.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intentProjectMenu);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }
}
