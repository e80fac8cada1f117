/*
 * Shows one property unit's details and the payment terms offered for it, and sends the chosen
 * term on to the next illustration screen. onCreate reads the unit's references from the launching
 * Intent, sizes the header and image slider to the screen, starts the slide timer and sends one
 * POST request. The response fills the summary text views, the slider images and the term list,
 * and it stores unit-level values such as discRoom and bookingContact that later clicks read.
 * Clicking a term either opens a discount dialog or goes straight to ilustasi, which picks the
 * next activity by finType and passes the identifiers and response values as extras. The slide
 * timer runs on its own thread, posts its page changes to the UI thread and is cancelled in
 * onDestroy.
 */
package com.gartemex.adhipersadaproperty.view.ilustration.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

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
import com.google.android.material.textfield.TextInputLayout;
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.BaseApplication;
import com.gartemex.adhipersadaproperty.config.SessionManager;
import com.gartemex.adhipersadaproperty.config.WebService;
import com.gartemex.adhipersadaproperty.helper.LoadingBar;
import com.gartemex.adhipersadaproperty.helper.MyListView;
import com.gartemex.adhipersadaproperty.helper.MyTextViewLatoReguler;
import com.gartemex.adhipersadaproperty.view.ilustration.adapter.IlustrationPaymentImageAdapter;
import com.gartemex.adhipersadaproperty.view.ilustration.adapter.IlustrationPaymentTermAdapter;
import com.gartemex.adhipersadaproperty.view.ilustration.model.PaymentTermModel;
import com.gartemex.adhipersadaproperty.view.project.model.ProductDetailModel;
import com.gartemex.adhipersadaproperty.view.projectmenu.ui.ProjectMenuActivity;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IlustrationPaymentTermActivity extends AppCompatActivity {
    /**
     * The reference fields come from the Intent and are passed on unchanged; propertys through
     * facingName are set only by a status 200 response, before the term list in that same response
     * is filled, so any term that can be clicked always sees them set.
     */
    String dbMasterRef, projectRef, categoryRef, clusterRef,
            productRef, unitRef, projectName,isBooking, memberRef,
            propertys, category, product, unit, area, priceInc, netPrice, specialEnquiries,
            bookingContact = "", viewName, facingName;
    /**
     * Stays "0" until the response sets it, and while it is "0" every term click skips the
     * discount dialog.
     */
    String discRoom = "0";
    SharedPreferences sharedPreferences;
    Typeface font;
    Context mContext;
    SessionManager sessionManager;
    Toolbar toolbar;
    MyTextViewLatoReguler title;
    RelativeLayout rPage;
    private IlustrationPaymentTermAdapter adapter;
    /**
     * Backs the term adapter; the item click listener reads the clicked term from this list by
     * position.
     */
    private ArrayList<PaymentTermModel> listPayment = new ArrayList<>();
    Integer width;
    Display display;
    Point size;
    /**
     * Header height computed once in initWidget and reused for both the header layout and the
     * image slider.
     */
    Double result;
    TextView txtPropertyName, txtCategoryType, txtProduct, txtUnitNo, txtArea, txtEstimate, txtView, txtFacing;
    Button btnSpecialEnquiries;
    ImageView imgLogo;
    TextView txtProjectName;
    MyListView listView;

    EditText edtDisc;
    TextInputLayout textDiscLayout;
    private IlustrationPaymentImageAdapter adapterImage;
    private List<ProductDetailModel> listProductDetail = new ArrayList<>();
    ViewPager viewPager;
    CircleIndicator indicator;

    //auto slide image
    int page = 0, pageView ;
    /**
     * Holds the slide timer so onDestroy can cancel it; page is the next slide index and pageView
     * is the image count, both read and written only on the UI thread.
     */
    Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ilustration_payment_term);

        Intent i = getIntent();
        sessionManager = new SessionManager(this);
        dbMasterRef = i.getStringExtra("dbMasterRef");
        projectRef = i.getStringExtra("projectRef");
        categoryRef = i.getStringExtra("categoryRef");
        clusterRef = i.getStringExtra("clusterRef");
        projectName = i.getStringExtra("projectName");
        productRef = i.getStringExtra("productRef");
        unitRef = i.getStringExtra("unitRef");
        isBooking = i.getStringExtra("isBooking");
        // Must run after projectName is read, because it puts it in a text view, and before the
        // slider sizing below, because it computes width and result.
        initWidget();

        Log.d("Cek payment",dbMasterRef+"-"+projectRef+"-"+clusterRef+"-"+productRef+"-"+unitRef);

        sharedPreferences = getSharedPreferences("pref", MODE_PRIVATE);
        // memberRef is null when the preference key is absent; it is sent as a request parameter
        // as it stands.
        memberRef = sharedPreferences.getString("isMemberRef", null);

        //image in viewpager slide
        adapterImage = new IlustrationPaymentImageAdapter(this, listProductDetail);
        viewPager.setAdapter(adapterImage);

        // Ticks start at once, but while no images are loaded page and pageView are both 0, so
        // each tick only resets page and the slider does not move.
        pageSwitcher(4);

        indicator.setViewPager(viewPager);
        // Lets the dot indicator follow notifyDataSetChanged once the response adds images.
        adapterImage.registerDataSetObserver(indicator.getDataSetObserver());

        ViewGroup.LayoutParams params= viewPager.getLayoutParams();
        params.width=width;
        // Same height as the header layout, so slider and header share one size.
        params.height= result.intValue();
        viewPager.setLayoutParams(params);
        viewPager.requestLayout();

        // The response is handled in a later callback, after this method has created the term
        // adapter below, so generatePaymentIlustration finds it set.
        requestPaymentTerm();
        Log.d("isBooking", " "+isBooking);
        adapter = new IlustrationPaymentTermAdapter(this, listPayment);
        listView.setAdapter(adapter);
        listView.setExpanded(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes listPayment, the same list the adapter shows.
                String termRef = listPayment.get(position).getTermRef();
                String termNo = listPayment.get(position).getTermNo();
                String finType = listPayment.get(position).getFinType();
                String discRoomPrice = listPayment.get(position).getDiscRoomPrice();
                // A term with room for a discount, on a unit that allows one, asks for the
                // discount first; every other term opens with no room discount.
                if (!discRoom.equals("0")) {
                    // The checks compare strings exactly, so a value such as "0.00" counts as
                    // non-zero; for example discRoom "1" with discRoomPrice "5000000" opens the
                    // dialog.
                    if (!discRoomPrice.equals("0")){
                        dialogDisc(finType, termRef, termNo, discRoomPrice);
                    }else {
                        ilustasi(finType, termRef, termNo,"0");
                    }
                }else {
                    ilustasi(finType, termRef, termNo,"0");
                }
            }
        });

        btnSpecialEnquiries.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(IlustrationPaymentTermActivity.this);
                LayoutInflater inflater = getLayoutInflater();

                View dialogView = inflater.inflate(R.layout.dialog_special_enquiries, null);
                dialogBuilder.setView(dialogView);
                TextView txtSpecialEnquiries = (TextView) dialogView.findViewById(R.id.txt_specialEnquiries);

                dialogBuilder.setMessage("Special Enquiries");
                // specialEnquiries comes from the response; the button that opens this dialog is
                // made visible only when that text is non-empty.
                txtSpecialEnquiries.setText(specialEnquiries);
                dialogBuilder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                AlertDialog alert = dialogBuilder.create();
                alert.show();

            }
        });
    }

    /**
     * Called once, from onCreate; the first tick runs with no delay and later ticks every seconds
     * times 1000 milliseconds, so 4 gives 4000 ms.
     */
    public void pageSwitcher(int seconds) {
        timer = new Timer(); // At this line a new Thread will be created
        timer.scheduleAtFixedRate(new RemindTask(), 0, seconds * 1000); // period
        // in
        // milliseconds
    }

    class RemindTask extends TimerTask {

        @Override
        public void run() {

            // As the TimerTask run on a seprate thread from UI thread we have
            // to call runOnUiThread to do work on UI thread.
            runOnUiThread(new Runnable() {
                public void run() {

                    // With pageView 3 the ticks show slides 0, 1 and 2, then page equals 3 and is
                    // reset without moving, and the next tick shows slide 0 again; setCurrentItem
                    // gets the old page value before the increment.
                    if (page == pageView) {
                        page = 0;
                    } else {
                        viewPager.setCurrentItem(page++);
                    }
                }
            });

        }
    }

    private void initWidget() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // title is looked up inside the toolbar, so the layout's toolbar must contain that view.
        title = toolbar.findViewById(R.id.title);
        title.setText(getResources().getString(R.string.title_illustrastion_payment_term));
        font = Typeface.createFromAsset(getAssets(), "fonts/Lato-Regular.ttf");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mContext = this;

        imgLogo = findViewById(R.id.img_logo_project);
        txtProjectName = findViewById(R.id.txt_project_name);
        txtProjectName.setText(projectName);

        rPage = (RelativeLayout) findViewById(R.id.rPage);
        display = getWindowManager().getDefaultDisplay();
        size = new Point();
        display.getSize(size);
        width = size.x;
        // The height is the width divided by about 1.778, nearly nine sixteenths of it; a 1080
        // pixel wide screen gives 607.5, which intValue truncates to 607.
        result = width/1.777777777777778;
        Log.d("screen width", result.toString()+"--"+ Math.round(result));
        ViewGroup.LayoutParams params= rPage.getLayoutParams();
        params.width=width;
        params.height=result.intValue();
        rPage.setLayoutParams(params);
        rPage.requestLayout();

        txtPropertyName = findViewById(R.id.txt_propertyName);
        txtCategoryType = findViewById(R.id.txt_categoryType);
        txtProduct = findViewById(R.id.txt_product);
        txtUnitNo = findViewById(R.id.txt_unitNo);
        txtArea = findViewById(R.id.txt_area);
        txtView = findViewById(R.id.txt_view);
        txtFacing = findViewById(R.id.txt_facing);
        txtEstimate = findViewById(R.id.txt_estimate);
        btnSpecialEnquiries = findViewById(R.id.btn_specialEnquiries);

        listView = findViewById(R.id.list_payment_term);
        btnSpecialEnquiries.setTypeface(font);
        viewPager = (ViewPager) findViewById(R.id.pager);
        indicator = (CircleIndicator) findViewById(R.id.indicator);


    }

    /**
     * Builds a new dialog on each call and points the edtDisc and textDiscLayout fields at it, so
     * the text watcher and the button work on the latest dialog's views.
     */
    private void dialogDisc(String finType, String termRef, String termNo, String discRoomPrice) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();

        View dialogView = inflater.inflate(R.layout.dialog_discon_payment, null);
        dialogBuilder.setView(dialogView);

        textDiscLayout =  (TextInputLayout) dialogView.findViewById (R.id.edt_disc_layout);
        // Enabling the error area up front lets setError show the over-limit message below the
        // input later.
        textDiscLayout.setErrorEnabled(true);
        edtDisc =  (EditText) dialogView.findViewById (R.id.edt_disc);


        Button btnCreate = (Button) dialogView.findViewById(R.id.btn_create_illustration);
        // The watcher inserts grouping commas while the user types, which is why the button
        // handler strips them before parsing.
        edtDisc.addTextChangedListener(onTextChangedListener());

        btnCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A typed "1,500,000" becomes 1500000.0; if the term's discRoomPrice is "1000000"
                // the error is shown and the dialog stays open, while any amount up to and
                // including the limit is accepted.
                if (edtDisc.getText().length() > 0) {
                    double value = Double.parseDouble(edtDisc.getText().toString().trim().replace(",", ""));
                    if ( value > Double.parseDouble(discRoomPrice) ) {
                        textDiscLayout.setError(getString(R.string.error_disc_amount));
                    } else {
                        // String.valueOf on a double adds a decimal part, so 1500000.0 is passed
                        // as "1500000.0".
                        ilustasi(finType, termRef, termNo, String.valueOf(value));
                    }
                }else{
                    // An empty field means no room discount and passes "0".
                    ilustasi(finType, termRef, termNo,"0");
                }
            }
        });

        AlertDialog alert = dialogBuilder.create();
        alert.show();

    }

    /**
     * finType must be an integer string or parseInt throws; "2" opens the KPR illustration and any
     * other number opens the plain payment illustration. The discRoomPrice argument carries the
     * entered discount or "0", not the term's limit.
     */
    private void ilustasi(String finType, String termRef, String termNo, String discRoomPrice) {
        final Intent intent;
        if (Integer.parseInt(finType) == 2) {
            intent = new Intent(mContext, IlustrationAddKPRActivity.class);
        }else{
            intent = new Intent(mContext, IlustrationPaymentActivity.class);
        }
        intent.putExtra("dbMasterRef", dbMasterRef);
        intent.putExtra("projectRef", projectRef);
        intent.putExtra("categoryRef", categoryRef);
        intent.putExtra("clusterRef", clusterRef);
        intent.putExtra("productRef", productRef);
        intent.putExtra("unitRef", unitRef);
        intent.putExtra("termRef", termRef);
        intent.putExtra("termNo", termNo);

        intent.putExtra("projectName", projectName);
        intent.putExtra("propertys", propertys);
        intent.putExtra("category", category);
        intent.putExtra("product", product);
        intent.putExtra("unit", unit);
        intent.putExtra("area", area);
        intent.putExtra("viewName", viewName);
        intent.putExtra("priceInc", priceInc);
        intent.putExtra("isBooking", isBooking);

        // finType is sent as an int extra here, while the other values are sent as strings.
        intent.putExtra("finType", Integer.parseInt(finType));
        intent.putExtra("bookingContact", bookingContact);
        intent.putExtra("discRoomPrice", discRoomPrice);
        mContext.startActivity(intent);
    }

    public void requestPaymentTerm() {
        // The loader is stopped in both the success and the error listener, so it always closes
        // once the request ends.
        LoadingBar.startLoader(IlustrationPaymentTermActivity.this);
        StringRequest request = new StringRequest(Request.Method.POST, WebService.getIlustrationPaymentTermDiscRoomSvc(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        LoadingBar.stopLoader();
                        try {
                            JSONObject jsonResult = new JSONObject(response);
                            int status = jsonResult.getInt("status");
                            jsonResult.getString("message");
                            Log.d("payment", response);
                            // Any other status leaves the screen empty with no message shown.
                            if (status == 200) {
                                propertys = jsonResult.getJSONObject("data").getString("propertys");
                                category = jsonResult.getJSONObject("data").getString("category");
                                product = jsonResult.getJSONObject("data").getString("product");
                                unit = jsonResult.getJSONObject("data").getString("unit");
                                area = jsonResult.getJSONObject("data").getString("area");
                                priceInc = jsonResult.getJSONObject("data").getString("priceInc");
                                specialEnquiries = jsonResult.getJSONObject("data").getString("specialEnquiries");
                                bookingContact = jsonResult.getJSONObject("data").getString("bookingContact");
                                viewName = jsonResult.getJSONObject("data").getString("viewName");
                                // discRoom is stored before the term list is parsed, so it is
                                // already set when the first term can be clicked.
                                discRoom = jsonResult.getJSONObject("data").getString("discRoom");
                                facingName = jsonResult.getJSONObject("data").getString("facingName");

                                // A missing key throws JSONException, which is caught below;
                                // fields assigned before that point keep their new values and
                                // later steps are skipped.
                                JSONArray jsonArrayImage = new JSONArray(jsonResult.getJSONArray("productImage").toString());
                                IlustrationPaymentTermActivity.this.generatePaymentIlustrationImage(jsonArrayImage);

                                Log.d("cek result", propertys + " " + category + " " + product + " " + unit + " " + area + " " + priceInc +" "+bookingContact);

                                txtPropertyName.setText(propertys);
                                txtCategoryType.setText(category);
                                txtProduct.setText(product);
                                txtUnitNo.setText(unit);
                                // area is parsed as HTML, so any markup in it is rendered rather
                                // than shown as text.
                                txtArea.setText(Html.fromHtml(area));
                                txtEstimate.setText(priceInc);
                                txtView.setText(viewName);
                                txtFacing.setText(facingName);

                                JSONArray jArray = new JSONArray(jsonResult.getJSONArray("dataList").toString());
                                IlustrationPaymentTermActivity.this.generatePaymentIlustration(jArray);

                                // specialEnquiries must be present in the data object, or
                                // getString above would already have thrown.
                                if (!specialEnquiries.equals("")) {
                                    btnSpecialEnquiries.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LoadingBar.stopLoader();

                // networkResponse is null when no HTTP reply arrived, as with timeouts and lost
                // connections, so only real replies log a status code.
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    Log.d("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
                }

                if (error instanceof TimeoutError) {
                    Toast.makeText(IlustrationPaymentTermActivity.this, getResources().getString(R.string.time_out), Toast.LENGTH_LONG).show();
                    Log.d("Volley", "TimeoutError");
                } else if (error instanceof NoConnectionError) {
                    Toast.makeText(IlustrationPaymentTermActivity.this, getResources().getString(R.string.error_connection), Toast.LENGTH_LONG).show();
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
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("dbMasterRef", dbMasterRef);
                params.put("projectRef", projectRef);
                params.put("clusterRef", clusterRef);
                params.put("productRef", productRef);
                params.put("unitRef", unitRef);
                params.put("memberRef", memberRef);
                return params;
            }
        };
        // The "Term" tag marks this request in the shared application queue.
        BaseApplication.getInstance().addToRequestQueue(request, "Term");
    }

    /**
     * Appends one slide model per image entry; the try sits inside the loop, so a bad entry is
     * skipped and the rest still load.
     */
    private void generatePaymentIlustrationImage(JSONArray jsonArray) {
        for(int i = 0; i < jsonArray.length(); i++){
            JSONObject jsonObjectMenu = null;
            try {
                jsonObjectMenu = jsonArray.getJSONObject(i);
                ProductDetailModel productDetail = new ProductDetailModel();
                productDetail.setDbMasterProjectProductFileRef(jsonObjectMenu.getString("dbMasterProjectProductFileRef"));
                productDetail.setDbMasterRef(jsonObjectMenu.getString("dbMasterRef"));
                productDetail.setProjectRef(jsonObjectMenu.getString("projectRef"));
                productDetail.setProductRef(jsonObjectMenu.getString("productRef"));
                productDetail.setTitle(jsonObjectMenu.getString("title"));
                // The query string is built from the model's own values, for example dr=5, pr=7,
                // pd=9 and fr=11 give "?is=productdetail&dr=5&pr=7&pd=9&fr=11".
                productDetail.setQuerystring("?is=productdetail&dr=" + productDetail.getDbMasterRef()+
                        "&pr=" + productDetail.getProjectRef() +
                        "&pd="+ productDetail.getProductRef()+
                        "&fr="+ productDetail.getDbMasterProjectProductFileRef());
                listProductDetail.add(productDetail);
                // pageView becomes the array length only when at least one entry reaches this
                // line; an empty array leaves it at 0, so the slider keeps still.
                pageView = jsonArray.length();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Refreshes the slider and, through the registered observer, the dot indicator.
        adapterImage.notifyDataSetChanged();
    }

    /**
     * Turns each dataList entry into a term row; a bad entry is skipped and the other entries are
     * still added.
     */
    private void generatePaymentIlustration(JSONArray jsonArray) {
        for(int i = 0; i < jsonArray.length(); i++){
            JSONObject jsonObjectMenu = null;
            try {
                jsonObjectMenu = jsonArray.getJSONObject(i);
                PaymentTermModel ilustrationPaymentTerm = new PaymentTermModel();
                ilustrationPaymentTerm.setTermRef(jsonObjectMenu.getString("termRef"));
                ilustrationPaymentTerm.setTermNo(jsonObjectMenu.getString("termNo"));
                ilustrationPaymentTerm.setTermName(jsonObjectMenu.getString("termName"));
                ilustrationPaymentTerm.setDiscount(jsonObjectMenu.getString("discount"));
                ilustrationPaymentTerm.setDownPayment(jsonObjectMenu.getString("downPayment"));
                ilustrationPaymentTerm.setPriceIncTerm(jsonObjectMenu.getString("priceIncTerm"));
                ilustrationPaymentTerm.setNetPrice(jsonObjectMenu.getString("netPrice"));
                ilustrationPaymentTerm.setFinType(jsonObjectMenu.getString("finType"));
                ilustrationPaymentTerm.setDpNo(jsonObjectMenu.getString("dpNo"));
                // discRoomPrice is the most discount a term allows, and "0" means the term never
                // asks for one.
                ilustrationPaymentTerm.setDiscRoomPrice(jsonObjectMenu.getString("discRoomPrice"));
                listPayment.add(ilustrationPaymentTerm);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The list is redrawn once, after all the rows have been added.
        adapter.notifyDataSetChanged();
    }

    private TextWatcher onTextChangedListener() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removing the watcher first stops the setText below from calling afterTextChanged
                // again and looping.
                edtDisc.removeTextChangedListener(this);

                try {
                    String originalString = s.toString();

                    Long longval;
                    if (originalString.contains(",")) {
                        originalString = originalString.replaceAll(",", "");
                    }
                    // Commas are stripped before parsing, so "1234567" and "1,234,567" both give
                    // 1234567; an empty or non-digit string, or one too large for a long, throws
                    // and leaves the text as typed.
                    longval = Long.parseLong(originalString);

                    DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.US);
                    // The pattern groups digits in threes with the US comma, so 1234567 is shown
                    // as "1,234,567".
                    formatter.applyPattern("#,###,###,###");
                    String formattedString = formatter.format(longval);

                    //setting text after format to EditText
                    edtDisc.setText(formattedString);
                    // The caret is moved to the end because setText resets it.
                    edtDisc.setSelection(edtDisc.getText().length());
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                }

                // The watcher is added again after each run, whether or not the parse succeeded.
                edtDisc.addTextChangedListener(this);

            }
        };
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_top_right, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The home arrow goes back, and the top-right action opens the project menu.
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_top_right:
                Intent i = new Intent(this, ProjectMenuActivity.class);
                i.putExtra("projectRef", projectRef);
                // dbMasterRef must be a numeric string here, since it is sent as a long extra.
                i.putExtra("dbMasterRef", Long.parseLong(dbMasterRef));
                i.putExtra("projectName", projectName);
                // CLEAR_TOP closes the activities above an existing project menu in the task
                // instead of stacking a new one over them.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /** The slider's timer stops with this screen. */
    @Override
    protected void onDestroy() {
        // timer is always set, because pageSwitcher runs in onCreate.
        timer.cancel();
        super.onDestroy();
    }

}
