/*
 * Runs the customer lookup step of a unit booking. The property, unit and term references arrive
 * in the launching intent, and every later request and outgoing intent reuses them. On creation a
 * POST loads the payment and property summary into the price views. The search button posts the
 * typed name and picked birth date, and the number of matches decides the next step. Zero matches
 * open the create-customer screen. One match goes straight to the customer information screen.
 * Several matches fill a list, and tapping a row does the same as a single match. `propertys` is
 * only set once the payment response succeeds, so any intent started before that carries a null
 * project name.
 */
package com.gartemex.adhipersadaproperty.view.booking.ui;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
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
import com.gartemex.adhipersadaproperty.config.SessionManager;
import com.gartemex.adhipersadaproperty.config.WebService;
import com.gartemex.adhipersadaproperty.helper.FixedHoloDatePickerDialog;
import com.gartemex.adhipersadaproperty.helper.MyTextViewLatoReguler;
import com.gartemex.adhipersadaproperty.helper.Utils;
import com.gartemex.adhipersadaproperty.view.nup.adapter.SearchCustomerAdapter;
import com.gartemex.adhipersadaproperty.view.nup.model.SearchCustomerModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each search result is kept in `listCostumer` in server order, and the tapped position indexes
 * that same list, so the list and the adapter must stay in step.
 */
public class BookingSearchCostumerActivity extends AppCompatActivity {
    /**
     * `PREF_NAME` names the private SharedPreferences file where the chosen customer's
     * `memberCustomerRef` is written under the key `isMemberCostumerRef` before the information
     * screen opens.
     */
    public static final String PREF_NAME = "pref";
    /**
     * These keys are used both to read the incoming intent and to fill the intents for the next
     * screens, so those screens must read the same names.
     */
    public static final String DBMASTER_REF = "dbMasterRef";
    public static final String PROJECT_REF = "projectRef";
    /**
     * `PROJECT_NAME` is only written here, never read, and its value is the `propertys` string
     * from the payment response.
     */
    public static final String PROJECT_NAME = "projectName";
    public static final String CATEGORY_REF = "categoryRef";
    public static final String CLUSTER_REF = "clusterRef";
    public static final String PRODUCT_REF = "productRef";
    public static final String UNIT_REF = "unitRef";
    public static final String TERM_REF = "termRef";
    public static final String TERM_NO = "termNo";
    EditText editFullname, editBirthdate;
    TextView txtNoData;
    TextView txtNetVat;
    TextView txtRegisterCustomer, txtProjectName;
    Button btnSearch, btnRegisterCustomer;
    ListView listView;
    /**
     * Holds the rows of the current search. The search button clears it before each request
     * because `generateListCostumer` only appends to it.
     */
    private List<SearchCustomerModel> listCostumer = new ArrayList<>();
    private SearchCustomerAdapter adapter;
    ImageView imgLogo;
    SessionManager sessionManager;
    SharedPreferences sharedPreferences;
    /**
     * Both values are read from `SessionManager` storage when the payment response arrives. They
     * do not come from that response.
     */
    String netPriceAmt, discRoomPrice;
    LinearLayout layoutNetVat, layoutDisc;
    Typeface font;
    /**
     * Holds the last picked birth date. It starts at the current time, so the first picker opens
     * on today and later pickers open on the previous choice.
     */
    Calendar myCalendar = Calendar.getInstance();
    LinearLayout headerList;
    /**
     * All but `memberCustomerRef` are copied from the intent in `onCreate` and are null when the
     * caller leaves an extra out. `memberCustomerRef` is set only when a customer is chosen,
     * either by a single match or by a list tap.
     */
    String
            dbMasterRef,
            projectRef,
            categoryRef,
            clusterRef,
            productRef,
            unitRef,
            termRef,
            termNo,
            memberCustomerRef;
    private TextView txtPropertyName
            , txtCategoryType
            , txtProduct
            , txtUnitNo
            , txtArea
            , txtEstimate
            , txtPaymentTerms
            , txtPriceInc
            , txtDisconutPersen
            , txtdiscount
            , txtNetPrice
            , txtTotal;
    /**
     * These are filled only by a successful `requestPayment` response. Until then they stay null.
     */
    String paymentTerm, priceIncVat, discPercent, discAmt, netPrice, termCondition
            , propertys, category, product, unit, area, priceInc, total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_search_customer);
        Toolbar toolbar = findViewById(R.id.toolbar);
        MyTextViewLatoReguler title = toolbar.findViewById(R.id.title);
        title.setText(getResources().getString(R.string.title_booking));
        font = Typeface.createFromAsset(this.getAssets(), "fonts/Lato-Regular.ttf");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); // show back button
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        sessionManager = new SessionManager(this);

        Intent intent = getIntent();
        dbMasterRef = intent.getStringExtra(DBMASTER_REF);
        projectRef = intent.getStringExtra(PROJECT_REF);
        categoryRef = intent.getStringExtra(CATEGORY_REF);
        clusterRef = intent.getStringExtra(CLUSTER_REF);
        productRef = intent.getStringExtra(PRODUCT_REF);
        unitRef = intent.getStringExtra(UNIT_REF);
        termRef = intent.getStringExtra(TERM_REF);
        termNo = intent.getStringExtra(TERM_NO);

        //resolution
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.rPage);
        // The header's height is derived from the screen width by dividing by the constant. For
        // example, a width of 1080 gives about 875.68, `intValue` truncates that to 875, and the
        // log shows the rounded 876.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        Integer width = size.x;
        Double height = width / 1.233333333333333;
        Log.d("screen width", height.toString() + "--" + Math.round(height));

        ViewGroup.LayoutParams params = layout.getLayoutParams();
        //define layout height & width
        params.width = width;
        params.height = height.intValue();
        layout.setLayoutParams(params);
        layout.requestLayout();

        //view item price
        txtPropertyName = findViewById(R.id.txt_propertyName);
        txtCategoryType = findViewById(R.id.txt_categoryType);
        txtProduct = findViewById(R.id.txt_product);
        txtUnitNo = findViewById(R.id.txt_unitNo);
        txtArea = findViewById(R.id.txt_area);
        txtEstimate = findViewById(R.id.txt_estimate);
        txtPaymentTerms = findViewById(R.id.txt_paymentTerms);
        txtPriceInc = findViewById(R.id.txt_priceIncVat);
        txtDisconutPersen = findViewById(R.id.txt_disconutPersen);
        txtdiscount = findViewById(R.id.txt_discount);
        txtNetPrice = findViewById(R.id.txt_netPrice);

        headerList = findViewById(R.id.header_list_customer);
        layoutDisc = findViewById(R.id.layout_disc);
        layoutNetVat = findViewById(R.id.layout_net_vat);
        txtNetVat = findViewById(R.id.txt_net_vat);

        editFullname = findViewById(R.id.edit_fullname);
        editBirthdate = findViewById(R.id.edit_birthdate);

        txtNoData = findViewById(R.id.txt_no_data);
        txtRegisterCustomer = findViewById(R.id.txt_register_customer);
        btnSearch = findViewById(R.id.btn_search);
        btnRegisterCustomer = findViewById(R.id.btn_register_customer);
        listView = findViewById(R.id.list_search_customer);
        imgLogo = findViewById(R.id.img_logo_project);
        txtProjectName = findViewById(R.id.txt_project_name);

        // The logo address is the `WebService` base with `dbMasterRef`, then "&pr=", then
        // `projectRef` appended to it.
        Glide.with(this).load(WebService.getProjectImage()+dbMasterRef+"&pr="+projectRef).into(imgLogo);

        // `TYPE_NULL` keeps the soft keyboard away, and the field is made non-focusable, so a tap
        // reaches the click listener and opens the picker. As a result the text only ever holds
        // `updateLabel`'s dd/MM/yyyy output, or stays empty.
        editBirthdate.setInputType(InputType.TYPE_NULL);
        editBirthdate.setTextIsSelectable(true);
        editBirthdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPicker();
            }
        });
        editBirthdate.setFocusable(false);

        btnSearch.setTypeface(font);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is cleared before the request is queued because results arrive later
                // and are appended. The keyboard is hidden right away, without waiting for the
                // response.
                listCostumer.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                requestCustomer();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editFullname.getWindowToken(), 0);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // `position` indexes `listCostumer` directly. That works because the adapter was
                // built over this same list instance in the same order.
                memberCustomerRef = listCostumer.get(position).getMemberCustomerRef();
                Log.d("memberrrr reefff", " " + memberCustomerRef);

                Intent intent = new Intent(BookingSearchCostumerActivity.this, BookingInformasiCustomerActivity.class);
                intent.putExtra(DBMASTER_REF,dbMasterRef);
                intent.putExtra(PROJECT_REF,projectRef);
                intent.putExtra(CATEGORY_REF,categoryRef);
                intent.putExtra(CLUSTER_REF,clusterRef);
                intent.putExtra(PRODUCT_REF,productRef);
                intent.putExtra(UNIT_REF,unitRef);
                intent.putExtra(TERM_REF,termRef);
                intent.putExtra(TERM_NO,termNo);
                intent.putExtra(PROJECT_NAME,propertys);

                // The member reference goes through preferences, not an extra, and `commit` writes
                // it before `startActivity`. The extra `status` "1" goes with it. The single-match
                // branch in `generateListCostumer` repeats these same steps.
                SharedPreferences sharedPreferences = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("isMemberCostumerRef", memberCustomerRef);
                editor.commit();
                intent.putExtra("status", "1");
                startActivity(intent);
            }
        });
        btnRegisterCustomer.setTypeface(font);
        // The button and the register text start the same create screen with the same extras.
        // Unlike the zero-match path, they pass no typed name or birth date.
        btnRegisterCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BookingSearchCostumerActivity.this, BookingCreateCustomerActivity.class);
                intent.putExtra(DBMASTER_REF,dbMasterRef);
                intent.putExtra(PROJECT_REF,projectRef);
                intent.putExtra(CATEGORY_REF,categoryRef);
                intent.putExtra(PROJECT_NAME,propertys);
                intent.putExtra(CLUSTER_REF,clusterRef);
                intent.putExtra(PRODUCT_REF,productRef);
                intent.putExtra(UNIT_REF,unitRef);
                intent.putExtra(TERM_REF,termRef);
                intent.putExtra(TERM_NO,termNo);
                startActivity(intent);
            }
        });
        txtRegisterCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BookingSearchCostumerActivity.this, BookingCreateCustomerActivity.class);
                intent.putExtra(DBMASTER_REF,dbMasterRef);
                intent.putExtra(PROJECT_REF,projectRef);
                intent.putExtra(CATEGORY_REF,categoryRef);
                intent.putExtra(PROJECT_NAME,propertys);
                intent.putExtra(CLUSTER_REF,clusterRef);
                intent.putExtra(PRODUCT_REF,productRef);
                intent.putExtra(UNIT_REF,unitRef);
                intent.putExtra(TERM_REF,termRef);
                intent.putExtra(TERM_NO,termNo);
                startActivity(intent);
            }
        });

        // The summary is requested once per creation of the activity, in parallel with whatever
        // the user does next.
        requestPayment();

    }

    // method customer birth date picker
    private void dialogPicker() {

        // The picker's `monthOfYear` is zero-based, like `Calendar.MONTH`, so it is stored with no
        // offset. `updateLabel` then rewrites the field from the calendar.
        DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }
        };
        // The Holo light dialog theme is applied through a `ContextThemeWrapper`, and the dialog
        // starts on `myCalendar`'s current year, month and day.
        Context wrapper = new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog);
        DatePickerDialog dialog = new FixedHoloDatePickerDialog(wrapper,
                dateListener, myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));

        dialog.show();
    }


    private void updateLabel() {
        // Picking 5 March 1990 gives "05/03/1990". `Locale.US` fixes the digits, and this exact
        // text is posted as `birthDate`.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        editBirthdate.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Sends the seven references as a form POST to `WebService.getPayment()`. It expects a JSON
     * object with `status`, `message`, `dataPrice` and `propertyInfo`, and fills the summary views
     * on the main thread when it arrives.
     */
    public void requestPayment() {
        StringRequest paymentReq = new StringRequest(Request.Method.POST, WebService.getPayment(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonRESULTS = new JSONObject(response);

                    // `status` is read from the body, not from the HTTP code. Only 200 fills the
                    // views, and any other value shows the server's `message`. A missing key
                    // throws a `JSONException`, which is only printed. Fields assigned before the
                    // throw keep their values, and the views are left as they were.
                    int status = jsonRESULTS.getInt("status");
                    String message = jsonRESULTS.getString("message");
                    Log.d("Cek payment info", response);
                    if (status == 200) {
                        //data payment
                        JSONObject dataPrice = jsonRESULTS.getJSONObject("dataPrice");
                        paymentTerm = dataPrice.getString("paymentTerm");
                        priceIncVat = dataPrice.getString("priceInc");
                        discPercent = dataPrice.getString("discPercent");
                        discAmt = dataPrice.getString("discAmt");
                        netPrice = dataPrice.getString("netPrice");
                        termCondition = dataPrice.getString("termCondition");

                        //data property
                        JSONObject propertyInfo = jsonRESULTS.getJSONObject("propertyInfo");
                        propertys = propertyInfo.getString("propertys");
                        category = propertyInfo.getString("category");
                        product = propertyInfo.getString("product");
                        unit = propertyInfo.getString("unit");
                        area = propertyInfo.getString("area");
                        priceInc = propertyInfo.getString("priceInc");

                        txtPropertyName.setText(propertys);
                        txtCategoryType.setText(category);
                        txtProduct.setText(product);
                        txtUnitNo.setText(unit);
                        // `area` is passed through `Html.fromHtml`, so any markup in it is
                        // rendered and not shown as raw tags.
                        txtArea.setText(Html.fromHtml(area));
                        txtEstimate.setText(priceInc);
                        txtPaymentTerms.setText(paymentTerm);
                        txtPriceInc.setText(priceIncVat);
                        txtDisconutPersen.setText(discPercent);
                        txtNetPrice.setText(netPrice);

                        // A stored discount of "0" hides both the discount row and the
                        // net-after-VAT row. Any other value shows both, prefixed with "IDR" and
                        // formatted by `Utils.currencyFormat`.
                        netPriceAmt = sessionManager.getStringFromSP("netPriceInVat");
                        discRoomPrice = sessionManager.getStringFromSP("discRoomPrice");

                        if(discRoomPrice.equals("0")){
                            layoutDisc.setVisibility(View.GONE);
                            layoutNetVat.setVisibility(View.GONE);
                        }else{
                            txtdiscount.setText("IDR "+Utils.currencyFormat(discRoomPrice));
                            txtNetVat.setText("IDR "+Utils.currencyFormat(netPriceAmt));
                        }

                        txtProjectName.setText(propertys);

                    } else {
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The HTTP status is logged whenever a response exists. Only a timeout or a lost
                // connection shows the user a toast, and every other failure is just logged.
                // `NoConnectionError` is a subclass of `NetworkError` in Volley, so it must be
                // tested before the `NetworkError` branch to get its own toast.
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    Log.d("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
                }

                if (error instanceof TimeoutError) {
                    Toast.makeText(BookingSearchCostumerActivity.this, getResources().getString(R.string.time_out), Toast.LENGTH_LONG).show();
                    Log.d("Volley", "TimeoutError");
                } else if (error instanceof NoConnectionError) {
                    Toast.makeText(BookingSearchCostumerActivity.this, getResources().getString(R.string.error_connection), Toast.LENGTH_LONG).show();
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
            protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("dbMasterRef", dbMasterRef);
                params.put("projectRef", projectRef);
                params.put("clusterRef", clusterRef);
                params.put("productRef", productRef);
                params.put("unitRef", unitRef);
                params.put("termRef", termRef);
                params.put("termNo", termNo);
                return params;
            }
        };
        // Queues the request through the shared `BaseApplication` queue under the tag
        // "paymentInfo".
        BaseApplication.getInstance().addToRequestQueue(paymentReq, "paymentInfo");
    }


    /**
     * Posts the trimmed name, the birth date text (empty if none was picked), `dbMasterRef` and
     * `projectRef` to `WebService.getCostumer()`. It expects a top-level JSON array. A body that
     * is not an array throws a `JSONException`, which is printed, and the screen stays unchanged.
     */
    public void requestCustomer() {
        StringRequest costumerReq = new StringRequest(Request.Method.POST, WebService.getCostumer(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    JSONArray jsonRESULTS = new JSONArray(response);

                    Log.d("result cluster", response);
                    generateListCostumer(jsonRESULTS);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Error handling is the same as in `requestPayment`: the status code is logged,
                // and toasts appear only for timeout and no-connection.
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    Log.d("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
                }

                if (error instanceof TimeoutError) {
                    Toast.makeText(BookingSearchCostumerActivity.this, getResources().getString(R.string.time_out), Toast.LENGTH_LONG).show();
                    Log.d("Volley", "TimeoutError");
                } else if (error instanceof NoConnectionError) {
                    Toast.makeText(BookingSearchCostumerActivity.this, getResources().getString(R.string.error_connection), Toast.LENGTH_LONG).show();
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
        }
        ) {
            @Override
            protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // The field values are read when Volley builds the request body, not when the
                // button is pressed. An edit made in between would be the one sent.
                params.put("customerName", editFullname.getText().toString().trim());
                params.put("birthDate", editBirthdate.getText().toString());
                params.put("dbMasterRef", dbMasterRef);
                params.put("projectRef", projectRef);
                return params;
            }
        };
        // Queued under the tag "searchCustomer" on the same shared queue.
        BaseApplication.getInstance().addToRequestQueue(costumerReq, "searchCustomer");
    }

    /**
     * Chooses the next step from the size of the result array. It returns without waiting, since
     * each branch either starts an activity or fills the list.
     */
    private void generateListCostumer(JSONArray jsonRESULT) {
        Log.d("Leng", String.valueOf(jsonRESULT.length()));
        if (jsonRESULT.length() == 0) {
            // With no match, the create screen opens. The typed name and birth date are added as
            // the `customerName` and `birthDate` extras, on top of the usual references.
            Intent intent = new Intent(BookingSearchCostumerActivity.this, BookingCreateCustomerActivity.class);
            intent.putExtra(DBMASTER_REF,dbMasterRef);
            intent.putExtra(PROJECT_REF,projectRef);
            intent.putExtra(CATEGORY_REF,categoryRef);
            intent.putExtra(PROJECT_NAME,propertys);
            intent.putExtra(CLUSTER_REF,clusterRef);
            intent.putExtra(PRODUCT_REF,productRef);
            intent.putExtra(UNIT_REF,unitRef);
            intent.putExtra(TERM_REF,termRef);
            intent.putExtra(TERM_NO,termNo);
            intent.putExtra("customerName", editFullname.getText().toString().trim());
            intent.putExtra("birthDate", editBirthdate.getText().toString());
            startActivity(intent);
        } else if (jsonRESULT.length() == 1) {
            // With exactly one match, the row is parsed into `listCostumer` and its reference is
            // read back from index 0. That works because the list was cleared before the search.
            // The code then repeats the list-tap steps so the user skips the selection list.
            try {
                JSONObject jsonObject = jsonRESULT.getJSONObject(0);
                SearchCustomerModel searchCustomerModel = new SearchCustomerModel();
                searchCustomerModel.setMemberCustomerRef(jsonObject.getString("memberCustomerRef"));
                searchCustomerModel.setCustomerName(jsonObject.getString("customerName"));
                searchCustomerModel.setBirthDate(jsonObject.getString("birthDate"));
                listCostumer.add(searchCustomerModel);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (adapter != null) adapter.notifyDataSetChanged();
            memberCustomerRef = listCostumer.get(0).getMemberCustomerRef();
            Log.d("memberrrr reefff", " " + memberCustomerRef);

            Intent intent = new Intent(BookingSearchCostumerActivity.this, BookingInformasiCustomerActivity.class);
            intent.putExtra(DBMASTER_REF,dbMasterRef);
            intent.putExtra(PROJECT_REF,projectRef);
            intent.putExtra(CATEGORY_REF,categoryRef);
            intent.putExtra(CLUSTER_REF,clusterRef);
            intent.putExtra(PRODUCT_REF,productRef);
            intent.putExtra(UNIT_REF,unitRef);
            intent.putExtra(TERM_REF,termRef);
            intent.putExtra(TERM_NO,termNo);
            intent.putExtra(PROJECT_NAME,propertys);

            SharedPreferences sharedPreferences = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("isMemberCostumerRef", memberCustomerRef);
            editor.commit();
            intent.putExtra("status", "1");
            startActivity(intent);
        } else {
            // With two or more matches, each element is parsed on its own, so an element that
            // fails to parse is skipped and the rest are still added.
            for (int i = 0; i < jsonRESULT.length(); i++) {
                try {
                    JSONObject jsonObject = jsonRESULT.getJSONObject(i);
                    SearchCustomerModel searchCustomerModel = new SearchCustomerModel();
                    searchCustomerModel.setMemberCustomerRef(jsonObject.getString("memberCustomerRef"));
                    searchCustomerModel.setCustomerName(jsonObject.getString("customerName"));
                    searchCustomerModel.setBirthDate(jsonObject.getString("birthDate"));
                    listCostumer.add(searchCustomerModel);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The list header is shown, and the register button and no-data text are hidden, once
            // several results exist. This is the only place those views change visibility.
            headerList.setVisibility(View.VISIBLE);
            btnRegisterCustomer.setVisibility(View.GONE);
            txtNoData.setVisibility(View.GONE);
            // A new adapter is built over the same `listCostumer` on every multi-match search and
            // attached to the list view.
            adapter = new SearchCustomerAdapter(this, listCostumer);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow, enabled in `onCreate`, triggers `android.R.id.home` and is
        // handled as a normal back press.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
