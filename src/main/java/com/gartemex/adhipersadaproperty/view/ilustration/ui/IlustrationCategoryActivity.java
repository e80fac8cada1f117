/*
 * Shows the categories of one project and lets the user open one of them. onCreate reads the
 * project extras and builds the header with initWidget. It then starts requestCategory, which
 * shows a wait dialog and passes the project refs to IlustrationCategoryPresenter.
 * showListCategoryResults and showListCategoryFailure dismiss that dialog, set the shared
 * MainMenuActivity.OFF_LINE_MODE flag and either fill the grid or show the retry bar. Tapping a
 * category opens IlustrationProductActivity when it has exactly one cluster, and
 * IlustrationClusterActivity otherwise.
 */
package com.gartemex.adhipersadaproperty.view.ilustration.ui;

import android.app.ProgressDialog;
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

import com.bumptech.glide.Glide;
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.BaseApplication;
import com.gartemex.adhipersadaproperty.config.ServiceRetrofit;
import com.gartemex.adhipersadaproperty.config.WebService;
import com.gartemex.adhipersadaproperty.helper.MyGridView;
import com.gartemex.adhipersadaproperty.helper.MyTextViewLatoReguler;
import com.gartemex.adhipersadaproperty.view.before_login.ui.LaunchActivity;
import com.gartemex.adhipersadaproperty.view.ilustration.presenter.IlustrationCategoryPresenter;
import com.gartemex.adhipersadaproperty.view.mainmenu.ui.MainMenuActivity;
import com.gartemex.adhipersadaproperty.view.project.adapter.CategoryAdapter;
import com.gartemex.adhipersadaproperty.view.project.model.CategoryModel;
import com.gartemex.adhipersadaproperty.view.projectmenu.ui.ProjectMenuActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class IlustrationCategoryActivity extends AppCompatActivity {


    public static final String PRODUCT_REF = "productRef";
    public static final String IS_SHOW_AVAILABLE_UNIT = "isShowAvailableUnit";
    /**
     * Bundle key under which rxCallInWorks is read back from the saved state.
     */
    private static final String EXTRA_RX = "EXTRA_RX";


    private ServiceRetrofit service;
    private boolean rxCallInWorks = false;

    Toolbar toolbar;
    MyTextViewLatoReguler title;
    ImageView imgLogo;
    MyGridView listView;
    TextView txtProjectName;
    Button btnNUP;
    Typeface font;

    /**
     * Read from the intent as a long with 0 when absent, and sent to the presenter as its decimal
     * string.
     */
    long dbMasterRef;
    String projectRef;
    String projectName, projectDescription, countCluster;
    String clusterRef;
    /**
     * Kept as a long and put into the next intent as a long, which is why
     * IlustrationClusterActivity reads CATEGORY_REF with getLongExtra.
     */
    long categoryRef;
    String isShowAvailableUnit;
    String isBooking,isNUP,nupAmt, imageLogo;


    RelativeLayout rPage;
    Point size;
    Display display;
    /**
     * width and result are set in initWidget, so they are null until it has run.
     */
    Integer width;
    Double result;

    private CategoryAdapter adapter;
    private List<CategoryModel> listCategory = new ArrayList<>();
    private RelativeLayout snackBarBuatan;
    private TextView retry;

    ProgressDialog progressDialog;


    /**
     * These keys have the same string values as the ones IlustrationClusterActivity reads, so
     * extras put here under them are found there.
     */
    public static final String DBMASTER_REF = "dbMasterRef";
    public static final String PROJECT_REF = "projectRef";
    public static final String CATEGORY_REF = "categoryRef";
    public static final String CLUSTER_REF = "clusterRef";
    public static final String PROJECT_NAME = "projectName";
    public static final String IS_BOOKING = "isBooking";
    public static final String IS_NUP = "isNUP";
    public static final String NUP_AMT = "nupAmt";
    public static final String IMAGE_LOGO = "imageLogo";
    public static final String PROJECT_DESCRIPTION = "projectDescription";


    private IlustrationCategoryPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        service = ((BaseApplication) getApplication()).getNetworkService();
        presenter = new IlustrationCategoryPresenter(IlustrationCategoryActivity.this, service);

        if (savedInstanceState != null) {
            rxCallInWorks = savedInstanceState.getBoolean(EXTRA_RX);
        }

        //get Intent
        dbMasterRef = getIntent().getLongExtra(DBMASTER_REF, 0);
        // All extras are read before initWidget, because initWidget copies projectName into the
        // header text.
        projectRef = getIntent().getStringExtra(PROJECT_REF);
        projectName = getIntent().getStringExtra(PROJECT_NAME);
        projectDescription = getIntent().getStringExtra(PROJECT_DESCRIPTION);
        isShowAvailableUnit = getIntent().getStringExtra(IS_SHOW_AVAILABLE_UNIT);
        isNUP = getIntent().getStringExtra(IS_NUP);
        isBooking = getIntent().getStringExtra(IS_BOOKING);
        nupAmt = getIntent().getStringExtra(NUP_AMT);
        imageLogo = getIntent().getStringExtra(IMAGE_LOGO);


        // Must run before the Log call below, which calls result.toString() on the value
        // initWidget computes.
        initWidget();

        // Relaxes the thread policy so that StrictMode does not flag disk or network work done on
        // the main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        btnNUP.setVisibility(View.GONE);

        // The logo URL is the service prefix followed by the refs, e.g. dbMasterRef 5 and
        // projectRef "P1" give the prefix + "5&pr=P1".
        Glide.with(this).load(WebService.getProjectImage() + dbMasterRef+"&pr="+projectRef).into(imgLogo);

        Log.d("screen width", result.toString() + "--" + Math.round(result));
        // The grid gets an adapter over the still empty list at once; initListView replaces it
        // when the answer arrives.
        adapter = new CategoryAdapter(this, listCategory, display);
        listView.setAdapter(adapter);
        listView.setExpanded(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click handler reads from listCategory, so positions match the list that the
                // current adapter shows.
                countCluster = listCategory.get(position).getCountCluster();
                categoryRef = listCategory.get(position).getCategoryRef();
                clusterRef = listCategory.get(position).getClusterRef();
                isShowAvailableUnit = listCategory.get(position).getIsShowAvailableUnit();

                Log.d("cek CategoryRef", countCluster + " " + categoryRef + " " + clusterRef);

                // A count of "1" skips the cluster screen: the category's own clusterRef and an
                // empty PRODUCT_REF go straight to the product screen.
                if (countCluster.equals("1")) {
                    Intent intent = new Intent(IlustrationCategoryActivity.this, IlustrationProductActivity.class);
                    intent.putExtra(PROJECT_REF, projectRef);
                    intent.putExtra(DBMASTER_REF, dbMasterRef);
                    intent.putExtra(CLUSTER_REF, clusterRef);
                    intent.putExtra(CATEGORY_REF, categoryRef);
                    intent.putExtra(PROJECT_NAME, projectName);
                    intent.putExtra(IS_BOOKING, isBooking);
                    intent.putExtra(PRODUCT_REF, "");
                    intent.putExtra(IS_SHOW_AVAILABLE_UNIT, isShowAvailableUnit);
                    intent.putExtra(IMAGE_LOGO,imageLogo);

                    startActivity(intent);
                } else {
                    // Here no cluster ref is sent; the cluster screen loads the clusters of
                    // categoryRef itself.
                    Intent intent = new Intent(IlustrationCategoryActivity.this, IlustrationClusterActivity.class);
                    intent.putExtra(PROJECT_REF, projectRef);
                    intent.putExtra(DBMASTER_REF, dbMasterRef);
                    intent.putExtra(CATEGORY_REF, categoryRef);
                    intent.putExtra(PROJECT_NAME, projectName);
                    intent.putExtra(IS_BOOKING, isBooking);
                    intent.putExtra(IMAGE_LOGO,imageLogo);
                    startActivity(intent);
                }
            }
        });

        // Opens the wait dialog before the result handlers can run, since both of them dismiss it.
        requestCategory();
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry does not repeat the request; it restarts from LaunchActivity and closes
                // this screen.
                startActivity(new Intent(IlustrationCategoryActivity.this, LaunchActivity.class));
                finish();
            }
        });

    }

    private void initWidget() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        title = toolbar.findViewById(R.id.title);
        // The toolbar's own TextView shows the title, because the action bar title is hidden
        // below.
        title.setText("Category");

        font = Typeface.createFromAsset(this.getAssets(), "fonts/Lato-Regular.ttf");
        setSupportActionBar(toolbar);
        // getSupportActionBar is only non-null after setSupportActionBar above.
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);

        btnNUP = (Button) findViewById(R.id.btn_NUP);
        btnNUP.setTypeface(font);
        imgLogo = (ImageView) findViewById(R.id.img_logo_project);
        txtProjectName = (TextView) findViewById(R.id.txt_project_name);
        txtProjectName.setText(projectName);

        rPage = (RelativeLayout) findViewById(R.id.rPage);
        display = getWindowManager().getDefaultDisplay();
        size = new Point();
        display.getSize(size);
        width = size.x;
        // The header height is the width divided by about 1.2333. For example, width 1080 gives
        // 875.68, which intValue truncates to 875, while the log shows Math.round as 876.
        result = width / 1.233333333333333;
        ViewGroup.LayoutParams params = rPage.getLayoutParams();
        params.width = width;
        params.height = result.intValue();
        rPage.setLayoutParams(params);
        rPage.requestLayout();

        listView = (MyGridView) findViewById(R.id.list_category);
        snackBarBuatan = (RelativeLayout) findViewById(R.id.main_snack_bar_buatan);
        retry = (TextView) findViewById(R.id.main_retry);
    }

    public void requestCategory() {
        // Indeterminate and, with this overload, not cancelable by the user, so it stays until a
        // result handler or onDestroy dismisses it.
        progressDialog = ProgressDialog.show(this, "",
                "Please Wait...", true);
        // dbMasterRef goes out as a string, e.g. 5 becomes "5".
        presenter.getListCategory(String.valueOf(dbMasterRef), projectRef);
    }

    /**
     * A new adapter is needed because showListCategoryResults swaps listCategory for a new list
     * object, while the old adapter still holds the previous list.
     */
    private void initListView() {
        adapter = new CategoryAdapter(this, listCategory, display);
        listView.setAdapter(adapter);
        listView.setExpanded(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_top_right, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The toolbar's up arrow acts as the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_top_right:
                Intent intent = new Intent(this, ProjectMenuActivity.class);
                intent.putExtra(PROJECT_REF, projectRef);
                intent.putExtra(DBMASTER_REF, dbMasterRef);
                intent.putExtra(PROJECT_NAME, projectName);
                // If ProjectMenuActivity is already in the back stack, CLEAR_TOP finishes the
                // screens above it, this one included.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * A success also clears the shared offline flag that other screens check. A null body (an
     * error answer) is shown as a failure.
     */
    public void showListCategoryResults(Response<List<CategoryModel>> response) {
        if (response.body() == null) {
            showListCategoryFailure(null);
            return;
        }
        // Only the non-null path reaches here; the null path dismisses the dialog inside
        // showListCategoryFailure.
        progressDialog.dismiss();
        MainMenuActivity.OFF_LINE_MODE = false;
        snackBarBuatan.setVisibility(View.GONE);
        // The model list is replaced, not merged, so a repeat answer does not duplicate items.
        listCategory = response.body();
        initListView();
    }

    /**
     * The throwable is not inspected; a null body and a network failure are handled the same way.
     */
    public void showListCategoryFailure(Throwable t) {
        progressDialog.dismiss();
        // Other screens read this static flag, e.g. IlustrationClusterActivity decides on its
        // retry bar from it.
        MainMenuActivity.OFF_LINE_MODE = true;
        snackBarBuatan.setVisibility(View.VISIBLE);
    }

    /**
     * The wait dialog goes with this screen, as on a rotation; an answer that comes later then
     * dismisses a dialog that is no longer shown.
     */
    @Override
    protected void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
