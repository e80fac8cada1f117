/*
 * Shows a payment illustration for one property unit, built from values passed in the launching
 * intent. onCreate reads those extras and fills the header labels. It then sends requestPayment
 * and attaches two list adapters; the reply fills the payment schedule and, for KPR, a table of
 * KPR periods. The save button opens a dialog that asks for a template name. A non-empty name
 * leads to saveCaraBayar, which posts the same inputs plus the unit details; on status 200 it
 * opens CalculationDetailActivity and finishes. A static field exposes the current instance
 * through getInstance.
 */
package com.gartemex.adhipersadaproperty.view.kpr.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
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
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.BaseApplication;
import com.gartemex.adhipersadaproperty.config.WebService;
import com.gartemex.adhipersadaproperty.helper.LoadingBar;
import com.gartemex.adhipersadaproperty.helper.MyListView;
import com.gartemex.adhipersadaproperty.helper.MyTextViewLatoReguler;
import com.gartemex.adhipersadaproperty.view.ilustration.adapter.IlustrationPaymentCalculatorAdapter;
import com.gartemex.adhipersadaproperty.view.ilustration.model.PaymentModel;
import com.gartemex.adhipersadaproperty.view.kpr.adapter.KprTableAdapter2;
import com.gartemex.adhipersadaproperty.view.kpr.model.KprTableModel;
import com.gartemex.adhipersadaproperty.view.mainmenu.ui.MainMenuActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the intent values in String fields so that the two click handlers and both request bodies
 * can read them after onCreate returns.
 */
public class CalculationIlustasiActivity extends AppCompatActivity {
    SharedPreferences sharedPreferences;
    public static final String PREF_NAME = "pref";
    /**
     * Holds the most recently created instance for getInstance; it is cleared when that instance
     * is destroyed.
     */
    static CalculationIlustasiActivity calculationIlustasiActivity;
    /**
     * Adapter for the payment schedule list, backed by listPayment and refreshed after
     * generatePaymentTable1 appends rows.
     */
    private IlustrationPaymentCalculatorAdapter adapter;
    public static final String TAG = "CalculationIlustasi";
    /**
     * Adapter for the KPR period table, backed by listKprTable and refreshed after
     * generatePaymentTable2 appends rows.
     */
    private KprTableAdapter2 adapterKprTable;
    private List<PaymentModel> listPayment = new ArrayList<>();
    private ArrayList<KprTableModel> listKprTable = new ArrayList<>();
    /**
     * Apart from type and nilaiKpr, which are derived here, these hold the launching intent's
     * extras. They are forwarded to the send-to-friend screen and put into the request bodies.
     */
    String stringListKpr = "", stringListDp ="", calcUserProjectRef, memberRef, nilaiKpr,KPRYear,price,type,payTermName,typeRef,dpType,bookingFeeDate,bookingFee,numOfInst,daysOfInst,listDP,calcPayTermRef,project,cluster,block,product,unit;
    AlertDialog alertDialog;
    EditText edtPayTermName;
    TextView txtTotal,txtProject,txtCluster,txtProduct,txtBlock,txtUnit,txtPrice,txtInstallmentType,txtNilaiKpr;
    Button btnSendToFriend,btnSave;
    /**
     * Read from the intent with 0 as the default when the extra is absent.
     */
    int noteSave;
    LinearLayout linearLayoutByKPR, linearLayoutNoteSave;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculation_ilustasi);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        MyTextViewLatoReguler textview = ((MyTextViewLatoReguler) toolbar.findViewById(R.id.title));
        textview.setText(getResources().getString(R.string.title_calculation));
        // The font loaded here is applied to the send-to-friend and save buttons further down.
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/Lato-Regular.ttf");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Replaces this thread's StrictMode policy with one that permits every operation, so no
        // StrictMode violation is detected here.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // Publishes this instance for getInstance; onDestroy clears it only if it still points
        // here.
        calculationIlustasiActivity=this;

        sharedPreferences = getSharedPreferences(PREF_NAME, MODE_PRIVATE);

        // Null when the key was never stored. Both request bodies call toString on it, so a member
        // reference must be saved before this screen opens.
        memberRef = sharedPreferences.getString("isMemberRef",null);

        //get id item
        txtProject = (TextView)findViewById(R.id.txt_project);
        txtCluster = (TextView)findViewById(R.id.txt_cluster);
        txtProduct = (TextView)findViewById(R.id.txt_product);
        txtBlock = (TextView)findViewById(R.id.txt_block);
        txtUnit = (TextView)findViewById(R.id.txt_unit);
        txtPrice = (TextView)findViewById(R.id.txt_price);
        txtTotal = (TextView)findViewById(R.id.txt_total);
        txtInstallmentType = (TextView)findViewById(R.id.txt_installment_type);
        txtNilaiKpr = (TextView)findViewById(R.id.txt_nilai_kpr);
        btnSendToFriend=(Button)findViewById(R.id.btn_send_to_friend);
        btnSave=(Button)findViewById(R.id.btn_save);
        LinearLayout linearHeaderKpr =findViewById(R.id.linear_header_kpr);
        linearLayoutByKPR=(LinearLayout)findViewById(R.id.linear_by_kpr);
        linearLayoutNoteSave=(LinearLayout)findViewById(R.id.linear_note_save);

        //get item from intent
        Intent intent = getIntent();
        calcPayTermRef = intent.getStringExtra("calcPayTermRef");
        calcUserProjectRef = intent.getStringExtra("calcUserProjectRef");
        payTermName = intent.getStringExtra("payTermName");
        typeRef = intent.getStringExtra("installmentType");
        dpType = intent.getStringExtra("DPType");
        bookingFeeDate = intent.getStringExtra("bookingFeeDate");
        bookingFee = intent.getStringExtra("bookingFee");
        numOfInst = intent.getStringExtra("numOfInst");
        daysOfInst = intent.getStringExtra("daysOfInst");
        listDP = intent.getStringExtra("listDP");
        KPRYear = intent.getStringExtra("KPRYear");
        // Defaults to 0 when the caller does not pass the extra.
        noteSave = intent.getIntExtra("noteSave",0);

        Log.d("CalculationIlustasi","getIntent="+
                calcPayTermRef+" "+
                calcUserProjectRef+" "+
                typeRef+" "+
                dpType+" "+
                bookingFeeDate+" "+
                bookingFee+" "+
                numOfInst+" "+
                listDP+" "+
                KPRYear);

        project = intent.getStringExtra("project");
        cluster = intent.getStringExtra("cluster");
        product = intent.getStringExtra("product");
        block = intent.getStringExtra("block");
        unit = intent.getStringExtra("unit");
        price = intent.getStringExtra("price");

        // These extras must be non-null, since equals is called on them. An empty value is shown
        // as "-", and saveCaraBayar's getParams turns "-" back into "". For example, cluster "" is
        // displayed as "-" and sent as "".
        if (cluster.equals("")){
            cluster="-";
        }

        if (product.equals("")){
            product="-";
        }

        if (block.equals("")){
            block="-";
        }

        if (unit.equals("")){
            unit="-";
        }

        // Only the exact string "1" is treated as Cicilan; any other non-null value is labelled
        // KPR. The same test decides, further down, whether the KPR section is shown.
        if (typeRef.equals("1")){
            type = "Cicilan";
        }else{
            type = "KPR";
        }

        txtProject.setText(project);
        txtCluster.setText(cluster);
        txtProduct.setText(product);
        txtBlock.setText(block);
        txtUnit.setText(unit);
        txtPrice.setText(price);
        txtInstallmentType.setText(type);
        // The total label starts out with the same text as the price label.
        txtTotal.setText(price);

        MyListView listPaymentSchedule = (MyListView) findViewById(R.id.list_payment_schedule);
        MyListView listKprTableView = (MyListView) findViewById(R.id.list_kpr_table);
        // Volley delivers the reply later on the main thread, after onCreate has returned. By then
        // the two adapters created just below exist, so the generate methods can notify them.
        requestPayment();

        adapter = new IlustrationPaymentCalculatorAdapter(CalculationIlustasiActivity.this, listPayment);
        listPaymentSchedule.setAdapter(adapter);
        listPaymentSchedule.setExpanded(true);

        adapterKprTable = new KprTableAdapter2(CalculationIlustasiActivity.this, listKprTable);
        listKprTableView.setAdapter(adapterKprTable);
        listKprTableView.setExpanded(true);

        // For Cicilan, both the KPR table header and the KPR section are hidden. For any other
        // type they are shown.
        if (typeRef.equals("1")){
            linearHeaderKpr.setVisibility(View.GONE);
            linearLayoutByKPR.setVisibility(View.GONE);
        }else {
            linearHeaderKpr.setVisibility(View.VISIBLE);
            linearLayoutByKPR.setVisibility(View.VISIBLE);
        }

        //action
        btnSendToFriend.setTypeface(custom_font);
        // Passes the current display values on, including "-" for empty unit details. It does not
        // pass calcPayTermRef or noteSave.
        btnSendToFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent=new Intent(CalculationIlustasiActivity.this, CalculationSendToFriendActivity.class);
                sendIntent.putExtra("calcUserProjectRef",calcUserProjectRef);
                sendIntent.putExtra("payTermName",payTermName);
                sendIntent.putExtra("installmentType",typeRef);
                sendIntent.putExtra("DPType",dpType);
                sendIntent.putExtra("bookingFeeDate",bookingFeeDate);
                sendIntent.putExtra("bookingFee",bookingFee);
                sendIntent.putExtra("numOfInst",numOfInst);
                sendIntent.putExtra("daysOfInst",daysOfInst);
                sendIntent.putExtra("listDP",listDP);
                sendIntent.putExtra("KPRYear",KPRYear);
                sendIntent.putExtra("project",project);
                sendIntent.putExtra("cluster",cluster);
                sendIntent.putExtra("product",product);
                sendIntent.putExtra("block",block);
                sendIntent.putExtra("unit",unit);
                sendIntent.putExtra("price",price);
                startActivity(sendIntent);
            }
        });

        btnSave.setTypeface(custom_font);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                popUpSavetemplate();

            }
        });

    }

    /**
     * Builds the save-template dialog and keeps the name field in edtPayTermName, where
     * saveCaraBayar's getParams reads the entered name.
     */
    public void popUpSavetemplate(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.AlertDialogTheme);
        View customLayout = getLayoutInflater().inflate(R.layout.dialog_add_template, null);
        builder.setView(customLayout);
        edtPayTermName = (EditText)customLayout.findViewById(R.id.edt_template_name);
        builder.setMessage("Masukkan nama template");

        // This empty listener is replaced once the dialog is shown. The replacement is what
        // validates the name and starts the save.
        builder.setPositiveButton(getResources().getString(R.string.btn_save),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        builder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        return;
                    }
                });

        // getButton returns the positive button only after show, which is why the listener is
        // swapped after this call.
        alertDialog = builder.create();
        alertDialog.show();
        // replace the default listener so the dialog stays open while the name is empty
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only an empty string is rejected, so a name made only of spaces passes the
                // check. The dialog stays open while the request runs.
                if(edtPayTermName.getText().toString().isEmpty()){
                    edtPayTermName.setError("masukkan nama template");
                }else{
                    edtPayTermName.setError(null);
                    saveCaraBayar();
                }

            }
        });
    }

    /**
     * Posts the payment term under the typed template name. On status 200 it opens
     * CalculationDetailActivity for the same calcUserProjectRef and project, then finishes this
     * screen. Any other status only shows the server's message.
     */
    public void saveCaraBayar(){
        LoadingBar.startLoader(CalculationIlustasiActivity.this);
        StringRequest request = new StringRequest(Request.Method.POST, WebService.savePaymentTermCalcUserProject(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The loader is stopped before parsing, so a malformed reply still removes it.
                LoadingBar.stopLoader();
                JSONObject json;
                try {
                    json = new JSONObject(response);
                    Log.d(TAG ,response);
                    int status = json.getInt("status");

                    // Only status 200 counts as success. With CLEAR_TOP, if
                    // CalculationDetailActivity is already in the back stack, the activities above
                    // it are removed.
                    if (status==200) {
                        Intent intent = new Intent(CalculationIlustasiActivity.this,CalculationDetailActivity.class);
                        intent.putExtra("calcUserProjectRef",calcUserProjectRef);
                        intent.putExtra("project",project);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                        // The server's message is shown for both outcomes. Here it is shown after
                        // finish has been called on this screen.
                        Toast.makeText(CalculationIlustasiActivity.this,json.getString("message"),Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(CalculationIlustasiActivity.this,json.getString("message"),Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON, or lacks status or message, is only printed, and
                    // the user stays on this screen.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LoadingBar.stopLoader();
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    Log.d("Volley", "Error. HTTP Status Code:"+networkResponse.statusCode);
                }

                // A timeout, a lost connection and a server error are reported to the user; the
                // other failures are only logged.
                if (error instanceof TimeoutError) {
                    Toast.makeText(CalculationIlustasiActivity.this, getString(R.string.time_out), Toast.LENGTH_LONG).show();
                    Log.d("Volley", "TimeoutError");
                }else if(error instanceof NoConnectionError){
                    Toast.makeText(CalculationIlustasiActivity.this, getString(R.string.error_connection), Toast.LENGTH_LONG).show();
                    Log.d("Volley", "NoConnectionError");
                } else if (error instanceof AuthFailureError) {
                    Log.d("Volley", "AuthFailureError");
                } else if (error instanceof ServerError) {
                    Toast.makeText(CalculationIlustasiActivity.this, getString(R.string.error_connection), Toast.LENGTH_LONG).show();
                    Log.d("Volley", "ServerError");
                } else if (error instanceof NetworkError) {
                    Log.d("Volley", "NetworkError");
                } else if (error instanceof ParseError) {
                    Log.d("Volley", "ParseError");
                }
            }
        }) {
            @Override
            protected Map<String,String> getParams() throws AuthFailureError {
                Map<String,String> params = new HashMap<String, String>();
                if (cluster.equals("-")){
                    cluster="";
                }

                if (product.equals("-")){
                    product="";
                }

                if (block.equals("-")){
                    block="";
                }

                if (unit.equals("-")){
                    unit="";
                }

                params.put("memberRef",memberRef.toString());
                params.put("calcUserProjectRef",calcUserProjectRef.toString());
                // The name comes from the dialog field, not from the payTermName intent extra that
                // requestPayment sends.
                params.put("payTermName",edtPayTermName.getText().toString());
                params.put("installmentType",typeRef.toString());
                params.put("DPType",dpType);
                params.put("bookingFeeDate",bookingFeeDate);
                // Both dots and commas are stripped from the amount, so "1.250.000" is sent as
                // "1250000".
                params.put("bookingFee",bookingFee.toString().replace(".","").replace(",",""));
                params.put("numOfInst",numOfInst);
                params.put("daysOfInst",daysOfInst);
                params.put("listDP",listDP.toString());
                params.put("KPRYear",KPRYear.toString());
                params.put("project",project.toString());
                params.put("cluster",cluster);
                params.put("product",product);
                params.put("block",block);
                params.put("unit",unit);
                // The price is stripped of separators the same way as bookingFee, while the price
                // label keeps its original formatting.
                params.put("price",price.toString().replace(".","").replace(",",""));
                Log.d("paramSave ", params.toString());
                return params;
            }
        };
        // Queued under the tag "calcSend" on the shared application request queue.
        BaseApplication.getInstance().addToRequestQueue(request, "calcSend");

    }

    /**
     * Posts the intent's calculation inputs, without the project or unit details, and renders the
     * two tables from the reply. It runs once from onCreate, and rows are appended to the existing
     * lists.
     */
    public void requestPayment(){
        LoadingBar.startLoader(CalculationIlustasiActivity.this);
        StringRequest request = new StringRequest(Request.Method.POST, WebService.getListCalcUserProjectIlustration(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LoadingBar.stopLoader();
                JSONObject json;
                try {
                    json = new JSONObject(response);
                    // Both "table1" and "table2" must be present. If "table1" is missing, the
                    // JSONException skips table2 as well. If only "table2" is missing, the
                    // schedule is still filled.
                    JSONArray table1 = new JSONArray(json.getJSONArray("table1").toString());
                    generatePaymentTable1(table1);
                    JSONArray table2 = new JSONArray(json.getJSONArray("table2").toString());
                    generatePaymentTable2(table2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LoadingBar.stopLoader();
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    Log.d("Volley", "Error. HTTP Status Code:"+networkResponse.statusCode);
                }

                // In this handler only a lost connection is reported to the user, with fixed
                // English text. Timeouts and server errors are only logged.
                if (error instanceof TimeoutError) {
                    Log.d("Volley", "TimeoutError");
                }else if(error instanceof NoConnectionError){
                    Toast.makeText(CalculationIlustasiActivity.this, "error connection", Toast.LENGTH_LONG).show();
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
            protected Map<String,String> getParams() throws AuthFailureError {
                Map<String,String> params = new HashMap<String, String>();
                params.put("memberRef",memberRef.toString());
                params.put("calcUserProjectRef",calcUserProjectRef.toString());
                // Unlike the save request, this sends the intent's payTermName and calls toString
                // on every value. Each extra listed here must therefore be non-null.
                params.put("payTermName",payTermName.toString());
                params.put("installmentType",typeRef.toString());
                params.put("DPType",dpType.toString());
                params.put("bookingFeeDate",bookingFeeDate.toString());
                params.put("bookingFee",bookingFee.toString().replace(".","").replace(",",""));
                params.put("numOfInst",numOfInst.toString());
                params.put("daysOfInst",daysOfInst.toString());
                params.put("listDP",listDP.toString());
                params.put("KPRYear",KPRYear.toString());
                // Sent without dots or commas: a price of "850.000.000" becomes "850000000".
                params.put("price",price.toString().replace(".","").replace(",",""));
                Log.d("param ", params.toString());
                return params;
            }
        };
        // Queued under the tag "ilustrasi".
        BaseApplication.getInstance().addToRequestQueue(request, "ilustrasi");
    }

    /**
     * Turns each row into a PaymentModel for the schedule list. nilaiKpr is overwritten on every
     * row, so the KPR value label ends up with the last valid row's amount. For example, amounts
     * 10, 20 and 30 leave it showing 30.
     */
    private void generatePaymentTable1(JSONArray array){
        for(int i = 0; i < array.length(); i++){
            try {
                JSONObject row = array.getJSONObject(i);
                PaymentModel model = new PaymentModel();
                model.setSchedule(row.getString("schedule"));
                model.setDueDate(row.getString("duedate"));
                model.setAmount(row.getString("amount"));
                nilaiKpr = row.getString("amount");
                txtNilaiKpr.setText(nilaiKpr);

                // A row missing any of the three keys throws before this line, so it is skipped.
                // Rows before and after it are still added.
                listPayment.add(model);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Notified once after the loop, so the list redraws a single time per reply.
        adapter.notifyDataSetChanged();
    }

    /**
     * Turns each row into a KprTableModel for the KPR table. A row missing any of the five keys is
     * skipped, and the other rows are kept.
     */
    private void generatePaymentTable2(JSONArray array){
        for(int i = 0; i < array.length(); i++){
            try {
                JSONObject row = array.getJSONObject(i);
                KprTableModel model = new KprTableModel();
                model.setRef(row.getString("ref"));
                model.setInsPeriode(row.getString("insPeriode"));
                model.setPct(row.getString("pct"));
                model.setInstMonth(row.getString("instMonth"));
                model.setTotal(row.getString("total"));

                listKprTable.add(model);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Refreshes the KPR table once after all rows are appended. For Cicilan it stays hidden
        // even if rows arrive.
        adapterKprTable.notifyDataSetChanged();
    }

    /**
     * Returns the last created instance, or null if none has been created yet or it was destroyed.
     */
    public static CalculationIlustasiActivity getInstance(){
        return  calculationIlustasiActivity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reference is cleared only if it still points at this instance. If a newer instance
        // was created before an older one is destroyed, the newer reference survives.
        if (calculationIlustasiActivity == this) {
            calculationIlustasiActivity = null;
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the top-right menu action, which is handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_top_right, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        Intent intent;

        switch (id){
            case android.R.id.home:
                // The toolbar's up arrow behaves like the back button instead of navigating to a
                // parent screen.
                onBackPressed();
                return true;

            case R.id.action_top_right:
                // Goes to the main menu with CLEAR_TOP. If MainMenuActivity is already in the back
                // stack, this screen and any others above it are removed.
                intent = new Intent(CalculationIlustasiActivity.this, MainMenuActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                return true;
        }

        // Items not handled above fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
