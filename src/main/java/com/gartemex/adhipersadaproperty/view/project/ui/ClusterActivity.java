/*
 * Shows a project's clusters in a grid and routes the user onward from there. It reads project
 * details from the launching intent and NUP membership flags from the "pref" shared preferences.
 * It then POSTs the project keys to the cluster web service and builds one ClusterModel per JSON
 * object in the response. Tapping a cluster opens ProductActivity only when that cluster's isSales
 * is "1". The NUP button, the no-membership dialog and the toolbar action all lead either to
 * NupTermActivity or to ProjectMenuActivity. A network failure offers a retry that restarts from
 * LaunchActivity.
 */
package com.gartemex.adhipersadaproperty.view.project.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.BaseApplication;
import com.gartemex.adhipersadaproperty.config.WebService;
import com.gartemex.adhipersadaproperty.helper.LoadingBar;
import com.gartemex.adhipersadaproperty.helper.MyGridView;
import com.gartemex.adhipersadaproperty.helper.MyTextViewLatoReguler;
import com.gartemex.adhipersadaproperty.view.before_login.ui.LaunchActivity;
import com.gartemex.adhipersadaproperty.view.mainmenu.ui.MainMenuActivity;
import com.gartemex.adhipersadaproperty.view.nup.ui.NupTermActivity;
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

public class ClusterActivity extends AppCompatActivity {

    /**
     * Read from the intent as a long with a default of 0. It is forwarded as a long to
     * ProductActivity and ProjectMenuActivity but as a String to NupTermActivity, so each receiver
     * must read it with the matching type.
     */
    long dbMasterRef;
    /**
     * categoryRef starts as the intent's value and is overwritten by the tapped cluster's
     * categoryRef. Because of this, the value sent by requestCluster depends on when that call
     * runs.
     */
    String projectRef,
            categoryRef,
            clusterName,
            projectName,
            isNUP,
            isBooking,
            nupAmt,
            imageLogo,
            isShowAvailableUnit,
            isSales,
            isWaiting;
    TextView txtProjectName;
    Button btnNUP;
    Display display;
    LinearLayout linearLayout;
    long clusterRef;
    SharedPreferences sharedPreferences;
    ImageView imgLogo;
    String isJoin;
    /**
     * Filled only by generateListCluster, which appends to it, and also read by the grid's click
     * handler. Grid positions index into this list because the adapter is built over the same
     * list.
     */
    private List<ClusterModel> listCluster = new ArrayList<>();
    MyGridView listView;
    private ClusterAdapter adapter;
    private double latitude;
    private double longitude;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cluster);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        MyTextViewLatoReguler mTitle = (MyTextViewLatoReguler) toolbar.findViewById(R.id.title);
        mTitle.setText(getString(R.string.cluster));

        Typeface tf = Typeface.createFromAsset(getAssets(),
                "fonts/Lato-Regular.ttf");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Intent intent = getIntent();
        dbMasterRef = intent.getLongExtra("dbMasterRef",0);
        projectRef = intent.getStringExtra("projectRef");
        // A missing extra gives the long 0, which becomes the string "0".
        categoryRef = String.valueOf(intent.getLongExtra("categoryRef",0));
        projectName = intent.getStringExtra("projectName");
        latitude = getIntent().getDoubleExtra("latitude", 0);
        longitude = getIntent().getDoubleExtra("longitude", 0);
        isNUP = intent.getStringExtra("isNUP");
        isBooking = intent.getStringExtra("isBooking");
        nupAmt = intent.getStringExtra("nupAmt");
        imageLogo = intent.getStringExtra("imageLogo");

        sharedPreferences = getSharedPreferences("pref", Context.MODE_PRIVATE);
        isWaiting = sharedPreferences.getString("isWaiting", null);
        isJoin = sharedPreferences.getString("isJoin", null);

        btnNUP = (Button)findViewById(R.id.btn_NUP);
        btnNUP.setTypeface(tf);

        // Four outcomes are possible. If isNUP is "0", the button is hidden. If isJoin is "0" and
        // isWaiting is "1", a tap shows the waiting message. If isJoin is "0" and isWaiting is
        // anything else, a tap shows the not-joined message. Any other isJoin value makes a tap
        // open the NUP terms screen.
        if(!isNUP.equals("0")) {
            btnNUP.setVisibility(View.VISIBLE);
            if (isJoin.equals("0")) {
                if(isWaiting.equals("1")) {
                    btnNUP.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The string resource carries an "@projectName" placeholder, which is
                            // replaced with the current project name before the dialog is shown.
                            dialogNotJoin(getString(R.string.waitingJoinNup)
                                    .replace("@projectName", projectName));
                        }
                    });
                }else{
                    btnNUP.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogNotJoin(getString(R.string.notJoinNup)
                                    .replace("@projectName", projectName));
                        }
                    });
                }
            } else {
                btnNUP.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ClusterActivity.this, NupTermActivity.class);
                        intent.putExtra("projectRef", projectRef);
                        intent.putExtra("projectName", projectName);
                        // Unlike the other navigation paths, this one sends dbMasterRef converted
                        // to a String.
                        intent.putExtra("dbMasterRef", String.valueOf(dbMasterRef));
                        intent.putExtra("nupAmt", nupAmt);
                        intent.putExtra("imageLogo", imageLogo);
                        startActivity(intent);
                    }
                });
            }
        }else{
            btnNUP.setVisibility(View.GONE);
        }

        Log.d("Cek Cluster", "" + dbMasterRef + " " + projectRef + " " + categoryRef);

        imgLogo = (ImageView)findViewById(R.id.img_logo_project);
        txtProjectName = (TextView)findViewById(R.id.txt_project_name);
        txtProjectName.setText(projectName);
        Glide.with(this).load(imageLogo).into(imgLogo);

        // Size the header to the full screen width at a fixed aspect ratio
        RelativeLayout rPage = (RelativeLayout)findViewById(R.id.rPage);
        // The display is kept in a field because initListView passes it to ClusterAdapter. It must
        // therefore be set before requestCluster can deliver a response.
        display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        final Integer width = size.x;
        // The header height is the width divided by about 1.2333. For example, a width of 1080
        // gives 875.67, which intValue truncates to 875; the log line shows the rounded 876.
        Double newHeight = width / 1.233333333333333;
        Log.d("screen width", newHeight.toString() + "--" + Math.round(newHeight) );
        ViewGroup.LayoutParams params = rPage.getLayoutParams();
        params.width = width;
        params.height = newHeight.intValue();
        rPage.setLayoutParams(params);
        rPage.requestLayout();

        linearLayout = (LinearLayout)findViewById(R.id.linearLayout);

        listView = (MyGridView)findViewById(R.id.list_cluster);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // All five values are copied into fields at tap time, so they always describe the
                // last cluster tapped.
                clusterRef = listCluster.get(position).getClusterRef();
                categoryRef = listCluster.get(position).getCategoryRef();
                isShowAvailableUnit = listCluster.get(position).getIsShowAvailableUnit();
                isSales = listCluster.get(position).getIsSales();
                clusterName = listCluster.get(position).getClusterDescription();

                // Only the exact string "1" opens the product list. Any other value, such as "0",
                // shows a coming-soon snackbar instead.
                if(isSales.equals("1")){
                    Intent intent = new Intent(ClusterActivity.this, ProductActivity.class);
                    intent.putExtra("projectRef", projectRef);
                    intent.putExtra("dbMasterRef", dbMasterRef);
                    // clusterRef is sent as a String even though the model holds it as a long.
                    // latitude and longitude are passed on as doubles.
                    intent.putExtra("clusterRef", String.valueOf(clusterRef));
                    intent.putExtra("categoryRef", categoryRef);
                    intent.putExtra("projectName", projectName);
                    intent.putExtra("latitude",latitude);
                    intent.putExtra("longitude",longitude);
                    intent.putExtra("isNUP", isNUP);
                    intent.putExtra("isBooking", isBooking);
                    intent.putExtra("nupAmt", nupAmt);
                    intent.putExtra("isShowAvailableUnit", isShowAvailableUnit);
                    intent.putExtra("imageLogo", imageLogo);
                    intent.putExtra("clusterName", clusterName);
                    startActivity(intent);
                }else{
                    Snackbar.make(linearLayout, getString(R.string.comingsoon), Snackbar.LENGTH_SHORT)
                            .show();
                }
            }
        });

        // Called last, because its response handlers use linearLayout, listView and display, all
        // of which are assigned above.
        requestCluster();
    }

    public void requestCluster(){
        // The loader is stopped in both the success listener and the error listener.
        LoadingBar.startLoader(this);
        StringRequest strReq = new StringRequest(Request.Method.POST, WebService.getCluster(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A successful response clears the shared offline flag on MainMenuActivity.
                MainMenuActivity.OFF_LINE_MODE = false;
                LoadingBar.stopLoader();
                try {
                    // The response must be a top-level JSON array. If it is not, a message says so
                    // and the list stays empty, with no adapter attached.
                    JSONArray reader = new JSONArray(response);
                    generateListCluster(reader);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ClusterActivity.this, getString(R.string.error_response), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LoadingBar.stopLoader();
                // The snackbar stays on screen until its action is used. RETRY does not resend
                // this request; it starts LaunchActivity and finishes this screen.
                Snackbar snackbar = Snackbar.make(linearLayout, getString(R.string.offline), Snackbar.LENGTH_INDEFINITE)
                        .setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(ClusterActivity.this, LaunchActivity.class));
                                finish();
                            }
                        });
                snackbar.setActionTextColor(Color.RED);
                snackbar.show();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("dbMasterRef", String.valueOf(dbMasterRef));
                params.put("projectRef", projectRef);
                params.put("categoryRef", categoryRef);
                return params;
            }
        };
        // The request is queued under the tag "cluster" on the application-wide queue.
        BaseApplication.getInstance().addToRequestQueue(strReq, "cluster");
    }

    /**
     * Each call creates a new adapter over listCluster and the stored display and replaces
     * whatever adapter the grid had before.
     */
    private void initListView() {
        adapter = new ClusterAdapter(this, listCluster, display);
        listView.setAdapter(adapter);
        listView.setExpanded(true);
    }

    /**
     * Each array element is parsed on its own. If an element lacks a key or has a mistyped value,
     * its JSONException is printed and that element is skipped while the rest are still added. For
     * example, three objects where the second has no "image" key yield two clusters. clusterRef is
     * read as a long and every other field as a string.
     */
    private void generateListCluster(JSONArray response) {
        for(int i = 0; i < response.length(); i++){
            try {
                JSONObject json = response.getJSONObject(i);
                ClusterModel model = new ClusterModel();
                model.setDbMasterRef(json.getString("dbMasterRef"));
                model.setProjectRef(json.getString("projectRef"));
                model.setCategoryRef(json.getString("categoryRef"));
                model.setClusterRef(json.getLong("clusterRef"));
                model.setClusterDescription(json.getString("clusterDescription"));
                model.setIsShowAvailableUnit(json.getString("isShowAvailableUnit"));
                model.setImage(json.getString("image"));
                model.setIsSales(json.getString("isSales"));
                listCluster.add(model);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The adapter is attached even when the array is empty, which leaves the grid empty.
        initListView();
        adapter.notifyDataSetChanged();

    }

    /**
     * Shows the given text in the special-enquiries layout instead of the builder's message text
     * area, with "Notifikasi" set as the builder message.
     */
    private void dialogNotJoin(String informasiLaporan) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogFrom = inflater.inflate(R.layout.dialog_special_enquiries, null);
        builder.setView(dialogFrom);
        final TextView txtSpecialEnquiries = (TextView) dialogFrom.findViewById(R.id.txt_specialEnquiries);

        builder.setMessage("Notifikasi");
        txtSpecialEnquiries.setText(informasiLaporan);

        // Leaving for the project menu also finishes this screen, so Back will not return here.
        builder.setPositiveButton("GO TO PROJECT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(ClusterActivity.this, ProjectMenuActivity.class);
                intent.putExtra("projectRef", projectRef);
                intent.putExtra("dbMasterRef", dbMasterRef);
                intent.putExtra("projectName", projectName);
                // With CLEAR_TOP, if ProjectMenuActivity is already in the task, the activities
                // above it are removed and it is brought forward rather than stacked again.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();

            }
        });

        // The listener is empty, so the button only closes the dialog.
        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }


        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_top_right, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Home goes back. The top-right action opens the project menu with CLEAR_TOP but does not
        // finish this activity, unlike the dialog path. Any other item falls through to the
        // superclass.
        switch (id){
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_top_right:
                Intent intent = new Intent(this, ProjectMenuActivity.class);

                // Only three extras are sent here, with dbMasterRef as a long, matching the
                // dialog's navigation.
                intent.putExtra("projectRef", projectRef);
                intent.putExtra("dbMasterRef", dbMasterRef);
                intent.putExtra("projectName", projectName);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                return true;

            default:

        }

        return super.onOptionsItemSelected(item);
    }

}
