/*
 * Shows a floor plan page, given in the intent extra viewFloorPlanUrl, in a WebView and turns unit
 * taps on that page into unit status checks. Page scripts call tagUnitClicked on the object
 * registered as "Android". It builds a FloorPlanParam from the intent refs, the session member ref
 * and the tapped unit, then asks FloorPlanPresenter for the unit status. showResults opens
 * IlustrationPaymentTermActivity when the status is "A" and otherwise shows a toast. Links on the
 * floor plan's own host stay in the WebView, and other links go to an outside app.
 */
package com.gartemex.adhipersadaproperty.view.ilustration.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.BaseApplication;
import com.gartemex.adhipersadaproperty.config.ServiceRetrofit;
import com.gartemex.adhipersadaproperty.config.SessionManager;
import com.gartemex.adhipersadaproperty.helper.MyTextViewLatoReguler;
import com.gartemex.adhipersadaproperty.helper.Utils;
import com.gartemex.adhipersadaproperty.view.project.model.FloorPlanParam;
import com.gartemex.adhipersadaproperty.view.project.model.FloorPlanRespone;
import com.gartemex.adhipersadaproperty.view.project.presenter.FloorPlanPresenter;

import retrofit2.Response;

public class FloorPlanUrlActivity extends AppCompatActivity {
    public static final String TAG = "FloorPlanUrlActivity";
    private WebView webView;
    MyTextViewLatoReguler title;
    Toolbar toolbar;
    Typeface font;

    String dbMasterRef, projectRef, categoryRef, clusterRef, projectName, productRefIntent, unitRef, isBooking, productRef;
    private ServiceRetrofit service;
    SessionManager mSessionManager;
    FloorPlanPresenter floorPlanPresenter;
    /**
     * Floor plan page URL; it is loaded in onCreate, and its host decides which later links stay
     * in the WebView.
     */
    private String viewFloorUrl;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_floor_plan_url);
        // Runs right after setContentView because it looks up the toolbar, WebView and progress
        // bar that the lines below use.
        initWidget();

        service = ((BaseApplication) getApplication()).getNetworkService();
        floorPlanPresenter = new FloorPlanPresenter(this, service);
        mSessionManager = new SessionManager(this);

        Intent intent = getIntent();
        viewFloorUrl = intent.getStringExtra("viewFloorPlanUrl");
        dbMasterRef = intent.getStringExtra("dbMasterRef");
        projectRef = intent.getStringExtra("projectRef");
        categoryRef = intent.getStringExtra("categoryRef");
        clusterRef = intent.getStringExtra("clusterRef");
        projectName = intent.getStringExtra("projectName");
        isBooking = intent.getStringExtra("isBooking");
        // An empty value lets every tapped unit be checked; otherwise only units of this product
        // are, as tagUnitClicked shows.
        productRefIntent = intent.getStringExtra("productRef");

        Log.d(TAG, viewFloorUrl + " ");

        //title
        title.setText(R.string.floor_plan);

        webView.setWebViewClient(new myWebClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, an https page may not load http resources; older versions keep the
            // platform default.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.setWebChromeClient(new WebChromeClient() {
            // Progress runs from 0 to 100. At 40 the bar shows, and at 100 it turns invisible but
            // keeps its layout space.
            public void onProgressChanged(WebView view, int progress) {
                progressBar.setProgress(progress);
                if (progress == 100) {
                    progressBar.setVisibility(View.INVISIBLE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });
        webView.loadUrl(viewFloorUrl);

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        // Page scripts reach tagUnitClicked as window.Android, which needs JavaScript enabled as
        // set above.
        webView.addJavascriptInterface(new JavaScriptInterface(this), "Android");
    }

    private void initWidget() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        title = (MyTextViewLatoReguler) toolbar.findViewById(R.id.title);
        font = Typeface.createFromAsset(getAssets(), "fonts/Lato-Regular.ttf");
        setSupportActionBar(toolbar);
        // Turning off the built-in title leaves the custom title view as the only heading;
        // getSupportActionBar is non-null only after setSupportActionBar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        webView = (WebView) findViewById(R.id.webView);
        progressBar = (ProgressBar) findViewById(R.id.progress1);
    }

    public class myWebClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Returns true in every case, so the WebView never navigates by itself. Same-host http or
         * https links are loaded explicitly, anything else goes to an app through ACTION_VIEW, and
         * if no app can open a link it is only logged.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (isFloorPlanHost(url)) {
                view.loadUrl(url);
            } else {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    Log.d(TAG, "No activity for " + url);
                }
            }

            return true;

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

    }

    /**
     * True only when both URLs are present, the target host equals the floor plan host ignoring
     * case, and the scheme is http or https. A same-host link written in upper case over https
     * passes. A mailto link, a relative one with no host, or a link to another host fails.
     */
    private boolean isFloorPlanHost(String url) {
        if (viewFloorUrl == null || url == null) {
            return false;
        }
        String baseHost = Uri.parse(viewFloorUrl).getHost();
        Uri target = Uri.parse(url);
        String scheme = target.getScheme();
        return baseHost != null && baseHost.equalsIgnoreCase(target.getHost())
                && ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView history first; only when there is no earlier page does the
        // activity handle it.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The unitRef and productRef parameters hide the fields of the same name, and they are what go
     * into the extras. A missing body is handled like a connection failure. Status "A" opens the
     * payment term screen, and any other status shows the unavailable toast.
     */
    public void showResults(Response<FloorPlanRespone> response, String unitRef, String productRef) {
        if (response.body() == null) {
            showFailure(null);
            return;
        }
        Log.d(TAG, "getUnitStatus " + response.body().getData().getUnitStatus());
        if (response.body().getData().getUnitStatus().equals("A")) {
            Intent intent = new Intent(this, IlustrationPaymentTermActivity.class);
            intent.putExtra("dbMasterRef", dbMasterRef);
            intent.putExtra("projectRef", projectRef);
            intent.putExtra("clusterRef", clusterRef);
            intent.putExtra("categoryRef", categoryRef);
            intent.putExtra("projectName", projectName);
            intent.putExtra("productRef", productRef);
            intent.putExtra("unitRef", unitRef);
            intent.putExtra("isBooking", isBooking);
            startActivity(intent);
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.unit_not_available), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The throwable is not read, so the null passed from showResults is accepted; every failure
     * shows the same error toast.
     */
    public void showFailure(Throwable t) {
        Toast.makeText(getApplicationContext(), getString(R.string.error_connection), Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_close, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_close:
                // Calling onBackPressed directly skips onKeyDown, so close leaves the screen even
                // when the WebView has history.
                FloorPlanUrlActivity.this.onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public class JavaScriptInterface {
        Context mContext;

        JavaScriptInterface(Context c) {
            mContext = c;
        }

        /**
         * With an empty productRefIntent, every tap is checked. Otherwise only a tap whose product
         * ref equals productRefIntent is checked, and other taps do nothing. Both branches send
         * the same JSON request: the session member ref, the intent's master and project refs, and
         * the page's cluster, block and unit values, with the unit and product refs passed
         * alongside.
         */
        @JavascriptInterface
        public void tagUnitClicked(String btnClusterRef, String blockName, String btnUnitRef, String unitName, String btnProducRef) {
            if (productRefIntent.equals("")) {
                FloorPlanParam param = new FloorPlanParam();
                param.setMemberRef(mSessionManager.getStringFromSP("isMemberRef"));
                param.setDbMasterRef(dbMasterRef);
                param.setProjectRef(projectRef);
                param.setClusterRef(btnClusterRef);
                param.setBlockName(blockName);
                param.setUnitRef(btnUnitRef);
                param.setUnitName(unitName);
                floorPlanPresenter.getUnitStatusSVC(Utils.modelToJson(param), btnUnitRef, btnProducRef);
            } else if (productRefIntent.equals(btnProducRef)) {
                FloorPlanParam param = new FloorPlanParam();
                param.setMemberRef(mSessionManager.getStringFromSP("isMemberRef"));
                param.setDbMasterRef(dbMasterRef);
                param.setProjectRef(projectRef);
                param.setClusterRef(btnClusterRef);
                param.setBlockName(blockName);
                param.setUnitRef(btnUnitRef);
                param.setUnitName(unitName);
                floorPlanPresenter.getUnitStatusSVC(Utils.modelToJson(param), btnUnitRef, btnProducRef);
            }
        }
    }

}
