/*
 * Shows the products of one project cluster in a grid and routes taps to a product detail screen
 * or to the NUP flow. onCreate reads the project, cluster and flag values from the launching
 * Intent and the "isJoin"/"isWaiting" values from shared preferences, sets up the NUP button,
 * header and grid, and then calls requestProduct. The POST response is parsed by
 * generateListProduct, which appends to listProduct and builds the adapter through initListView.
 * listProduct is shared state: the grid's click listener reads it by position, so the grid and the
 * list must stay in step.
 */
package com.gartemex.adhipersadaproperty.view.project.ui;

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
import com.gartemex.adhipersadaproperty.view.project.adapter.ProductAdapter;
import com.gartemex.adhipersadaproperty.view.project.model.ProductModel;
import com.gartemex.adhipersadaproperty.view.projectmenu.ui.ProjectMenuActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductActivity extends AppCompatActivity {

    private MyGridView listView;
    /**
     * Filled only by generateListProduct and handed to the adapter as the same list object, so
     * grid position i maps to listProduct.get(i). Entries are appended, never replaced.
     */
    private List<ProductModel> listProduct = new ArrayList<>();
    private ProductAdapter adapter;
    TextView txtProjectName, txtCluster;
    /**
     * The per-product fields (productRef, newClusterRef, bathroom, bedroom, titleProduct, isSales)
     * are overwritten on each grid tap and forwarded to the detail screen. The rest come from the
     * Intent or preferences.
     */
    String projectName, productRef, projectRef, categoryRef, imageLogo, bathroom, bedroom, titleProduct, clusterRef, clusterName,
            newClusterRef, isSales, isNUP, isBooking, isShowAvailableUnit, isJoin, isWaiting, nupAmt;
    /**
     * Falls back to 0 when the extra is absent. It is sent to the server as a string, to
     * ProductDetailActivity and ProjectMenuActivity as a long, but to NupTermActivity as a String.
     */
    long dbMasterRef;
    private double latitude, longitude;
    Button btnNUP;
    ImageView imgLogo;
    SharedPreferences sharedPreferences;
    /**
     * Kept as a field because initListView passes it to ProductAdapter after the network response
     * arrives.
     */
    Display display;
    LinearLayout linearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        MyTextViewLatoReguler mTitle = (MyTextViewLatoReguler) toolbar.findViewById(R.id.title);
        mTitle.setText(getString(R.string.product));

        Typeface myTypeFace = Typeface.createFromAsset(getAssets(), "fonts/Lato-Regular.ttf");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        Intent mIntent = getIntent();
        dbMasterRef = mIntent.getLongExtra("dbMasterRef", 0);
        projectRef = mIntent.getStringExtra("projectRef");
        clusterRef = mIntent.getStringExtra("clusterRef");
        categoryRef = mIntent.getStringExtra("categoryRef");
        projectName = mIntent.getStringExtra("projectName");
        clusterName = mIntent.getStringExtra("clusterName");

        Log.d("cek productActivity", dbMasterRef + ""
                + " " + projectRef
                + " " + categoryRef
                + " " + clusterRef
        );
        // Coordinates default to 0.0 when not supplied. They are only logged here and passed on
        // unchanged to ProductDetailActivity.
        latitude = getIntent().getDoubleExtra("latitude", 0);
        longitude = getIntent().getDoubleExtra("longitude", 0);
        Log.d("cek productActivity", latitude + " " + longitude);

        isNUP = mIntent.getStringExtra("isNUP");
        isBooking = mIntent.getStringExtra("isBooking");
        nupAmt = getIntent().getStringExtra("nupAmt");
        isShowAvailableUnit = mIntent.getStringExtra("isShowAvailableUnit");
        imageLogo = mIntent.getStringExtra("imageLogo");

        // The join state is read once at creation, so a preference change made elsewhere does not
        // alter the NUP button until this activity is created again.
        sharedPreferences = getSharedPreferences("pref", MODE_PRIVATE);
        isWaiting = sharedPreferences.getString("isWaiting", null);
        isJoin = sharedPreferences.getString("isJoin", null);

        linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        btnNUP = (Button) findViewById(R.id.btn_NUP);
        btnNUP.setTypeface(myTypeFace);

        // The NUP button has three outcomes. isNUP "0" hides it. Otherwise, isJoin "0" opens the
        // not-joined dialog, with the waiting text when isWaiting is "1". Any other isJoin value
        // opens NupTermActivity.
        if (!isNUP.equals("0")) {
            btnNUP.setVisibility(View.VISIBLE);

            if (isJoin.equals("0")) {
                if (isWaiting.equals("1")) {
                    btnNUP.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The "@projectName" placeholder in the string resource is replaced
                            // with the current project name before the dialog is shown.
                            dialogNotJoin(getString(R.string.waitingJoinNup).replace("@projectName", projectName));

                        }
                    });
                } else {
                    btnNUP.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogNotJoin(getString(R.string.notJoinNup).replace("@projectName", projectName));

                        }
                    });
                }
            } else {
                btnNUP.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ProductActivity.this, NupTermActivity.class);
                        intent.putExtra("projectRef", projectRef);
                        intent.putExtra("projectName", projectName);
                        // Converted to String here, unlike the long extra used for the other
                        // screens, so the receiver must read it as a string extra.
                        intent.putExtra("dbMasterRef", String.valueOf(dbMasterRef));
                        intent.putExtra("nupAmt", nupAmt);
                        intent.putExtra("imageLogo", imageLogo);
                        startActivity(intent);

                    }
                });
            }
        } else {
            btnNUP.setVisibility(View.GONE);
        }

        imgLogo = (ImageView) findViewById(R.id.img_logo_project);
        txtProjectName = (TextView) findViewById(R.id.txt_project_name);
        txtCluster = (TextView) findViewById(R.id.txt_cluster);
        txtProjectName.setText(projectName);
        txtCluster.setText(clusterName);
        // imageLogo is passed to Glide as the load source, as received from the Intent.
        Glide.with(this).load(imageLogo).into(imgLogo);

        RelativeLayout rPage = (RelativeLayout) findViewById(R.id.rPage);
        display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        Integer width = size.x;
        // The header keeps a fixed aspect ratio of about 1.2333:1. For example, width 1080 gives
        // 875.67, stored as 875 by intValue (truncation), while the log line shows the rounded
        // 876.
        Double height = width / 1.233333333333333;
        Log.d("screen width", height.toString() + "--" + Math.round(height));

        ViewGroup.LayoutParams params = rPage.getLayoutParams();
        params.width = width;
        params.height = height.intValue();

        // The new size takes effect only once the params are set back on the view, and
        // requestLayout asks for a re-measure with them.
        rPage.setLayoutParams(params);
        rPage.requestLayout();

        listView = (MyGridView) findViewById(R.id.list_product);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The click position is used directly as the list index, which relies on the
                // adapter being backed by listProduct.
                productRef = String.valueOf(listProduct.get(position).getProductRef());
                newClusterRef = listProduct.get(position).getClusterRef();
                bathroom = listProduct.get(position).getNumOfBathrooms();
                bedroom = listProduct.get(position).getNumOfBedrooms();
                titleProduct = listProduct.get(position).getTitleProduct();
                isSales = listProduct.get(position).getIsSales();

                // Only an isSales value of exactly "1" opens the detail screen. Every other value,
                // "0" included, shows a short "coming soon" Snackbar.
                if (isSales.equals("1")) {
                    startActivity(new Intent(ProductActivity.this, ProductDetailActivity.class)
                            .putExtra("dbMasterRef", dbMasterRef)
                            .putExtra("projectRef", projectRef)
                            .putExtra("clusterRef", newClusterRef)
                            .putExtra("clusterName", clusterName)
                            .putExtra("productRef", productRef)
                            .putExtra("categoryRef", categoryRef)
                            .putExtra("projectName", projectName)
                            .putExtra("titleProduct", titleProduct)
                            .putExtra("bathroom", bathroom)
                            .putExtra("bedroom", bedroom)
                            .putExtra("latitude", latitude)
                            .putExtra("longitude", longitude)
                            .putExtra("isNUP", isNUP)
                            .putExtra("isBooking", isBooking)
                            .putExtra("nupAmt", nupAmt)
                            .putExtra("isShowAvailableUnit", isShowAvailableUnit)
                            .putExtra("imageLogo", imageLogo)
                    );
                } else {
                    Snackbar.make(linearLayout, getString(R.string.comingsoon), Snackbar.LENGTH_SHORT).show();
                }
            }
        });
        // Called last so the grid, display and listener fields are already set when the
        // asynchronous response calls generateListProduct.
        requestProduct();
    }

    public void requestProduct() {
        // The loader is stopped in both the success and the error listener, so it is dismissed
        // whichever way the request ends.
        LoadingBar.startLoader(this);
        StringRequest request = new StringRequest(Request.Method.POST,
                WebService.getProduct(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LoadingBar.stopLoader();
                try {
                    // The body must be a top-level JSON array. A JSONException here, such as an
                    // object or HTML body, shows a Toast and leaves the grid unfilled.
                    JSONArray jsonArray = new JSONArray(response);
                    generateListProduct(jsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ProductActivity.this, getString(R.string.error_response), Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LoadingBar.stopLoader();
                Snackbar snackbar = Snackbar.make(linearLayout, getString(R.string.offline), Snackbar.LENGTH_INDEFINITE)
                        .setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // RETRY does not resend this request. It restarts the app flow at
                                // LaunchActivity and closes this screen.
                                startActivity(new Intent(ProductActivity.this, LaunchActivity.class));
                                finish();
                            }
                        });
                snackbar.setActionTextColor(Color.RED);
                snackbar.show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("dbMasterRef", String.valueOf(dbMasterRef));
                params.put("projectRef", projectRef);
                params.put("categoryRef", categoryRef);
                params.put("clusterRef", clusterRef);

                return params;
            }
        };
        // Adding request to request queue
        BaseApplication.getInstance().addToRequestQueue(request, "product");
    }

    private void generateListProduct(JSONArray response) {
        // Each element is parsed in its own try block, so an element missing any key
        // (getString/getLong throw on absent keys) is skipped while the others are still added.
        for (int i = 0; i < response.length(); i++) {
            try {
                JSONObject obj = response.getJSONObject(i);

                ProductModel model = new ProductModel();
                model.setDbMasterRef(obj.getString("dbMasterRef"));
                model.setProjectRef(obj.getString("projectRef"));
                model.setClusterRef(obj.getString("clusterRef"));
                // productRef is the only field read as a number. The click listener turns it back
                // into a String for the detail screen.
                model.setProductRef(obj.getLong("productRef"));
                model.setNumOfBathrooms(obj.getString("numOfBathrooms"));
                model.setNumOfBedrooms(obj.getString("numOfBedrooms"));
                model.setTitleProduct(obj.getString("titleProduct"));
                model.setProductDescription(obj.getString("productDescription"));
                model.setNumOfAdditionalrooms(obj.getString("numOfAdditionalrooms"));
                model.setNumOfAdditionalBathrooms(obj.getString("numOfAdditionalBathrooms"));
                model.setImage(obj.getString("image"));
                model.setIsSales(obj.getString("isSales"));
                model.setLinkVR(obj.getString("linkVR"));
                model.setLinkThreesixty(obj.getString("linkThreesixty"));


                // adding product to products list
                listProduct.add(model);

            } catch (JSONException e) {

                e.printStackTrace();
            }

        }
        // A new adapter is created on every call. The following notifyDataSetChanged runs on that
        // fresh adapter.
        initListView();
        adapter.notifyDataSetChanged();
    }

    private void initListView() {
        // The adapter gets the same list reference and the Display, so later appends to
        // listProduct are visible to it after notifyDataSetChanged.
        adapter = new ProductAdapter(this, listProduct, display);

        // Assign adapter to the product grid
        listView.setAdapter(adapter);
        listView.setExpanded(true);
    }

    /**
     * Builds a dialog from a custom layout that shows msg in its text view. The positive button
     * leaves for the project menu, and the negative button only dismisses.
     */
    private void dialogNotJoin(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogSpecialEnquiries = getLayoutInflater().inflate(R.layout.dialog_special_enquiries, null);
        builder.setView(dialogSpecialEnquiries);

        TextView txtSpecialEnquiries = (TextView) dialogSpecialEnquiries.findViewById(R.id.txt_specialEnquiries);

        builder.setMessage("Notifikasi");
        txtSpecialEnquiries.setText(msg);

        builder.setPositiveButton("GO TO PROJECT", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(ProductActivity.this, ProjectMenuActivity.class);
                intent.putExtra("projectRef", projectRef);
                intent.putExtra("dbMasterRef", dbMasterRef);
                intent.putExtra("projectName", projectName);
                // With CLEAR_TOP, if ProjectMenuActivity is already in the back stack, the
                // activities above it are removed and that instance is brought forward. finish()
                // then closes this screen as well.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }

        });

        builder.create().show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_top_right, menu);
        // Returning true makes the inflated top-right action visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                // The toolbar's up arrow behaves like the system back button rather than
                // navigating to a fixed parent.
                onBackPressed();
                return true;
            // Opens the project menu with the same extras and CLEAR_TOP flag as the dialog's
            // positive button, but without calling finish(). This screen is removed only if
            // CLEAR_TOP clears it.
            case R.id.action_top_right:
                Intent intent = new Intent(this, ProjectMenuActivity.class);
                intent.putExtra("projectRef", projectRef);
                intent.putExtra("dbMasterRef", dbMasterRef);
                intent.putExtra("projectName", projectName);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
