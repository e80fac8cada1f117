/*
 * Shows a read-only review of a NUP order built entirely from intent extras, then submits it once
 * the user confirms. onCreate copies the extras into fields, fills the text views, and loads the
 * project logo and the KTP and NPWP images with Glide. Confirming calls saveOrderNup_v2, which
 * packs those fields into an order model and a customer model and passes both to the presenter.
 * The results come back through showResponeResults or showResponeFailure. Both of these dismiss
 * the progress dialog that saveOrderNup_v2 opens, so they must only run after a save call.
 */
package com.gartemex.adhipersadaproperty.view.nup.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.snackbar.Snackbar;
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.BaseApplication;
import com.gartemex.adhipersadaproperty.config.ServiceRetrofit;
import com.gartemex.adhipersadaproperty.config.WebService;
import com.gartemex.adhipersadaproperty.helper.MyTextViewLatoReguler;
import com.gartemex.adhipersadaproperty.view.nup.model.JsonInCustSaveOrderNupModel;
import com.gartemex.adhipersadaproperty.view.nup.model.JsonInSaveOrderNupModel;
import com.gartemex.adhipersadaproperty.view.nup.model.ResponeModelOrderNup;
import com.gartemex.adhipersadaproperty.view.nup.presenter.NupReviewOrderPresenter;
import com.gartemex.adhipersadaproperty.view.projectmenu.ui.ProjectMenuActivity;

import retrofit2.Response;

/**
 * Keeps all order data as plain String fields for the screen's lifetime and writes none of it
 * back. A recreated activity rebuilds everything from the same intent in onCreate.
 */
public class NupReviewOrderActivity extends AppCompatActivity {
    public static final String TAG = "NupReviewOrderActivity";
    /**
     * Created in saveOrderNup_v2 and dismissed in either response callback. It is null until the
     * first save.
     */
    private ProgressDialog progressDialog;

    private ServiceRetrofit service;
    private String projectRef,  dbMasterRef, projectName, projectDescription, nupAmt;
    LinearLayout activityNupReviewOrder;

    /**
     * Name of the private preferences file. onCreate reads the agent's member ref from it under
     * the key isMemberRef.
     */
    public final static String PREF_NAME = "pref";
    private SharedPreferences sharedPreferences;
    private String memberRef,memberCustomerRef,status,message,nupOrderRef;
    private EditText editFullname, editEmail, editMobile, editPhone, editAddress, editKtpId, editQty;
    private Button btnUploadKtp,btnUploadNpwp,btnNext;
    private String fullname,birthdate,email1,mobile1,phone1,address,ktpid,npwp,qty,total,priortyprice;
    private TextView txtTotal,txtProjectName, txtFullname,txtBirthdate,txtEmail,txtMobile,txtPhone,txtAddress,txtKtpId,txtNpwp, txtQty, txtPriortyPrice;
    private String ktpRef,npwpRef;
    private ImageView imgKtp,imgNpwp, imgLogo;
    /**
     * urlDocKtp and urlDocNpwp hold either an image source or the marker "1". The file codes are
     * only forwarded in the customer model.
     */
    private String urlDocKtp, urlDocNpwp, surveyUnitTypeRef,surveyPaymentTermRef,surveyUnitViewRef,surveyUnitFloorRef,fileCodeKtp,fileCodeNpwp;
    private NupReviewOrderPresenter presenter;

    /**
     * These extra keys are used both to read this screen's intent and to forward values to
     * NupPaymentMethodActivity. Some extras, such as npwp, memberCustomerRef and the four survey
     * refs, use literal keys instead, so callers must match those strings exactly.
     */
    public final static String PROJECT_REF="projectRef";
    public final static String DBMASTER_REF="dbMasterRef";
    public final static String NUP_ORDER_REF="nupOrderRef";
    public final static String PROJECT_NAME="projectName";
    public final static String PROJECT_DESCRIPTION="projectDescription";
    public final static String FULLNAME="fullname";
    public final static String BIRTHDATE="birthdate";
    public final static String MOBILE="mobile";
    public final static String PHONE="phone";
    public final static String EMAIL="email";
    public final static String ADDRESS="address";
    public final static String KTP_ID="ktpId";
    public final static String KTP_REF="ktpRef";
    public final static String NPWP_REF="npwpRef";
    public final static String QTY="qty";
    public final static String TOTAL="total";
    public final static String PRIORTYPRICE="priortyprice";
    public final static String FILE_CODE_KTP="fileCodeKtp";
    public final static String FILE_CODE_NPWP="fileCodeNpwp";
    public final static String NUP_AMT="nupAmt";
    public final static String URL_DOC_KTP = "urlDocKtp";
    public final static String URL_DOC_NPWP = "urlDocNpwp";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nup_review_order);

        // The presenter is built once here with the application's shared network service.
        // saveOrderNup_v2 relies on it being set before the confirm button can be used.
        service = ((BaseApplication) getApplication()).getNetworkService();
        presenter = new NupReviewOrderPresenter(this, service);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        MyTextViewLatoReguler title = toolbar.findViewById(R.id.title);
        title.setText(getResources().getString(R.string.title_nup_review));
        Typeface fontRegular = Typeface.createFromAsset(getAssets(), "fonts/Lato-Regular.ttf");
        Typeface.createFromAsset(getAssets(), "fonts/Lato-Light.ttf");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        sharedPreferences = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
        // The customer ref read from preferences here is overwritten by the memberCustomerRef
        // extra a few lines below. The request therefore carries the intent value, or null when
        // that extra is absent.
        memberRef = sharedPreferences.getString("isMemberRef", null);
        memberCustomerRef = sharedPreferences.getString("isMemberCostumerRef", null);

        Intent intent = getIntent();
        memberCustomerRef = intent.getStringExtra("memberCustomerRef");
        dbMasterRef = intent.getStringExtra(DBMASTER_REF);
        projectRef = intent.getStringExtra(PROJECT_REF);
        projectDescription = intent.getStringExtra(PROJECT_DESCRIPTION);
        projectName = intent.getStringExtra(PROJECT_NAME);
        nupAmt = intent.getStringExtra(NUP_AMT);

        imgLogo = (ImageView) findViewById(R.id.img_logo_project);
        txtProjectName = (TextView) findViewById(R.id.txt_project_name);
        txtProjectName.setText(projectName);

        //show project image
        Glide.with(this)
                .load(WebService.getProjectImage() +
                        dbMasterRef + "&pr=" + projectRef)
                .into(imgLogo);

        RelativeLayout view = (RelativeLayout) findViewById(R.id.rPage);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        final Integer screenWidth = size.x;
        // Height follows width at a fixed ratio. A 1080 px wide display gives 1080 / 1.2333 ≈
        // 875.7, which intValue truncates to 875 for the layout, while the log shows the rounded
        // 876.
        final Double screenHeight = screenWidth / 1.233333333333333;
        Log.d("screen width", screenHeight.toString()+"--"+Math.round(screenHeight));

        // The existing params object is modified rather than replaced, so it keeps the layout type
        // the parent expects. requestLayout then applies the new size.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = screenHeight.intValue();
        view.setLayoutParams(layoutParams);
        view.requestLayout();

        memberCustomerRef = intent.getStringExtra("memberCustomerRef");
        fullname = intent.getStringExtra(FULLNAME);
        birthdate = intent.getStringExtra(BIRTHDATE);
        mobile1 = intent.getStringExtra(MOBILE);
        phone1 = intent.getStringExtra(PHONE);
        email1 = intent.getStringExtra(EMAIL);
        address = intent.getStringExtra(ADDRESS);
        ktpid = intent.getStringExtra(KTP_ID);
        ktpRef = intent.getStringExtra(KTP_REF);
        npwpRef = intent.getStringExtra(NPWP_REF);
        npwp = intent.getStringExtra("npwp");
        qty = intent.getStringExtra(QTY);
        total = intent.getStringExtra(TOTAL);
        priortyprice = intent.getStringExtra(PRIORTYPRICE);
        surveyUnitTypeRef = intent.getStringExtra("surveyUnitTypeRef");
        surveyPaymentTermRef = intent.getStringExtra("surveyPaymentTermRef");
        surveyUnitViewRef = intent.getStringExtra("surveyUnitViewRef");
        surveyUnitFloorRef = intent.getStringExtra("surveyUnitFloorRef");
        fileCodeNpwp = intent.getStringExtra(FILE_CODE_NPWP);
        fileCodeKtp = intent.getStringExtra(FILE_CODE_KTP);
        urlDocKtp = intent.getStringExtra(URL_DOC_KTP);
        urlDocNpwp = intent.getStringExtra(URL_DOC_NPWP);

        Log.d(TAG,"getIntent "+surveyUnitTypeRef+" "+surveyPaymentTermRef+" "+surveyUnitViewRef+" "+surveyUnitFloorRef);

        txtFullname = (TextView) findViewById(R.id.txt_fullname);
        txtBirthdate = (TextView) findViewById(R.id.txt_birthDate);
        txtEmail = (TextView) findViewById(R.id.txt_email);
        txtMobile = (TextView) findViewById(R.id.txt_mobile);
        txtPhone = (TextView) findViewById(R.id.txt_phone);
        txtAddress = (TextView) findViewById(R.id.txt_address);
        txtKtpId = (TextView) findViewById(R.id.txt_ktp_id);
        txtNpwp = (TextView) findViewById(R.id.txt_npwp);
        txtQty = (TextView) findViewById(R.id.txt_qty);
        txtPriortyPrice = (TextView) findViewById(R.id.txt_priority_pass);
        txtTotal = (TextView) findViewById(R.id.txt_total);
        imgKtp = (ImageView) findViewById(R.id.img_ktp);
        imgNpwp =(ImageView) findViewById(R.id.img_npwp);
        btnNext =(Button) findViewById(R.id.btn_next);

        btnNext.setTypeface(fontRegular);

        txtFullname.setText(fullname);
        txtBirthdate.setText(birthdate);
        txtEmail.setText(email1);
        txtPhone.setText(phone1);
        txtMobile.setText(mobile1);
        txtAddress.setText(address);
        txtKtpId.setText(ktpid);
        txtNpwp.setText(npwp);
        txtQty.setText(qty);
        // Amounts are shown exactly as received, with only the Rp prefix added. A missing extra
        // appears as Rpnull.
        txtPriortyPrice.setText("Rp" + priortyprice);
        txtTotal.setText("Rp" + total);

        activityNupReviewOrder = (LinearLayout)findViewById(R.id.activity_nup_review_order);

        // Any non-null value is tried as an image source, including the marker "1". When the
        // marker is set, the next block loads into the same ImageView, and Glide cancels this
        // earlier request, so the ref-based image is the one that stays.
        if(urlDocKtp!=null) {
            Glide.with(this)
                    .load(urlDocKtp)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(imgKtp);
        }

        // "1" means the KTP document is loaded from the server by its ref
        if ("1".equals(urlDocKtp)) {
            // Both the memory and disk caches are skipped, so each visit fetches the current image
            // for this ref instead of a copy stored earlier.
            Glide.with(this)
                    .load(WebService.getKtp()+ktpRef)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(imgKtp);
        }

        // The NPWP image follows the same two-step rule as the KTP image. The direct load runs for
        // any non-null value, and the ref-based load below replaces it when the value is "1".
        if(urlDocNpwp!=null) {
        Glide.with(this)
                .load(urlDocNpwp)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(imgNpwp);
        }

        if ("1".equals(urlDocNpwp)) {
            Glide.with(this)
                    .load(WebService.getNpwp()+npwpRef)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(imgNpwp);
        }

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is sent until the user confirms in this dialog. The negative button adds
                // nothing beyond the dialog's own dismissal, so the user simply stays on this
                // screen.
                AlertDialog.Builder builder = new AlertDialog.Builder(NupReviewOrderActivity.this, R.style.AlertDialogTheme);
                builder.setMessage("Apakah anda yakin beli NUP?");
                builder.setPositiveButton("Ya", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        saveOrderNup_v2();
                    }
                });
                builder.setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();

            }
        });

        Log.d(TAG, total);

    }

    /**
     * Returning true makes the top-right menu item appear in the toolbar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_top_right, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow behaves exactly like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.action_top_right) {
            Intent intent = new Intent(this,ProjectMenuActivity.class);
            intent.putExtra("projectRef",projectRef);
            // The project menu receives the master ref as a long, so it is parsed here. A null or
            // non-numeric dbMasterRef throws NumberFormatException and the navigation does not
            // happen.
            long dbMaster = Long.parseLong(dbMasterRef);
            intent.putExtra("dbMasterRef",dbMaster);
            intent.putExtra("projectName",projectName);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the two request models from the fields set in onCreate and hands them to the
     * presenter. The progress dialog is shown first with the non-cancelable show overload, so the
     * screen stays blocked until a callback dismisses it.
     */
    public void saveOrderNup_v2(){
        progressDialog = ProgressDialog.show(NupReviewOrderActivity.this, "", "Please Wait...",true);

        JsonInSaveOrderNupModel jsonInSaveOrderNupModel = new JsonInSaveOrderNupModel();
        // The project code is fixed at "1" for every order. The remaining order fields all come
        // from the intent.
        jsonInSaveOrderNupModel.setProjectCode("1");
        jsonInSaveOrderNupModel.setDbMasterRef(dbMasterRef);
        jsonInSaveOrderNupModel.setProjectRef(projectRef);
        jsonInSaveOrderNupModel.setAgentMemberRef(memberRef);
        jsonInSaveOrderNupModel.setNUPQty(qty);
        jsonInSaveOrderNupModel.setSurveyUnitTypeRef(surveyUnitTypeRef);
        jsonInSaveOrderNupModel.setSurveyPaymentTermRef(surveyPaymentTermRef);
        jsonInSaveOrderNupModel.setSurveyUnitViewRef(surveyUnitViewRef);
        jsonInSaveOrderNupModel.setSurveyUnitFloorRef(surveyUnitFloorRef);
        jsonInSaveOrderNupModel.setNupAmt(nupAmt);

        // Customer details and the KTP and NPWP file codes travel in this second model, kept
        // separate from the order model.
        JsonInCustSaveOrderNupModel jsonInCustSaveOrderNupModel = new JsonInCustSaveOrderNupModel();
        jsonInCustSaveOrderNupModel.setCustomerMemberRef(memberCustomerRef);
        jsonInCustSaveOrderNupModel.setCustomerName(fullname);
        jsonInCustSaveOrderNupModel.setCustomerBirthDate(birthdate);
        jsonInCustSaveOrderNupModel.setCustomerNIK(ktpid);
        jsonInCustSaveOrderNupModel.setCustomerHP(mobile1);
        jsonInCustSaveOrderNupModel.setCustomerPHONE(phone1);
        jsonInCustSaveOrderNupModel.setCustomerEMAIL(email1);
        jsonInCustSaveOrderNupModel.setCustomerADDRESS(address);
        jsonInCustSaveOrderNupModel.setCustomerNPWP(npwp);
        jsonInCustSaveOrderNupModel.setFileCodeKtp(fileCodeKtp);
        jsonInCustSaveOrderNupModel.setFileCodeNpwp(fileCodeNpwp);

        presenter.saveOrderNup_v2(jsonInSaveOrderNupModel,jsonInCustSaveOrderNupModel);
    }

    /**
     * Success is checked at two levels. isSuccessful covers the HTTP status, and the body's own
     * status must then equal 200 to open the payment screen. Any other body status shows the
     * server's message in a Snackbar.
     */
    public void showResponeResults(Response<ResponeModelOrderNup> responeModelOrderNupResponse){
        progressDialog.dismiss();
        if(responeModelOrderNupResponse.isSuccessful()){
            // These locals shadow the fields of the same names, which this method leaves
            // untouched.
            int status = responeModelOrderNupResponse.body().getStatus();
            String message = responeModelOrderNupResponse.body().getMessage();
            String nupOrderRef = responeModelOrderNupResponse.body().getNupOrderRef();

            if (status == 200){

                final Intent intent = new Intent(this, NupPaymentMethodActivity.class);
                // CLEAR_TASK (which needs NEW_TASK) together with finish() removes this review
                // screen and the earlier entry screens. Back from payment therefore cannot
                // resubmit the same order.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                // Only the values the payment screen needs are forwarded, together with the
                // nupOrderRef just returned by the server. The customer details are not passed on.
                intent.putExtra(DBMASTER_REF,dbMasterRef);
                intent.putExtra(PROJECT_REF,projectRef);
                intent.putExtra(PROJECT_NAME,projectName);
                intent.putExtra(NUP_ORDER_REF,nupOrderRef);
                intent.putExtra(NUP_AMT,nupAmt);
                intent.putExtra(TOTAL,total);
                intent.putExtra("npwp",npwp);
                intent.putExtra(PRIORTYPRICE,priortyprice);
                startActivity(intent);
                finish();
                // The server's success message is shown as a Toast rather than a Snackbar, because
                // the Snackbar's host view belongs to this activity, which has just been finished.
                Toast.makeText(this,message,Toast.LENGTH_SHORT).show();

            } else {
                Snackbar snackbar = Snackbar
                        .make(activityNupReviewOrder, message, Snackbar.LENGTH_SHORT);

                snackbar.show();
            }
        }else{

            // A non-2xx HTTP response gets only a generic message, and the response's error body
            // is not read.
            Snackbar snackbar = Snackbar
                    .make(activityNupReviewOrder, "Save failed", Snackbar.LENGTH_SHORT);

            snackbar.show();
            }
    }

    /**
     * Handles the case where the request produced no response at all. The Throwable is neither
     * logged nor shown; the user sees only a generic error Snackbar.
     */
    public void showResponeFailure(Throwable t){
        progressDialog.dismiss();
        Snackbar snackbar = Snackbar
                .make(activityNupReviewOrder, "Terjadi Kesalahan", Snackbar.LENGTH_SHORT);

        snackbar.show();

    }
}
