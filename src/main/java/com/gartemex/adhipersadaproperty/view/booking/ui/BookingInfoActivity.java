/*
 * Collects the sales and financial details of a unit booking and passes them on to a review
 * screen. onCreate reads the buyer, unit and payment-term values from the launching intent, sizes
 * the header, and binds seven spinners to lists that start empty. It then calls getBookingInfo,
 * whose POST response fills those lists through the generate methods. Each spinner listener stores
 * the chosen code and name in fields. The Next button copies all of it, plus the free-text note,
 * into extras for BookingReviewOrderActivity. The adapters must exist before the response arrives,
 * because each generate method refreshes its adapter and may hide its row.
 */
package com.gartemex.adhipersadaproperty.view.booking.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.gartemex.adhipersadaproperty.view.booking.adapter.JobStatusAdapter;
import com.gartemex.adhipersadaproperty.view.booking.adapter.MoneySourceAdapter;
import com.gartemex.adhipersadaproperty.view.booking.adapter.SalaryMethodeAdapter;
import com.gartemex.adhipersadaproperty.view.booking.adapter.SalesEventAdapter;
import com.gartemex.adhipersadaproperty.view.booking.adapter.SalesLocationAdapter;
import com.gartemex.adhipersadaproperty.view.booking.adapter.SalesPurposeAdapter;
import com.gartemex.adhipersadaproperty.view.booking.adapter.SalesReferalAdapter;
import com.gartemex.adhipersadaproperty.view.booking.model.JobStatusModel;
import com.gartemex.adhipersadaproperty.view.booking.model.MoneySourcelModel;
import com.gartemex.adhipersadaproperty.view.booking.model.SalaryMethodModel;
import com.gartemex.adhipersadaproperty.view.booking.model.SalesEventModel;
import com.gartemex.adhipersadaproperty.view.booking.model.SalesLocationModel;
import com.gartemex.adhipersadaproperty.view.booking.model.SalesPurposeModel;
import com.gartemex.adhipersadaproperty.view.booking.model.SalesReferalModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookingInfoActivity extends AppCompatActivity {
    //params
    private String dbMasterRef;
    private String projectRef;
    private String categoryRef;
    private String clusterRef;
    private String productRef;
    private String unitRef;
    private String termRef;
    private String termNo;
    /**
     * Read from the intent but not placed on the Next intent, so these two values stop at this
     * screen.
     */
    private String va1;
    private String va2;
    private String projectName;
    private String fullname;
    private String email1;
    private String mobile1;
    private String phone1;
    private String address;
    private String ktpid;
    private String npwpid;
    private String ktpRef;
    private String npwpRef;
    /**
     * Pairs of code and display name, one pair per spinner. A listener sets a pair when its
     * spinner reports a selection, and a generate method sets it to "0" and "" when its lookup has
     * at most one entry. A pair left untouched by both reaches the review screen as null.
     */
    private String salesEvent;
    private String salesEventName;
    private String salesLocation;
    private String salesLocationName;
    private String salesReferral;
    private String salesReferralName;
    private String salesPurpose;
    private String salesPurposeName;
    private String moneySource;
    private String moneySourceName;
    private String jobStatus;
    private String jobStatusName;
    private String salaryMethod;
    private String salaryMethodName;

    /**
     * Name of the private preference file that onCreate reads for the member reference; the key
     * constants below are plain string names.
     */
    public static final String PREF_NAME = "pref";
    public static final String PROJECT_NAME = "projectName";
    public static final String FULLNAME = "fullname";
    public static final String MOBILE = "mobile";
    public static final String PHONE = "phone";
    public static final String EMAIL = "email";
    public static final String ADDRESS = "address";
    public static final String KTP_REF = "ktpRef";
    public static final String KTP_ID = "ktpId";
    public static final String NPWP_REF = "npwpRef";
    public static final String PRODUCT_REF = "productRef";
    public static final String UNIT_REF = "unitRef";
    public static final String DBMASTER_REF = "dbMasterRef";
    public static final String PROJECT_REF = "projectRef";
    public static final String CATEGORY_REF = "categoryRef";
    public static final String CLUSTER_REF = "clusterRef";
    public static final String TERM_REF = "termRef";
    public static final String TERM_NO = "termNo";
    public static final String PROJECT_DESCRIPTION = "projectDescription";
    public static final String PROJECT_BOOKING_REF = "projectBookingRef";
    public static final String BOOKING_REF = "bookingRef";
    /**
     * Opened in onCreate and used only there, to read the logged-in member reference.
     */
    SharedPreferences sharedPreferences;

    private TextView txtProjectName;
    private ImageView imgLogo;

    /**
     * Rows holding each spinner with its label; a generate method sets its row to GONE when its
     * lookup has one entry or none.
     */
    private LinearLayout choiceSalesEvent;
    private LinearLayout choiceSalesLocation;
    private LinearLayout choiceSalesReferral;
    private LinearLayout choiceSalesPurpose;
    private LinearLayout choiceMoneySource;
    private LinearLayout choiseJobStatus;
    private LinearLayout choiseSalaryMethod;

    private Spinner spinnerSalesEvent;
    private Spinner spinnerSalesLocation;
    private Spinner spinnerSalesReferral;
    private Spinner spinnerSalesPurpose;
    private Spinner spinnerMoneySource;
    private Spinner spinnerJobStatus;
    private Spinner spinnerSalaryMethode;

    private EditText edtNote;
    private Button btnNext;

    private SalesEventAdapter salesEventAdapter;
    /**
     * Each list is the same object handed to its adapter, so adding to it and then calling
     * notifyDataSetChanged is how the spinners get their entries. A selection index i is a direct
     * index into the list.
     */
    private List<SalesEventModel> listSalesEvent = new ArrayList<>();
    private SalesLocationAdapter salesLocationAdapter;
    private List<SalesLocationModel> listSalesLocation = new ArrayList<>();
    private SalesReferalAdapter salesReferalAdapter;
    private List<SalesReferalModel> listSalesReferal = new ArrayList<>();
    private MoneySourceAdapter moneySourceAdapter;
    private List<MoneySourcelModel> listMoneySource = new ArrayList<>();
    private SalesPurposeAdapter salesPurposeAdapter;
    private List<SalesPurposeModel> listSalesPurpose = new ArrayList<>();
    private JobStatusAdapter jobStatusAdapter;
    private List<JobStatusModel> listJobStatus = new ArrayList<>();
    private SalaryMethodeAdapter salaryMethodeAdapter;
    private List<SalaryMethodModel> listSalaryMethod = new ArrayList<>();

    private Spinner spinnerCountry;
    private Spinner spinnerProvince;
    private Spinner spinnerCity;

    //Session
    private String memberRef;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up only after this call, since findViewById searches the layout it
        // inflates.
        setContentView(R.layout.activity_booking_info);

        // Widget GUI
        final Toolbar toolbar =  findViewById(R.id.toolbar);
        // Looked up inside the toolbar because the title is a custom text view; the default
        // action-bar title is switched off below so the two do not both show.
        MyTextViewLatoReguler txtTitle = (MyTextViewLatoReguler) toolbar.findViewById(R.id.title);
        txtTitle.setText(getString(R.string.booking_info));
        final Typeface typefaceRegular = Typeface.createFromAsset(getAssets(), "fonts/Lato-Regular.ttf");
        final Typeface typefaceLight = Typeface.createFromAsset(getAssets(), "fonts/Lato-Light.ttf");
        setSupportActionBar(toolbar);
        // Non-null here because setSupportActionBar was just given the toolbar. The home arrow it
        // enables is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        sharedPreferences = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Read once per creation, before getBookingInfo runs, so the request always carries the
        // value stored at that moment.
        memberRef = sharedPreferences.getString("isMemberRef",null);

        //Receive data from previous activity by intent
        Intent i = getIntent();
        dbMasterRef = i.getStringExtra("dbMasterRef");
        projectRef = i.getStringExtra("projectRef");
        categoryRef = i.getStringExtra("categoryRef");
        clusterRef = i.getStringExtra("clusterRef");
        productRef = i.getStringExtra("productRef");
        unitRef = i.getStringExtra("unitRef");
        termRef = i.getStringExtra("termRef");
        termNo = i.getStringExtra("termNo");
        projectName = i.getStringExtra("projectName");
        fullname = i.getStringExtra("fullname");
        mobile1 = i.getStringExtra("mobile");
        phone1 = i.getStringExtra("phone");
        email1 = i.getStringExtra("email");
        address = i.getStringExtra("address");
        ktpid = i.getStringExtra("ktpId");
        ktpRef = i.getStringExtra("ktpRef");
        // The tax number comes from the "NPWP" extra, and the Next handler writes it back under
        // the same key.
        npwpid = i.getStringExtra("NPWP");
        npwpRef = i.getStringExtra("npwpRef");
        va1 = i.getStringExtra("va1");
        va2 = i.getStringExtra("va2");

        imgLogo =  findViewById(R.id.img_logo_project);
        txtProjectName =  findViewById(R.id.txt_project_name);
        txtProjectName.setText(projectName);

        // The URL is the project-image base with dbMasterRef appended directly, then "&pr=" and
        // projectRef, so the base must end ready to take the master reference as a query value.
        Glide.with(this)
                .load(WebService.getProjectImage()+dbMasterRef+"&pr="+projectRef)
                .into(imgLogo);

        //set layout relative to screen resolution
        RelativeLayout rPage = (RelativeLayout) findViewById(R.id.rPage);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        Integer width = size.x;
        // Height is width divided by about 1.233. For a 1080-pixel-wide screen, 1080 / 1.2333 ≈
        // 875.68. intValue below truncates this to 875, while the log line shows Math.round, which
        // gives 876.
        Double height = width / 1.233333333333333333333333333;
        Log.d("screen width",height.toString()+"--"+Math.round(height));
        ViewGroup.LayoutParams rlParams =rPage.getLayoutParams();
        rlParams.width=width;
        rlParams.height = height.intValue();
        // Width and height are written back through the same params object, and requestLayout
        // makes the new size apply on the next layout pass.
        rPage.setLayoutParams(rlParams);
        rPage.requestLayout();

        choiceSalesEvent = (LinearLayout)findViewById(R.id.choice_sales_event);
        choiceSalesLocation = (LinearLayout)findViewById(R.id.choice_sales_location);
        choiceSalesReferral = (LinearLayout)findViewById(R.id.choice_sales_referal);
        choiceSalesPurpose = (LinearLayout)findViewById(R.id.choice_sales_purpose);
        choiceMoneySource = (LinearLayout)findViewById(R.id.choice_money_source);
        choiseJobStatus = (LinearLayout)findViewById(R.id.choice_job_status);
        choiseSalaryMethod = (LinearLayout)findViewById(R.id.choice_salary_method);

        spinnerSalesEvent = (Spinner)findViewById(R.id.spn_sales_event);
        spinnerSalesLocation = (Spinner)findViewById(R.id.spn_sales_location);
        spinnerSalesReferral = (Spinner)findViewById(R.id.spn_sales_referral);
        spinnerSalesPurpose = (Spinner)findViewById(R.id.spn_sales_purpose);
        spinnerMoneySource = (Spinner)findViewById(R.id.spn_money_Source);
        spinnerJobStatus = (Spinner)findViewById(R.id.spn_job_status);
        spinnerSalaryMethode = (Spinner)findViewById(R.id.spn_salary_method);

        edtNote = (EditText)findViewById(R.id.edit_note);
        btnNext = (Button)findViewById(R.id.btn_next);
        spinnerCountry = (Spinner)findViewById(R.id.spn_country);
        spinnerProvince = (Spinner)findViewById(R.id.spn_province);
        spinnerCity = (Spinner)findViewById(R.id.spn_city);

        // The adapter is built over listSalesEvent while it is still empty; it fills only after
        // the lookup response calls generateSalesEvent.
        salesEventAdapter = new SalesEventAdapter(this,listSalesEvent);
        spinnerSalesEvent.setAdapter(salesEventAdapter);
        spinnerSalesEvent.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes the adapter's backing list, so the stored code and name
                // always come from the entry shown at that position.
                salesEvent = String.valueOf(listSalesEvent.get(i).getSalesEvent());
                salesEventName = String.valueOf(listSalesEvent.get(i).getSalesEventName());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Bound the same way as the event spinner: empty list first, filled by
        // generateSalesLocation, selection copied into salesLocation and salesLocationName.
        salesLocationAdapter = new SalesLocationAdapter(this,listSalesLocation);
        spinnerSalesLocation.setAdapter(salesLocationAdapter);
        spinnerSalesLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                salesLocation = String.valueOf(listSalesLocation.get(i).getSalesLocation());
                salesLocationName = String.valueOf(listSalesLocation.get(i).getSalesLocationName());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Backed by listSalesReferal; the listener stores the referral code and its name for the
        // review screen.
        salesReferalAdapter = new SalesReferalAdapter(this,listSalesReferal);
        spinnerSalesReferral.setAdapter(salesReferalAdapter);
        spinnerSalesReferral.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                salesReferral = String.valueOf(listSalesReferal.get(i).getSalesReferral());
                salesReferralName = String.valueOf(listSalesReferal.get(i).getSalesReferralName());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Backed by listSalesPurpose; the chosen purpose code and name are held until Next is
        // pressed.
        salesPurposeAdapter = new SalesPurposeAdapter(this,listSalesPurpose);
        spinnerSalesPurpose.setAdapter(salesPurposeAdapter);
        spinnerSalesPurpose.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                salesPurpose = String.valueOf(listSalesPurpose.get(i).getSalesPurpose());
                salesPurposeName = String.valueOf(listSalesPurpose.get(i).getSalesPurposeName());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Backed by listMoneySource, which generateMoneySource fills from the moneySource array of
        // the response.
        moneySourceAdapter = new MoneySourceAdapter(this,listMoneySource);
        spinnerMoneySource.setAdapter(moneySourceAdapter);
        spinnerMoneySource.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                moneySource = String.valueOf(listMoneySource.get(i).getMoneySource());
                moneySourceName = String.valueOf(listMoneySource.get(i).getMoneySourceName());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Backed by listJobStatus; its row is hidden by generateJobStatus when the lookup has at
        // most one entry.
        jobStatusAdapter = new JobStatusAdapter(this,listJobStatus);
        spinnerJobStatus.setAdapter(jobStatusAdapter);
        spinnerJobStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                jobStatus = String.valueOf(listJobStatus.get(i).getJobStatus());
                jobStatusName = String.valueOf(listJobStatus.get(i).getJobStatusName());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Backed by listSalaryMethod; the listener stores the salary method code and name.
        salaryMethodeAdapter = new SalaryMethodeAdapter(this,listSalaryMethod);
        spinnerSalaryMethode.setAdapter(salaryMethodeAdapter);
        spinnerSalaryMethode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                salaryMethod = String.valueOf(listSalaryMethod.get(i).getSalaryMethod());
                salaryMethodName = String.valueOf(listSalaryMethod.get(i).getSalaryMethodName());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        btnNext.setTypeface(typefaceRegular);
        // Nothing is checked before leaving. Whatever the selection fields hold at click time is
        // sent, including null if no selection was ever reported and "0" for hidden rows.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extra keys written here are the names the review screen reads, so renaming
                // one on either side drops that value.
                Intent intent = new Intent(BookingInfoActivity.this, BookingReviewOrderActivity.class);
                intent.putExtra("dbMasterRef",dbMasterRef);
                intent.putExtra("projectRef",projectRef);
                intent.putExtra("categoryRef",categoryRef);
                intent.putExtra("clusterRef",clusterRef);
                intent.putExtra("productRef",productRef);
                intent.putExtra("unitRef",unitRef);
                intent.putExtra("termRef",termRef);
                intent.putExtra("termNo",termNo);
                intent.putExtra("projectName",projectName);
                intent.putExtra("fullname",fullname);
                intent.putExtra("email",email1);
                intent.putExtra("mobile",mobile1);
                intent.putExtra("phone",phone1);
                intent.putExtra("address",address);
                intent.putExtra("ktpId",ktpid);
                intent.putExtra("npwpRef",npwpRef);
                intent.putExtra("ktpRef",ktpRef);
                intent.putExtra("NPWP",npwpid);

                intent.putExtra("salesEvent",salesEvent);
                intent.putExtra("salesEventName",salesEventName);
                intent.putExtra("salesLocation",salesLocation);
                intent.putExtra("salesLocationName",salesLocationName);
                intent.putExtra("salesReferral",salesReferral);
                intent.putExtra("salesReferralName",salesReferralName);
                intent.putExtra("salesPurpose",salesPurpose);
                intent.putExtra("salesPurposeName",salesPurposeName);

                intent.putExtra("jobStatus",jobStatus);
                intent.putExtra("jobStatusName",jobStatusName);
                intent.putExtra("salaryMethod",salaryMethod);
                intent.putExtra("salaryMethodName",salaryMethodName);

                intent.putExtra("moneySource",moneySource);
                intent.putExtra("moneySourceName",moneySourceName);

                // The note is read at click time, so text typed up to the tap is included; an
                // empty field sends an empty string.
                intent.putExtra("note",edtNote.getText().toString());

                startActivity(intent);
            }
        });

        // Called last, after every adapter and row view is assigned, because the response handlers
        // use both.
        getBookingInfo();
    }

    /**
     * Sends dbMasterRef, projectRef and memberRef as POST form fields. A status of 200 fills all
     * seven lookup lists in a fixed order: event, location, referral, purpose, money source, job
     * status, salary method. Any other status shows the server message as a toast. The loader is
     * shown first and stopped on both the success and the error path.
     */
    private void getBookingInfo(){
        LoadingBar.startLoader(this);
        StringRequest postReq = new StringRequest(Request.Method.POST, WebService.getLookupAdditionalInfoBooking(),
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        LoadingBar.stopLoader();
                        try
                        {
                            // The body must be a JSON object with an integer status and a string
                            // message. If either is missing, getInt or getString throws and the
                            // catch below skips every list.
                            JSONObject object = new JSONObject(response);
                            int status = object.getInt("status");
                            String message = object.getString("message");
                            if (status==200){
                                // getJSONArray throws if the key is absent, which jumps to the
                                // catch. Lists handled before the missing key stay filled and the
                                // ones after stay empty. Rebuilding from toString parses a fresh
                                // array with the same content.
                                JSONArray arrEvent = new JSONArray(object.getJSONArray("salesEvent").toString());
                                generateSalesEvent(arrEvent);

                                JSONArray arrSalesLocation = new JSONArray(object.getJSONArray("salesLocation").toString());
                                generateSalesLocation(arrSalesLocation);

                                JSONArray arrSalesReferral = new JSONArray(object.getJSONArray("salesReferral").toString());
                                generateSalesReferral(arrSalesReferral);

                                JSONArray arrSalesPurpose = new JSONArray(object.getJSONArray("salesPurpose").toString());
                                generateSalesPurpose(arrSalesPurpose);

                                JSONArray arrMoneySource = new JSONArray(object.getJSONArray("moneySource").toString());
                                generateMoneySource(arrMoneySource);

                                JSONArray arrJobStatus = new JSONArray(object.getJSONArray("jobStatus").toString());
                                generateJobStatus(arrJobStatus);

                                JSONArray arrSalaryMethod = new JSONArray(object.getJSONArray("salaryMethod").toString());
                                generateSalaryMethod(arrSalaryMethod);
                            }else {
                                Toast.makeText(BookingInfoActivity.this, message, Toast.LENGTH_SHORT).show();
                            }
                            // A second stop after the one at the top of the handler; when a
                            // JSONException is thrown earlier, only the first stop runs.
                            LoadingBar.stopLoader();
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener()
                {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LoadingBar.stopLoader();
                        NetworkResponse networkResponse = error.networkResponse;
                        if (networkResponse != null)
                            Log.d("Volley", "Error. HTTP Status Code:"+networkResponse.statusCode);
                        if (error instanceof TimeoutError)
                        {
                            Toast.makeText(BookingInfoActivity.this, getResources().getString(R.string.time_out), Toast.LENGTH_LONG).show();
                            Log.d("Volley", "TimeoutError");
                        }
                        else if(error instanceof NoConnectionError)
                        {
                            Toast.makeText(BookingInfoActivity.this, getResources().getString(R.string.error_connection), Toast.LENGTH_LONG).show();
                            Log.d("Volley", "NoConnectionError");
                        }
                        else if (error instanceof AuthFailureError)
                        {
                            Log.d("Volley", "AuthFailureError");
                        }
                        else if (error instanceof ServerError)
                        {
                            Log.d("Volley", "ServerError");
                        }
                        else if (error instanceof NetworkError)
                        {
                            Log.d("Volley", "NetworkError");
                        }
                        else if (error instanceof ParseError)
                        {
                            Log.d("Volley", "ParseError");
                        }
                    }
                }
        ) {
            @Override
            protected Map<String,String> getParams() throws AuthFailureError
            {
                Map<String,String> params = new HashMap<String, String>();
                params.put("dbMasterRef",dbMasterRef);
                params.put("projectRef", projectRef);
                params.put("memberRef", memberRef);

                return params;
            }
        };
        // Queued through the application singleton under this tag; the response callbacks run
        // later, after onCreate has returned.
        BaseApplication.getInstance().addToRequestQueue(postReq,"requestLookupSurveyUnitType");
    }

    /**
     * Appends one model per array element without clearing the list first, so a second call would
     * add to the entries already there. An element missing either key is skipped with a logged
     * stack trace. The hide check counts array elements, not the models actually added: for an
     * array of 3 where 2 elements fail, the list holds 1 entry but the row stays visible.
     */
    private void generateSalesEvent(JSONArray array){
        for(int i = 0; i < array.length(); i++){

            try {
                JSONObject json = array.getJSONObject(i);

                SalesEventModel item = new SalesEventModel();
                item.setSalesEvent(json.getString("salesEvent"));
                item.setSalesEventName(json.getString("salesEventName"));
                listSalesEvent.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // One refresh after the loop lets the spinner pick up all new entries at once.
        salesEventAdapter.notifyDataSetChanged();
        // With 0 or 1 entries, the row is hidden and the event is set to code "0" with an empty
        // name, so Next still sends a value. For example, an empty array gives salesEvent "0".
        if (array.length()<=1){
            choiceSalesEvent.setVisibility(View.GONE);
            salesEvent = "0";
            salesEventName = "";
        }
    }

    /**
     * Same pattern as generateSalesEvent, reading salesLocation and salesLocationName from each
     * element into listSalesLocation.
     */
    private void generateSalesLocation(JSONArray array){
        for(int i = 0; i < array.length(); i++){

            try {
                JSONObject json = array.getJSONObject(i);

                SalesLocationModel item = new SalesLocationModel();
                item.setSalesLocation(json.getString("salesLocation"));
                item.setSalesLocationName(json.getString("salesLocationName"));
                listSalesLocation.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        salesLocationAdapter.notifyDataSetChanged();
        // One entry or none hides the location row and sets salesLocation to "0" and its name to
        // "".
        if (array.length()<=1){
            choiceSalesLocation.setVisibility(View.GONE);
            salesLocation = "0";
            salesLocationName = "";
        }
    }

    /**
     * Reads salesReferral and salesReferralName from each element; entries go into
     * listSalesReferal, which backs the referral spinner.
     */
    private void generateSalesReferral(JSONArray array){
        for(int i = 0; i < array.length(); i++){

            try {
                JSONObject json = array.getJSONObject(i);

                SalesReferalModel item = new SalesReferalModel();
                item.setSalesReferral(json.getString("salesReferral"));
                item.setSalesReferralName(json.getString("salesReferralName"));
                listSalesReferal.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        salesReferalAdapter.notifyDataSetChanged();
        // An array of length 0 or 1 hides the referral row and sets the referral to code "0" with
        // an empty name.
        if (array.length()<=1){
            choiceSalesReferral.setVisibility(View.GONE);
            salesReferral = "0";
            salesReferralName = "";
        }
    }

    /**
     * Reads salesPurpose and salesPurposeName per element and appends them to listSalesPurpose.
     */
    private void generateSalesPurpose(JSONArray array){
        for(int i = 0; i < array.length(); i++){

            try {
                JSONObject json = array.getJSONObject(i);

                SalesPurposeModel item = new SalesPurposeModel();
                item.setSalesPurpose(json.getString("salesPurpose"));
                item.setSalesPurposeName(json.getString("salesPurposeName"));
                listSalesPurpose.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        salesPurposeAdapter.notifyDataSetChanged();
        // A lookup with at most one purpose hides that row and sets the purpose to "0" and "".
        if (array.length()<=1){
            choiceSalesPurpose.setVisibility(View.GONE);
            salesPurpose = "0";
            salesPurposeName = "";
        }
    }

    /**
     * Reads moneySource and moneySourceName per element into listMoneySource.
     */
    private void generateMoneySource(JSONArray array){
        for(int i = 0; i < array.length(); i++){

            try {
                JSONObject json = array.getJSONObject(i);

                MoneySourcelModel item = new MoneySourcelModel();
                item.setMoneySource(json.getString("moneySource"));
                item.setMoneySourceName(json.getString("moneySourceName"));
                listMoneySource.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        moneySourceAdapter.notifyDataSetChanged();
        // At most one money source hides the row and sets the money source to "0" and an empty
        // name.
        if (array.length()<=1){
            choiceMoneySource.setVisibility(View.GONE);
            moneySource = "0";
            moneySourceName = "";
        }
    }

    /**
     * Reads jobStatus and jobStatusName per element into listJobStatus.
     */
    private void generateJobStatus(JSONArray array){
        for(int i = 0; i < array.length(); i++){

            try {
                JSONObject json = array.getJSONObject(i);

                JobStatusModel item = new JobStatusModel();
                item.setJobStatus(json.getString("jobStatus"));
                item.setJobStatusName(json.getString("jobStatusName"));
                listJobStatus.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        jobStatusAdapter.notifyDataSetChanged();
        // An array with 0 or 1 job statuses hides the job status row and sets the pair to "0" and
        // "".
        if (array.length()<=1){
            choiseJobStatus.setVisibility(View.GONE);
            jobStatus = "0";
            jobStatusName = "";
        }
    }

    /**
     * Reads salaryMethod and salaryMethodName per element into listSalaryMethod; this is the last
     * list the response handler fills.
     */
    private void generateSalaryMethod(JSONArray array){
        for(int i = 0; i < array.length(); i++){

            try {
                JSONObject json = array.getJSONObject(i);

                SalaryMethodModel item = new SalaryMethodModel();
                item.setSalaryMethod(json.getString("salaryMethod"));
                item.setSalaryMethodName(json.getString("salaryMethodName"));
                listSalaryMethod.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        salaryMethodeAdapter.notifyDataSetChanged();
        // At most one salary method hides the row and sets the salary method to "0" and an empty
        // name.
        if (array.length()<=1){
            choiseSalaryMethod.setVisibility(View.GONE);
            salaryMethod = "0";
            salaryMethodName = "";
        }
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
