/*
 * Shows the clusters of one category and opens the product screen for a tapped cluster. onCreate
 * reads the refs passed by IlustrationCategoryActivity, sizes the header and posts a Volley form
 * request to WebService.getCluster(). On success, generateListCluster turns the JSON array into
 * ClusterModel items and binds them to the grid. Both callbacks write the shared
 * MainMenuActivity.OFF_LINE_MODE flag. The retry bar, however, is shown or hidden once, in
 * onCreate, from the flag as it stands before this screen's own request returns.
 */
package com.gartemex.adhipersadaproperty.view.ilustration.ui;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.BaseApplication;
import com.gartemex.adhipersadaproperty.config.WebService;
import com.gartemex.adhipersadaproperty.helper.LoadingBar;
import com.gartemex.adhipersadaproperty.helper.MyGridView;
import com.gartemex.adhipersadaproperty.helper.MyTextViewLatoReguler;
import com.gartemex.adhipersadaproperty.view.before_login.ui.LaunchActivity;
import com.gartemex.adhipersadaproperty.view.mainmenu.ui.MainMenuActivity;
import com.gartemex.adhipersadaproperty.view.project.adapter.ClusterAdapter;
import com.gartemex.adhipersadaproperty.view.project.model.ClusterModel;
import com.gartemex.adhipersadaproperty.view.projectmenu.ui.ProjectMenuActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IlustrationClusterActivity extends AppCompatActivity {

    /**
     * The key strings match those used by IlustrationCategoryActivity, so extras passed between
     * the two screens line up.
     */
    public static final String DBMASTER_REF = "dbMasterRef";
    public static final String PROJECT_REF = "projectRef";
    public static final String CATEGORY_REF = "categoryRef";
    public static final String CLUSTER_REF = "clusterRef";
    public static final String PROJECT_NAME = "projectName";
    public static final String PRODUCT_REF = "productRef";
    public static final String CLUSTER_DESCRIPTION = "clusterDescription";
    public static final String IS_BOOKING = "isBooking";
    public static final String IS_SHOW_AVAILABLE_UNIT = "isShowAvailableUnit";
    public static final String IMAGE_LOGO = "imageLogo";

    ImageView imgLogo;
    MyGridView listView;
    TextView txtProjectName;
    Button btnNUP;

    long dbMasterRef;
    String projectRef;
    /**
     * Held as a string because it is only passed on and sent as a POST form value.
     */
    String categoryRef;
    String clusterRef;
    String projectName;
    String isBooking, clusterDescription, isShowAvailableUnit, imageLogo;
    Display display;

    private List<ClusterModel> listCluster = new ArrayList<>();
    private ClusterAdapter adapter;
    private RelativeLayout snackBarBuatan;
    private TextView retry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cluster);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        MyTextViewLatoReguler title = toolbar.findViewById(R.id.title);
        title.setText("Cluster");

        Typeface font = Typeface.createFromAsset(this.getAssets(), "fonts/Lato-Regular.ttf");
        setSupportActionBar(toolbar);
        // Must follow setSupportActionBar, which is what makes getSupportActionBar non-null.
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Relaxes the thread policy so that StrictMode does not flag disk or network work done on
        // the main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        //get Intent
        Intent intent = getIntent();
        dbMasterRef = intent.getLongExtra(DBMASTER_REF, 0);
        projectRef = intent.getStringExtra(PROJECT_REF);
        // The category screen puts this extra as a long, so it is read as a long and turned into
        // text, e.g. 12 becomes "12", and a missing extra becomes "0".
        categoryRef = String.valueOf(intent.getLongExtra(CATEGORY_REF, 0));
        projectName = intent.getStringExtra(PROJECT_NAME);
        isBooking = intent.getStringExtra(IS_BOOKING);
        imageLogo = intent.getStringExtra(IMAGE_LOGO);

        Log.d("Cek Cluster", dbMasterRef + " " + projectRef + " " + categoryRef);

        btnNUP = (Button) findViewById(R.id.btn_NUP);
        btnNUP.setTypeface(font);
        btnNUP.setVisibility(View.GONE);
        imgLogo = (ImageView) findViewById(R.id.img_logo_project);
        txtProjectName = (TextView) findViewById(R.id.txt_project_name);
        txtProjectName.setText(projectName);
        // Unlike the category screen, the logo is loaded straight from the imageLogo extra, which
        // that screen only passes through.
        Glide.with(this).load(imageLogo).into(imgLogo);

        RelativeLayout rPage = (RelativeLayout) findViewById(R.id.rPage);
        display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        Integer width = size.x;
        // Same header ratio as the category screen: width 1080 gives a height of 875 after
        // truncation.
        Double result = width / 1.233333333333333;
        Log.d("screen width", result.toString() + "--" + Math.round(result));
        ViewGroup.LayoutParams params = rPage.getLayoutParams();
        params.width = width;
        params.height = result.intValue();
        rPage.setLayoutParams(params);
        rPage.requestLayout();

        // The grid has no adapter until the request succeeds, so no click can reach the handler
        // before listCluster is filled.
        listView = (MyGridView) findViewById(R.id.list_cluster);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The long ref is passed on as a string, the same type the category screen uses
                // for CLUSTER_REF when it skips this screen.
                clusterRef = String.valueOf(listCluster.get(position).getClusterRef());
                clusterDescription = listCluster.get(position).getClusterDescription();
                isShowAvailableUnit = listCluster.get(position).getIsShowAvailableUnit();

                Intent intent = new Intent(IlustrationClusterActivity.this, IlustrationProductActivity.class);
                intent.putExtra(PROJECT_REF, projectRef);
                intent.putExtra(DBMASTER_REF, dbMasterRef);
                intent.putExtra(CLUSTER_REF, clusterRef);
                intent.putExtra(CATEGORY_REF, categoryRef);
                intent.putExtra(CLUSTER_DESCRIPTION, clusterDescription);
                intent.putExtra(PROJECT_NAME, projectName);
                // An empty product ref is passed, as the category screen also does on its direct
                // path.
                intent.putExtra(PRODUCT_REF, "");
                intent.putExtra(IS_BOOKING, isBooking);
                intent.putExtra(IS_SHOW_AVAILABLE_UNIT, isShowAvailableUnit);
                intent.putExtra(IMAGE_LOGO, imageLogo);

                startActivity(intent);
            }
        });

        // The request is queued before the retry bar is looked up; its callbacks only touch the
        // loader and the flag, not these views.
        requestCluster();
        snackBarBuatan = (RelativeLayout) findViewById(R.id.main_snack_bar_buatan);
        retry = (TextView) findViewById(R.id.main_retry);
        // The flag here comes from the previous screen, so a failure of this screen's own request
        // does not show the bar until the screen is opened again.
        if (MainMenuActivity.OFF_LINE_MODE) {
            snackBarBuatan.setVisibility(View.VISIBLE);
            retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Retry restarts from LaunchActivity and closes this screen instead of sending
                    // the request again.
                    startActivity(new Intent(IlustrationClusterActivity.this, LaunchActivity.class));
                    finish();
                }
            });
        } else {
            snackBarBuatan.setVisibility(View.GONE);
        }
    }

    public void requestCluster() {
        // Both the success and the error callback stop this loader, so it never outlives one
        // answer.
        LoadingBar.startLoader(this);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, WebService.getCluster(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The flag is cleared before parsing, so a reply that is not a JSON array
                        // still counts as online and leaves the list empty.
                        MainMenuActivity.OFF_LINE_MODE = false;
                        LoadingBar.stopLoader();

                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            generateListCluster(jsonArray);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LoadingBar.stopLoader();
                        // Nothing else is shown on failure; the grid stays empty and the bar keeps
                        // its state from onCreate.
                        MainMenuActivity.OFF_LINE_MODE = true;
                    }
                }
        ) {

            /*
             * Form parameters of the POST body
             * */
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley sends these as the form body of the POST, with dbMasterRef as text, e.g.
                // 5 becomes "5".
                Map<String, String> params = new HashMap<String, String>();
                params.put("dbMasterRef", String.valueOf(dbMasterRef));
                params.put("projectRef", projectRef);
                params.put("categoryRef", categoryRef);
                return params;
            }

        };
        // The request is queued under the tag "cluster".
        BaseApplication.getInstance().addToRequestQueue(stringRequest, "cluster");
    }

    private void generateListCluster(JSONArray response) {
        // Each element is parsed separately, so an object that lacks a key or has a wrong type is
        // skipped while the rest are kept.
        for (int i = 0; i < response.length(); i++) {
            try {
                JSONObject obj = response.getJSONObject(i);
                ClusterModel item = new ClusterModel();

                item.setDbMasterRef(obj.getString("dbMasterRef"));
                item.setProjectRef(obj.getString("projectRef"));
                item.setCategoryRef(obj.getString("categoryRef"));
                // clusterRef is the only value read as a number; getLong fails on text that is not
                // numeric, which drops that item.
                item.setClusterRef(obj.getLong("clusterRef"));
                item.setClusterDescription(obj.getString("clusterDescription"));
                item.setIsShowAvailableUnit(obj.getString("isShowAvailableUnit"));
                item.setImage(obj.getString("image"));
                item.setIsSales(obj.getString("isSales"));

                // Items are appended, so anything already in listCluster stays; requestCluster is
                // called only once, from onCreate.
                listCluster.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The adapter is built only after every item is added, so the grid shows the whole parsed
        // list.
        initListView();
        adapter.notifyDataSetChanged();
    }

    private void initListView() {

        adapter = new ClusterAdapter(this, listCluster, display);
        listView.setAdapter(adapter);
        listView.setExpanded(true);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_top_right, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Same menu handling as the category screen: up acts as back, and the top-right item
        // returns to ProjectMenuActivity with CLEAR_TOP.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_top_right:
                Intent intentMenu = new Intent(this, ProjectMenuActivity.class);
                intentMenu.putExtra(PROJECT_REF, projectRef);
                intentMenu.putExtra(DBMASTER_REF, dbMasterRef);
                intentMenu.putExtra(PROJECT_NAME, projectName);
                intentMenu.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intentMenu);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
