/*
 * Shows the categories of one project in a grid and sends a tap on to the next screen. onCreate
 * reads the project extras from the caller and the membership flags from preferences, wires the
 * NUP button and sizes the header. It then posts the category request and attaches the adapter.
 * The Volley response fills listCategory, which the adapter shares, so the grid redraws once
 * parsing ends. A tap reads the tapped item's sales flag and cluster count and opens either the
 * product screen or the cluster screen, passing the project extras on.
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
import com.gartemex.adhipersadaproperty.view.nup.ui.NupTermActivity;
import com.gartemex.adhipersadaproperty.view.project.adapter.CategoryAdapter;
import com.gartemex.adhipersadaproperty.view.project.model.CategoryModel;
import com.gartemex.adhipersadaproperty.view.projectmenu.ui.ProjectMenuActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryActivity extends AppCompatActivity {
    public final static String TAG = "CategoryActivity";
    /**
     * Set from the tapped item; "1" means the category goes straight to its products instead of a
     * cluster list.
     */
    String countCluster;
    long dbMasterRef;
    String projectRef;
    String clusterRef;
    long categoryRef;
    String projectName;
    /**
     * "0" hides the NUP button; any other value shows it and wires one of the click actions below.
     */
    String isNUP;
    SharedPreferences sharedPreferences;
    /**
     * isWaiting and isJoin come from the "pref" preferences, not the intent, and only decide which
     * NUP click action is wired in onCreate.
     */
    String isWaiting;
    String isJoin;
    String isBooking;
    String nupAmt;

    Button btnNUP;
    TextView txtProjectName;
    /**
     * Starts as the intent value but is overwritten by each tapped item before it is passed to the
     * product screen.
     */
    String isShowAvailableUnit;
    String imageLogo;

    ImageView imgLogo;
    Display display;
    MyGridView listView;
    String isSales;
    private CategoryAdapter adapter;
    /**
     * The same list object is handed to the adapter in initListView, so appending to it and
     * calling notifyDataSetChanged is how rows reach the grid.
     */
    private List<CategoryModel> listCategory = new ArrayList<CategoryModel>();
    private double latitude;
    private double longitude;

    LinearLayout linearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ((MyTextViewLatoReguler)toolbar.findViewById(R.id.title)).setText(getString(R.string.categorty));
        Typeface plain = Typeface.createFromAsset(getAssets(),"fonts/Lato-Regular.ttf");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Missing numeric extras fall back to 0 or 0.0, while missing string extras come back
        // null.
        dbMasterRef = getIntent().getLongExtra("dbMasterRef",0);
        projectRef = getIntent().getStringExtra("projectRef");
        projectName = getIntent().getStringExtra("projectName");
        latitude = getIntent().getDoubleExtra("latitude",0.0);
        longitude = getIntent().getDoubleExtra("longitude",0.0);
        isNUP = getIntent().getStringExtra("isNUP");
        isBooking = getIntent().getStringExtra("isBooking");
        nupAmt = getIntent().getStringExtra("nupAmt");
        isShowAvailableUnit = getIntent().getStringExtra("isShowAvailableUnit");
        imageLogo = getIntent().getStringExtra("imageLogo");

        sharedPreferences = getSharedPreferences("pref", Context.MODE_PRIVATE);
        isWaiting = sharedPreferences.getString("isWaiting",null);
        isJoin = sharedPreferences.getString("isJoin",null);

        linearLayout = (LinearLayout)findViewById(R.id.linearLayout);
        btnNUP = (Button)findViewById(R.id.btn_NUP);
        btnNUP.setTypeface(plain);
        // The NUP button has three behaviours: hidden when isNUP is "0"; for a user with isJoin
        // "0" it shows a notice whose text depends on isWaiting; otherwise it opens the NUP terms
        // screen.
        if (isNUP.equals("0"))
            btnNUP.setVisibility(View.GONE);
        else {
            btnNUP.setVisibility(View.VISIBLE);
            if (isJoin.equals("0")){
                if (isWaiting.equals("1")){
                    btnNUP.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The @projectName placeholder in the string resource is replaced with
                            // this project's name before the dialog is built.
                            dialogNotJoin(getString(R.string.waitingJoinNup).replace("@projectName",projectName));
                        }
                    });
                } else {
                    btnNUP.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogNotJoin(getString(R.string.notJoinNup).replace("@projectName",projectName));
                        }
                    });
                }
            } else{
                btnNUP.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(CategoryActivity.this, NupTermActivity.class);
                        intent.putExtra("projectRef",projectRef);
                        intent.putExtra("projectName",projectName);
                        // dbMasterRef is sent here as a String, while the other screens opened
                        // from this activity receive it as a long, so each receiver must read it
                        // with the matching getter.
                        intent.putExtra("dbMasterRef",String.valueOf(dbMasterRef));
                        intent.putExtra("nupAmt",nupAmt);
                        intent.putExtra("imageLogo",imageLogo);
                        startActivity(intent);
                    }
                });
            }
        }
        Log.d("Cek Category",dbMasterRef+" "+projectRef+" "+categoryRef);
        imgLogo = (ImageView) findViewById(R.id.img_logo_project);
        txtProjectName = (TextView)findViewById(R.id.txt_project_name);
        txtProjectName.setText(projectName);
        Glide.with(this).load(imageLogo).into(imgLogo);

        final RelativeLayout rPage = (RelativeLayout) findViewById(R.id.rPage);
        display = getWindowManager().getDefaultDisplay();
        final Point size = new Point();
        display.getSize(size);
        // The header keeps a fixed ratio to the screen width: a width of 1080 gives 1080 / 1.2333
        // ≈ 875.68, which intValue truncates to a height of 875 pixels.
        Integer width = size.x;
        Double height = width/1.233333333333333;
        Log.d("screen width", height.toString() + "--"  + Math.round(height));
        ViewGroup.LayoutParams params = rPage.getLayoutParams();
        params.width = width;
        params.height = height.intValue();
        rPage.setLayoutParams(params);
        rPage.requestLayout();

        listView = (MyGridView) findViewById(R.id.list_category);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped item's values are copied into fields first, so the intents built
                // below carry that category's references.
                countCluster = listCategory.get(position).getCountCluster();
                categoryRef = listCategory.get(position).getCategoryRef();
                clusterRef = listCategory.get(position).getClusterRef();
                isShowAvailableUnit = listCategory.get(position).getIsShowAvailableUnit();
                isSales = listCategory.get(position).getIsSales();
                // Only categories with isSales "1" open a screen; any other value only shows a
                // coming-soon snackbar.
                if (isSales.equals("1")){
                    // A count of "1" skips choosing a cluster and opens products for the item's
                    // single clusterRef and cluster name; any other count opens the cluster list
                    // for the category.
                    if (countCluster.equals("1")){
                        Intent intent = new Intent(CategoryActivity.this, ProductActivity.class);
                        intent.putExtra("projectRef",projectRef);
                        intent.putExtra("dbMasterRef",dbMasterRef);
                        intent.putExtra("clusterRef",clusterRef);
                        intent.putExtra("projectName",projectName);
                        // categoryRef goes to the product screen as a String, but to the cluster
                        // screen below as a long.
                        intent.putExtra("categoryRef",String.valueOf(categoryRef));
                        intent.putExtra("latitude",latitude);
                        intent.putExtra("longitude",longitude);
                        intent.putExtra("isNUP",isNUP);
                        intent.putExtra("isBooking",isBooking);
                        intent.putExtra("nupAmt",nupAmt);
                        intent.putExtra("isShowAvailableUnit",isShowAvailableUnit);
                        intent.putExtra("imageLogo",imageLogo);
                        intent.putExtra("clusterName",listCategory.get(position).getClusterDescription());
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(CategoryActivity.this, ClusterActivity.class);
                        intent.putExtra("projectRef",projectRef);
                        intent.putExtra("dbMasterRef",dbMasterRef);
                        intent.putExtra("categoryRef",categoryRef);
                        intent.putExtra("projectName",projectName);
                        intent.putExtra("latitude",latitude);
                        intent.putExtra("longitude",longitude);
                        intent.putExtra("isNUP",isNUP);
                        intent.putExtra("isBooking",isBooking);
                        intent.putExtra("nupAmt",nupAmt);
                        intent.putExtra("imageLogo",imageLogo);
                        startActivity(intent);
                    }
                }else {
                    Snackbar.make(linearLayout,getString(R.string.comingsoon),Snackbar.LENGTH_SHORT).show();
                }
            }
        });
        // The request is queued before the adapter exists. This works because Volley delivers
        // responses on the main thread, so onResponse cannot run until onCreate has returned and
        // initListView has set the adapter.
        requestCategory();
        initListView();
    }

    /**
     * Posts dbMasterRef and projectRef as form parameters to the category endpoint under the queue
     * tag "category". The loader stays visible until either the success or the error callback
     * stops it.
     */
    public void requestCategory(){
        LoadingBar.startLoader(CategoryActivity.this);

        StringRequest strRequest = new StringRequest(Request.Method.POST, WebService.getCategory(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LoadingBar.stopLoader();
                        try {
                            // If the response is not a JSON array, the list stays empty and a
                            // message says the answer could not be read.
                            JSONArray jsonArray = new JSONArray(response);
                            generateListCategory(jsonArray);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(CategoryActivity.this, getString(R.string.error_response), Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LoadingBar.stopLoader();
                        Snackbar snackbar = Snackbar.make(linearLayout, getString(R.string.offline), Snackbar.LENGTH_INDEFINITE)
                                .setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // RETRY does not resend the request; it restarts the app
                                        // from the launch screen and closes this one.
                                        startActivity(new Intent(CategoryActivity.this, LaunchActivity.class));
                                        finish();
                                    }
                                });
                        snackbar.setActionTextColor(Color.RED);
                        snackbar.show();
                    }
                }
        ){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("dbMasterRef",String.valueOf(dbMasterRef));
                params.put("projectRef",projectRef);

                return params;
            }
        };
        // Adding request to request queue
        BaseApplication.getInstance().addToRequestQueue(strRequest, "category");
    }

    /**
     * Appends one model per array element, in server order, to the shared list without clearing it
     * first. An element that lacks any of the keys read, or whose categoryRef is not numeric, is
     * skipped while the rest still load. The adapter is notified once, after the loop.
     */
    private void generateListCategory(JSONArray response) {
        for (int i=0;i<response.length();i++){
            try {
                JSONObject jo = response.getJSONObject(i);
                CategoryModel item = new CategoryModel();
                item.setDbMasterRef(jo.getString("dbMasterRef"));
                item.setProjectRef(jo.getString("projectRef"));
                item.setCategoryRef(jo.getLong("categoryRef"));
                item.setProjectCategoryType(jo.getString("projectCategoryType"));
                item.setCategoryDescription(jo.getString("categoryDescription"));
                item.setCountCluster(jo.getString("countCluster"));
                item.setClusterRef(jo.getString("clusterRef"));
                item.setClusterDescription(jo.getString("clusterDescription"));
                item.setIsShowAvailableUnit(jo.getString("isShowAvailableUnit"));
                item.setImage(jo.getString("image"));
                item.setIsSales(jo.getString("isSales"));

                listCategory.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void initListView() {
        // The adapter gets listCategory itself, the list that generateListCategory fills, and the
        // display so it can work from the screen size.
        adapter = new CategoryAdapter(this,listCategory,display);
        listView.setAdapter(adapter);
        listView.setExpanded(true);
    }

    /**
     * Shows msg in the custom view's text field with "Notifikasi" as the dialog message. GO TO
     * PROJECT opens the project menu with CLEAR_TOP and finishes this screen; CANCEL only closes
     * the dialog.
     */
    private void dialogNotJoin(String msg){
        AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.AlertDialogTheme);

        View view = getLayoutInflater().inflate(R.layout.dialog_special_enquiries, null);

        dialog.setView(view);
        TextView txtSpecialEnquiries = (TextView) view.findViewById(R.id.txt_specialEnquiries);
        dialog.setMessage("Notifikasi");
        txtSpecialEnquiries.setText(msg);

        dialog.setPositiveButton("GO TO PROJECT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(CategoryActivity.this, ProjectMenuActivity.class);
                intent.putExtra("projectRef",projectRef);
                intent.putExtra("dbMasterRef",dbMasterRef);
                intent.putExtra("projectName",projectName);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

        dialog.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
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

        switch (id){
            case android.R.id.home:
                onBackPressed();
                return true;
            // Opens the project menu for this project but, unlike the dialog path, does not call
            // finish itself; CLEAR_TOP removes this screen only when ProjectMenuActivity is
            // already below it in the task.
            case R.id.action_top_right:
                Intent intent = new Intent(this, ProjectMenuActivity.class);
                intent.putExtra("projectRef",projectRef);
                intent.putExtra("dbMasterRef",dbMasterRef);
                intent.putExtra("projectName",projectName);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                return true;
        }

        // Any other item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
