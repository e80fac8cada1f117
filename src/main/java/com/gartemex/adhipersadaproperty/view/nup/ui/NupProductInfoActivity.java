/*
 * Collects a customer's unit preferences for a NUP order. It takes buyer and project details from
 * the launching Intent, fetches four lookup lists (unit type, payment term, unit view, unit floor)
 * in one POST, and fills one spinner per list, starting at the survey ref that arrived in the
 * Intent when the list holds it. Spinner selections overwrite the survey refs, gated by the
 * shared flagg field. The Next button passes every received
 * extra, plus the current survey refs, on to NupReviewOrderActivity. The lookup request goes out
 * at the end of onCreate, after the adapters exist, because the response handlers call
 * notifyDataSetChanged on them.
 */
package com.gartemex.adhipersadaproperty.view.nup.ui;

import android.content.Intent;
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
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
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
import com.bumptech.glide.Glide;
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.BaseApplication;
import com.gartemex.adhipersadaproperty.config.WebService;
import com.gartemex.adhipersadaproperty.helper.LoadingBar;
import com.gartemex.adhipersadaproperty.helper.MyTextViewLatoReguler;
import com.gartemex.adhipersadaproperty.view.nup.adapter.PaymentTypeAdapter;
import com.gartemex.adhipersadaproperty.view.nup.adapter.UnitFloorAdapter;
import com.gartemex.adhipersadaproperty.view.nup.adapter.UnitTypeAdapter;
import com.gartemex.adhipersadaproperty.view.nup.adapter.UnitViewAdapter;
import com.gartemex.adhipersadaproperty.view.nup.model.PaymentTermModel;
import com.gartemex.adhipersadaproperty.view.nup.model.UnitFloorModel;
import com.gartemex.adhipersadaproperty.view.nup.model.UnitTypeModel;
import com.gartemex.adhipersadaproperty.view.nup.model.UnitViewModel;
import com.gartemex.adhipersadaproperty.view.projectmenu.ui.ProjectMenuActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All screen state lives in instance fields. onCreate fills them from the Intent before any
 * listener or network callback can run and read them.
 */
public class NupProductInfoActivity extends AppCompatActivity {
    public static final String PREF_NAME = "pref";
    /**
     * Intent extra keys. onCreate and the Next button use the same strings as literals rather than
     * these constants, so a spelling change, including priortyprice, must be made in every place
     * by hand.
     */
    public static final String DBMASTER_REF = "dbMasterRef";
    public static final String PROJECT_REF = "projectRef";
    public static final String NUP_AMT = "nupAmt";
    public static final String PROJECT_DESCRIPTION = "projectDescription";
    public static final String PROJECT_NAME = "projectName";
    public static final String FULLNAME = "fullname";
    public static final String EMAIL = "email";
    public static final String BIRTHDATE = "birthdate";
    public static final String MOBILE = "mobile";
    public static final String PHONE = "phone";
    public static final String ADDRESS = "address";
    public static final String KTP_ID = "ktpId";
    public static final String KTP_REF = "ktpRef"; //doc ktp
    public static final String NPWP_REF = "npwpRef"; //doc npwp
    public static final String QTY = "qty";
    public static final String TOTAL = "total";
    public static final String NUP_ORDER_REF = "nupOrderRef";
    public static final String PRIORTYPRICE = "priortyprice";
    public static final String FILE_CODE_NPWP = "fileCodeNpwp";
    public static final String FILE_CODE_KTP = "fileCodeKtp";
    public static final String URL_DOC_KTP = "urlDocKtp";
    public static final String URL_DOC_NPWP = "urlDocNpwp";

    public static final String TAG = "NupProductInfoActivity";
    private ImageView imgLogo;
    private UnitViewAdapter unitViewAdapter;
    private UnitFloorAdapter unitFloorAdapter;
    private UnitTypeAdapter unitTypeAdapter;
    private PaymentTypeAdapter paymentTypeAdapter;
    private TextView txtProjectName;
    private List<UnitViewModel> listUnitView = new ArrayList<>();
    private List<UnitFloorModel> listUnitFloor = new ArrayList<>();
    private List<UnitTypeModel> listUnitType = new ArrayList<>();
    private List<PaymentTermModel> listpaymentTerm = new ArrayList<>();
    private UnitViewModel unitViewModel;
    private UnitFloorModel unitFloorModel;
    private UnitTypeModel unitTypeModel;
    private PaymentTermModel paymentTermModel;
    private String clusterName;
    private String dbMasterRef;
    private String clusterRef;
    private String projectRef;
    private String productRef;
    private String nupAmt;
    private String projectDescription;
    private String projectName;
    private String fullname;
    private String birthdate;
    private String email1;
    private String mobile1;
    private String phone1;
    private String address;
    private String ktpid;
    private String ktpRef;
    private String npwpRef;
    private String qty;
    private String total;
    private String priorityprice;
    private String surveyUnitViewRef;
    private String surveyUnitViewName;
    private String surveyPaymentTermRef;
    private String surveyPaymentTermName;
    private String surveyUnitFloorRef;
    private String surveyUnitFloorName;
    private String surveyUnitTypeRef;
    private String surveyUnitTypeName;
    private String isShowAvailableUnit;
    private String categoryRef;
    private String memberCustomerRef;
    private String memberRef;
    private String fileCodeNpwp;
    private String fileCodeKtp;
    private String npwp;
    private String urlDocKtp;
    private String urlDocNpwp;
    private String imageKtp;
    private String imageNpwp;
    private String status;

    /**
     * Shared by all four spinner listeners, which record their item while it is 1. It starts at 1,
     * so each spinner's first (automatic) selection is recorded too: the choice a spinner shows is
     * the one the order gets, also when the user leaves it as it is.
     */
    Integer flagg = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nup_product_info);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        MyTextViewLatoReguler title = (MyTextViewLatoReguler) toolbar.findViewById(R.id.title);
        title.setText("Product Info");

        // Only the regular Lato face is kept in a variable; it is applied to the Next button
        // further down.
        Typeface customFontReguler = Typeface.createFromAsset(getAssets(), "fonts/Lato-Regular.ttf");
        Typeface.createFromAsset(getAssets(), "fonts/Lato-Light.ttf");
        setSupportActionBar(toolbar);
        // Shows the up arrow handled in onOptionsItemSelected and hides the stock title, since the
        // toolbar's own title view already shows "Product Info".
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        //get intent
        Intent intent = getIntent();
        // getStringExtra yields null for any key the caller did not supply, and those nulls are
        // carried unchanged into the Intent built by the Next button.
        memberCustomerRef = intent.getStringExtra("memberCustomerRef");
        dbMasterRef = intent.getStringExtra("dbMasterRef");
        projectRef = intent.getStringExtra("projectRef");
        nupAmt = intent.getStringExtra("nupAmt");
        projectDescription = intent.getStringExtra("projectDescription");
        projectName = intent.getStringExtra("projectName");
        fullname = intent.getStringExtra("fullname");
        birthdate = intent.getStringExtra("birthdate");
        mobile1 = intent.getStringExtra("mobile");
        phone1 = intent.getStringExtra("phone");
        email1 = intent.getStringExtra("email");
        address = intent.getStringExtra("address");
        ktpid = intent.getStringExtra("ktpId");
        ktpRef = intent.getStringExtra("ktpRef");
        npwpRef = intent.getStringExtra("npwpRef");
        npwp = intent.getStringExtra("npwp");
        qty = intent.getStringExtra("qty");
        total = intent.getStringExtra("total");
        priorityprice = intent.getStringExtra("priortyprice");
        surveyUnitTypeRef = intent.getStringExtra("surveyUnitTypeRef");
        surveyPaymentTermRef = intent.getStringExtra("surveyPaymentTermRef");
        surveyUnitViewRef = intent.getStringExtra("surveyUnitViewRef");
        surveyUnitFloorRef = intent.getStringExtra("surveyUnitFloorRef");
        fileCodeNpwp = intent.getStringExtra("fileCodeNpwp");
        fileCodeKtp = intent.getStringExtra("fileCodeKtp");
        urlDocKtp = intent.getStringExtra("urlDocKtp");
        urlDocNpwp = intent.getStringExtra("urlDocNpwp");

        imgLogo = (ImageView) findViewById(R.id.img_logo_project);
        txtProjectName = (TextView) findViewById(R.id.txt_project_name);

        txtProjectName.setText(projectName);
        // The logo URL is the WebService image base followed by dbMasterRef, then "&pr=" and
        // projectRef. Glide loads it asynchronously into imgLogo.
        Glide.with(this).load(WebService.getProjectImage() + dbMasterRef + "&pr=" + projectRef).into(imgLogo);
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.rPage);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        Integer width = size.x;
        // Sizes the header to the full display width and a height of width divided by about
        // 1.2333. For a display 1080 px wide that is 875.67, which intValue truncates to 875,
        // while the log line shows the rounded 876.
        Double height = width / 1.233333333333333;
        Log.d("screen width", height.toString() + "--" + Math.round(height));
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        params.width = width;
        params.height = height.intValue();
        layout.setLayoutParams(params);
        layout.requestLayout();

        // The spinners start with empty adapters and fill only once the lookup response arrives.
        final Spinner spnUnitView = (Spinner) findViewById(R.id.spn_unit_view);
        final Spinner spUnitFloor = (Spinner) findViewById(R.id.spn_unit_floor);
        final Spinner spUnitType = (Spinner) findViewById(R.id.spn_unit_type);
        Spinner spPaymentTerm = (Spinner) findViewById(R.id.spn_payment_term);
        Button btnNext = (Button) findViewById(R.id.btn_next);

        // Each adapter wraps the same list instance that the matching generate method later
        // appends to, so a listener's position i indexes straight into that list.
        unitViewAdapter = new UnitViewAdapter(NupProductInfoActivity.this, listUnitView);
        spnUnitView.setAdapter(unitViewAdapter);
        spnUnitView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Records the chosen view's ref and name while flagg is 1.
                if (flagg == 1) {
                    surveyUnitViewRef = String.valueOf(listUnitView.get(i).getSurveyUnitViewRef());
                    surveyUnitViewName = String.valueOf(listUnitView.get(i).getSurveyUnitViewName());
                } else {
                    flagg = 1;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        unitFloorAdapter = new UnitFloorAdapter(NupProductInfoActivity.this, listUnitFloor);
        spUnitFloor.setAdapter(unitFloorAdapter);
        spUnitFloor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Same flagg gate as the unit view spinner, recording the floor ref and name from
                // listUnitFloor.
                if (flagg == 1) {
                    surveyUnitFloorRef = String.valueOf(listUnitFloor.get(i).getSurveyUnitFloorRef());
                    surveyUnitFloorName = String.valueOf(listUnitFloor.get(i).getSurveyUnitFloorName());
                } else {
                    flagg = 1;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        unitTypeAdapter = new UnitTypeAdapter(NupProductInfoActivity.this, listUnitType);
        spUnitType.setAdapter(unitTypeAdapter);
        spUnitType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Same flagg gate, recording the unit type ref and name from listUnitType.
                if (flagg == 1) {
                    surveyUnitTypeRef = String.valueOf(listUnitType.get(i).getSurveyUnitTypeRef());
                    surveyUnitTypeName = String.valueOf(listUnitType.get(i).getSurveyUnitTypeName());
                } else {
                    flagg = 1;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        paymentTypeAdapter = new PaymentTypeAdapter(NupProductInfoActivity.this, listpaymentTerm);
        spPaymentTerm.setAdapter(paymentTypeAdapter);
        spPaymentTerm.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Same flagg gate, recording the payment term ref and name from listpaymentTerm.
                if (flagg == 1) {
                    surveyPaymentTermRef = String.valueOf(listpaymentTerm.get(i).getSurveyPaymentTermRef());
                    surveyPaymentTermName = String.valueOf(listpaymentTerm.get(i).getSurveyPaymentTermName());
                } else {
                    flagg = 1;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        btnNext.setTypeface(customFontReguler);
        // Opens the review screen without checking that any spinner choice was made. Survey refs
        // not set by a selection keep their Intent values, which may be null.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a fresh Intent that shadows the one read in onCreate. It re-sends each
                // received value under the key it was read with, including npwp and
                // memberCustomerRef, which have no constant above.
                Intent intent = new Intent(NupProductInfoActivity.this, NupReviewOrderActivity.class);
                intent.putExtra("memberCustomerRef", memberCustomerRef);
                intent.putExtra("dbMasterRef", dbMasterRef);
                intent.putExtra("projectRef", projectRef);
                intent.putExtra("nupAmt", nupAmt);
                intent.putExtra("projectDescription", projectDescription);
                intent.putExtra("projectName", projectName);
                intent.putExtra("fullname", fullname);
                intent.putExtra("birthdate", birthdate);
                intent.putExtra("email", email1);
                intent.putExtra("mobile", mobile1);
                intent.putExtra("phone", phone1);
                intent.putExtra("address", address);
                intent.putExtra("ktpId", ktpid);
                intent.putExtra("npwp", npwp);
                intent.putExtra("ktpRef", ktpRef);
                intent.putExtra("npwpRef", npwpRef);
                intent.putExtra("qty", qty);
                intent.putExtra("total", total);
                // The four survey refs are the only values this screen can change before passing
                // them on.
                intent.putExtra("surveyUnitTypeRef", surveyUnitTypeRef);
                intent.putExtra("surveyPaymentTermRef",surveyPaymentTermRef);
                intent.putExtra("surveyUnitViewRef",surveyUnitViewRef);
                intent.putExtra("surveyUnitFloorRef", surveyUnitFloorRef);
                intent.putExtra("fileCodeKtp", fileCodeKtp);
                intent.putExtra("fileCodeNpwp", fileCodeNpwp);
                intent.putExtra("urlDocKtp", urlDocKtp);
                intent.putExtra("urlDocNpwp", urlDocNpwp);
                intent.putExtra("priortyprice",priorityprice);
                startActivity(intent);
            }
        });

        // Called last so that all four adapters are assigned before the response handlers call
        // notifyDataSetChanged on them.
        GetLookupSurveyNUP();


    }

    /**
     * Sends one POST with dbMasterRef and projectRef as form fields and fills all four lookups
     * from the single JSON reply. The loader shown here is stopped on both success and error.
     */
    private void GetLookupSurveyNUP() {
        LoadingBar.startLoader(NupProductInfoActivity.this);
        StringRequest postRequest = new StringRequest(Request.Method.POST, WebService.GetLookupSurveyNUP(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LoadingBar.stopLoader();
                try {
                    // Arrays are read in a fixed order: unit type, payment term, unit view, unit
                    // floor. getJSONArray throws if a key is missing or is not an array, which
                    // jumps to the catch and leaves every later list empty. For example, a reply
                    // lacking surveyUnitView still fills types and payment terms but no views or
                    // floors.
                    JSONObject json = new JSONObject(response);
                    // Re-parses the array's string form into a new JSONArray before handing it to
                    // the generate method.
                    JSONArray unitTypes = new JSONArray(json.getJSONArray("surveyUnitType").toString());
                    generateUnitType(unitTypes);
                    JSONArray paymentTerms = new JSONArray(json.getJSONArray("surveyPaymentTerm").toString());
                    generatePaymentTerm(paymentTerms);
                    JSONArray unitViews = new JSONArray(json.getJSONArray("surveyUnitView").toString());
                    generateUnitView(unitViews);
                    JSONArray unitFloors = new JSONArray(json.getJSONArray("surveyUnitFloor").toString());
                    generateUnitFloor(unitFloors);

                    LoadingBar.stopLoader();
                    Log.d(TAG, "length " + unitTypes.length() + " " + paymentTerms.length() + " " + unitViews.length() + " " + unitFloors.length());

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(NupProductInfoActivity.this, getResources().getString(R.string.error_response), Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Stops the loader first so that a failed request does not leave the screen
                // blocked; the spinners then stay empty.
                LoadingBar.stopLoader();
                // networkResponse is null when no HTTP reply arrived, as with a timeout, so the
                // status code is logged only when one exists.
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    Log.d("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
                }

                // Only timeouts and missing connections reach the user as a toast; the other error
                // kinds are just logged. In Volley, NoConnectionError is a subclass of
                // NetworkError, so it must be tested before the NetworkError branch to get its
                // toast.
                if (error instanceof TimeoutError) {
                    Toast.makeText(NupProductInfoActivity.this, getResources().getString(R.string.time_out), Toast.LENGTH_LONG).show();
                    Log.d("Volley", "TimeoutError");
                } else if (error instanceof NoConnectionError) {
                    Toast.makeText(NupProductInfoActivity.this, getResources().getString(R.string.error_connection), Toast.LENGTH_LONG).show();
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
                params.put("dbMasterRef", dbMasterRef);
                params.put("projectRef", projectRef);
                return params;
            }
        };
        // Queues the request on the application-wide request queue under this tag, which
        // identifies it within that queue.
        BaseApplication.getInstance().addToRequestQueue(postRequest, "requestLookupSurveyUnitType");
    }

    /**
     * Turns each element into a UnitTypeModel and appends it. The list is never cleared, so a
     * second reply would duplicate entries. An element missing either key is logged and skipped
     * while the rest still load; three elements with a bad second one give two items.
     */
    private void generateUnitType(JSONArray data) {
        for (int i = 0; i < data.length(); i++) {
            try {
                JSONObject obj = data.getJSONObject(i);
                UnitTypeModel unitTypeModel = new UnitTypeModel();
                unitTypeModel.setSurveyUnitTypeRef(obj.getString("surveyUnitTypeRef"));
                unitTypeModel.setSurveyUnitTypeName(obj.getString("surveyUnitTypeName"));
                listUnitType.add(unitTypeModel);
                if (unitTypeModel.getSurveyUnitTypeRef().equals(surveyUnitTypeRef)) {
                    ((Spinner) findViewById(R.id.spn_unit_type)).setSelection(listUnitType.size() - 1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Tells the adapter that its list grew, so the spinner redraws with the new items and can
        // then deliver its selection callback.
        unitTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Same per-element parse-and-append as generateUnitType, for payment terms keyed by
     * surveyPaymentTermRef and surveyPaymentTermName, with the same skip-on-bad-element and
     * no-clearing behaviour.
     */
    private void generatePaymentTerm(JSONArray data) {
        for (int i = 0; i < data.length(); i++) {
            try {
                JSONObject obj = data.getJSONObject(i);
                PaymentTermModel paymentTermModel = new PaymentTermModel();
                paymentTermModel.setSurveyPaymentTermRef(obj.getString("surveyPaymentTermRef"));
                paymentTermModel.setSurveyPaymentTermName(obj.getString("surveyPaymentTermName"));
                listpaymentTerm.add(paymentTermModel);
                if (paymentTermModel.getSurveyPaymentTermRef().equals(surveyPaymentTermRef)) {
                    ((Spinner) findViewById(R.id.spn_payment_term)).setSelection(listpaymentTerm.size() - 1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        paymentTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Same parse-and-append for unit views keyed by surveyUnitViewRef and surveyUnitViewName. Bad
     * elements are skipped and earlier entries are kept.
     */
    private void generateUnitView(JSONArray data) {
        for (int i = 0; i < data.length(); i++) {
            try {
                JSONObject obj = data.getJSONObject(i);
                UnitViewModel unitViewModel = new UnitViewModel();
                unitViewModel.setSurveyUnitViewRef(obj.getString("surveyUnitViewRef"));
                unitViewModel.setSurveyUnitViewName(obj.getString("surveyUnitViewName"));
                listUnitView.add(unitViewModel);
                if (unitViewModel.getSurveyUnitViewRef().equals(surveyUnitViewRef)) {
                    ((Spinner) findViewById(R.id.spn_unit_view)).setSelection(listUnitView.size() - 1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        unitViewAdapter.notifyDataSetChanged();
    }

    /**
     * Same parse-and-append for unit floors keyed by surveyUnitFloorRef and surveyUnitFloorName.
     * Bad elements are skipped and earlier entries are kept.
     */
    private void generateUnitFloor(JSONArray data) {
        for (int i = 0; i < data.length(); i++) {
            try {
                JSONObject obj = data.getJSONObject(i);
                UnitFloorModel unitFloorModel = new UnitFloorModel();
                unitFloorModel.setSurveyUnitFloorRef(obj.getString("surveyUnitFloorRef"));
                unitFloorModel.setSurveyUnitFloorName(obj.getString("surveyUnitFloorName"));
                listUnitFloor.add(unitFloorModel);
                if (unitFloorModel.getSurveyUnitFloorRef().equals(surveyUnitFloorRef)) {
                    ((Spinner) findViewById(R.id.spn_unit_floor)).setSelection(listUnitFloor.size() - 1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        unitFloorAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated top-right menu visible in the toolbar.
        getMenuInflater().inflate(R.menu.menu_top_right, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow behaves like the back button, returning to the previous
                // screen without passing anything back.
                onBackPressed();
                return true;
            case R.id.action_top_right:
                // Jumps to the project menu with projectRef and projectName. dbMasterRef is sent
                // as a long, so Long.parseLong throws NumberFormatException if it is null or not
                // numeric.
                Intent intent = new Intent(NupProductInfoActivity.this, ProjectMenuActivity.class);
                intent.putExtra("projectRef", projectRef);
                intent.putExtra("dbMasterRef", Long.parseLong(dbMasterRef));
                intent.putExtra("projectName", projectName);
                // With CLEAR_TOP, if a ProjectMenuActivity is already in the task, every activity
                // above it, this one included, is finished.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
