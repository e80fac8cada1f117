/*
 * Shows the signed-in member's unpaid NUP orders fetched from a web service, and opens a detail
 * screen for a tapped row. onCreate reads the member reference from private preferences and binds
 * the adapter to listUnpaid. Each onResume empties that list and calls requestListUnpaid, which
 * posts the member reference with a fixed project code. On success, generateListUnpaid parses the
 * JSON array into models in the same list and refreshes the adapter. A row tap copies that row's
 * values into intent extras keyed by the public constants.
 */
package com.gartemex.adhipersadaproperty.view.mynup.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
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
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.BaseApplication;
import com.gartemex.adhipersadaproperty.config.WebService;
import com.gartemex.adhipersadaproperty.helper.LoadingBar;
import com.gartemex.adhipersadaproperty.helper.MyTextViewLatoReguler;
import com.gartemex.adhipersadaproperty.view.mainmenu.ui.MainMenuActivity;
import com.gartemex.adhipersadaproperty.view.mynup.adapter.UnPaidAdapter;
import com.gartemex.adhipersadaproperty.view.mynup.model.UnPaidNupModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyNupUnpaidActivity extends AppCompatActivity{
    public static final String TAG = "MyNupUnpaidActivity";

    /**
     * Apart from STATUS, each extra key equals the JSON field name that generateListUnpaid reads
     * for the same value. For example, COSTUMER_NAME and the parsed field are both "customerName".
     */
    public static final String COSTUMER_NAME = "customerName";
    public static final String PROJECT_NAME = "projectName";
    public static final String NUP_ORDER_REF = "nupOrderRef";
    public static final String DB_MASTER_REF = "dbMasterRef";
    public static final String PROJECT_REF = "projectRef";
    public static final String NUP_ORDE_CODE = "nupOrderCode";
    public static final String BUY_DATE = "buyDate";
    public static final String PAYMENT_TYPE_NAME = "paymentTypeName";
    public static final String QTY = "qty";
    public static final String PP_AMT = "ppAmt";
    public static final String TOTAL_AMT = "totalAmt";
    public static final String NUP_ORDER_DETAIL_REF = "nupOrderDetailRef";
    public static final String NUP_ORDER_STATUS = "nupOrderStatus";
    public static final String STATUS = "status";
    /**
     * Name of the private preferences file from which onCreate reads "isMemberRef".
     */
    public static final String PREF_NAME = "pref";
    SharedPreferences sharedPreferences;
    String memberRef;
    private ArrayList<UnPaidNupModel> listUnpaid = new ArrayList<UnPaidNupModel>();
    private UnPaidAdapter adapter;
    /**
     * Holds the most recently queued fetch so the next onResume can cancel it. It is not reset
     * when the request completes.
     */
    private StringRequest pendingRequest;
    /**
     * These fields only carry the tapped row's values from the click handler into the intent.
     * Between taps they keep the last tapped row's values.
     */
    String nupOrderRef, dbMasterRef, projectRef, nupOrderCode, customerName, projectName, buyDate, paymentTypeName, qty, ppAmt, totalAmt, nupOrderDetailRef, nupOrderStatus, status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_nup_unpaid);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        MyTextViewLatoReguler title = (MyTextViewLatoReguler) toolbar.findViewById(R.id.title);
        title.setText(getResources().getString(R.string.tab_title_unpaid));
        Typeface custom_font = Typeface.createFromAsset(getAssets(),"fonts/Lato-Regular.ttf");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        sharedPreferences = this.getSharedPreferences(
                PREF_NAME, Context.MODE_PRIVATE);
        // memberRef is null when "isMemberRef" was never saved, and that value is what getParams
        // later sends as "memberRef".
        memberRef = sharedPreferences.getString("isMemberRef",null);
        Log.d("cek",""+memberRef);
        ListView lvListProject = (ListView) findViewById(R.id.list_nup_project_ps);
        // The adapter is given listUnpaid itself, so rows change by clearing or adding to this
        // list and then calling notifyDataSetChanged. Assigning a new ArrayList to the field would
        // leave the adapter showing the old one.
        adapter = new UnPaidAdapter(MyNupUnpaidActivity.this, listUnpaid);
        lvListProject.setAdapter(adapter);
        lvListProject.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes listUnpaid directly, which matches the displayed order because
                // the adapter reads the same list.
                dbMasterRef = listUnpaid.get(position).getDbMasterRef();
                projectRef = listUnpaid.get(position).getProjectRef();
                nupOrderCode= listUnpaid.get(position).getNupOrderCode();
                buyDate = listUnpaid.get(position).getBuyDate();
                paymentTypeName = listUnpaid.get(position).getPaymentTypeName();
                qty = listUnpaid.get(position).getQty();
                ppAmt = listUnpaid.get(position).getPpAmt();
                totalAmt = listUnpaid.get(position).getTotalAmt();
                nupOrderDetailRef = listUnpaid.get(position).getNupOrderDetailRef();
                nupOrderStatus = listUnpaid.get(position).getNupOrderStatus();
                customerName = listUnpaid.get(position).getCustomerName();
                projectName = listUnpaid.get(position).getProjectName();
                nupOrderRef = listUnpaid.get(position).getNupOrderRef();

                Intent detail = new Intent(MyNupUnpaidActivity.this, MyNupDetailActivity.class);
                detail.putExtra(DB_MASTER_REF, dbMasterRef);
                detail.putExtra(PROJECT_REF, projectRef);
                detail.putExtra(NUP_ORDE_CODE, nupOrderCode);
                detail.putExtra(BUY_DATE, buyDate);
                detail.putExtra(PAYMENT_TYPE_NAME, paymentTypeName);
                detail.putExtra(QTY, qty);
                detail.putExtra(PP_AMT, ppAmt);
                detail.putExtra(TOTAL_AMT, totalAmt);
                detail.putExtra(NUP_ORDER_DETAIL_REF, nupOrderDetailRef);
                detail.putExtra(NUP_ORDER_STATUS, nupOrderStatus);
                detail.putExtra(COSTUMER_NAME, customerName);
                detail.putExtra(PROJECT_NAME, projectName);
                detail.putExtra(NUP_ORDER_REF, nupOrderRef);
                // STATUS is always "1" from this screen, unlike the other extras, which all come
                // from the tapped row.
                detail.putExtra(STATUS, "1");
                startActivity(detail);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is emptied before every fetch so returning from the detail screen reloads
        // rather than appends; the adapter already holds this same list and is told at once, so
        // the rows of the old list are gone while the new one loads. A fetch still running from
        // an earlier resume is cancelled, so its answer is not added as well.
        listUnpaid.clear();
        adapter.notifyDataSetChanged();
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        requestListUnpaid();
    }

    public void requestListUnpaid() {
        // The loader started here is stopped by whichever listener Volley calls, success or error.
        LoadingBar.startLoader(MyNupUnpaidActivity.this);

        // Volley calls both listeners on the main thread, so they can change listUnpaid and call
        // the adapter without extra synchronisation.
        StringRequest postRequest = new StringRequest(Request.Method.POST, WebService.getUnpaidNUPForProjectSvc(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The loader is stopped before parsing so it is dismissed even when the
                        // body is not a JSON array; in that case the list stays empty and a
                        // message says the answer could not be read.
                        LoadingBar.stopLoader();
                        JSONArray jsonarray= null;
                        try {
                            jsonarray = new JSONArray(response);
                            Log.d("result unpaid",response);
                            // Rows are appended to the list that onResume emptied, so the screen
                            // shows only this response's rows.
                            generateListUnpaid(jsonarray);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(MyNupUnpaidActivity.this, getResources().getString(R.string.error_response), Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LoadingBar.stopLoader();
                        // networkResponse is null when no HTTP answer arrived, as with a timeout
                        // or no connection, so a status code is logged only when the server
                        // replied.
                        NetworkResponse networkResponse = error.networkResponse;
                        if (networkResponse != null) {
                            Log.d("Volley", "Error. HTTP Status Code:"+networkResponse.statusCode);
                        }

                        // Only timeouts and missing connections produce a toast; the other error
                        // types are only logged and leave the list empty. NoConnectionError is a
                        // subclass of NetworkError in Volley, so it must be checked before the
                        // NetworkError branch or it would be caught there.
                        if (error instanceof TimeoutError) {
                            Toast.makeText(MyNupUnpaidActivity.this, getResources().getString(R.string.time_out), Toast.LENGTH_LONG).show();
                            Log.d("Volley", "TimeoutError");
                        }else if(error instanceof NoConnectionError){
                            Toast.makeText(MyNupUnpaidActivity.this, getResources().getString(R.string.error_connection), Toast.LENGTH_LONG).show();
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
            protected Map<String,String> getParams() throws AuthFailureError {
                Map<String,String> params = new HashMap<String,String>();
                params.put("memberRef", memberRef);
                params.put("projectCode", "1");

                return params;
            }
        };
        // The request is stored before it is queued, so a following onResume can cancel it even
        // while it is still in flight.
        pendingRequest = postRequest;
        BaseApplication.getInstance().addToRequestQueue(postRequest, "requestListUnpaid");
    }

    /**
     * Builds one model per array element and refreshes the adapter once after the loop. An element
     * that is not an object, or that lacks any of the thirteen keys, throws at that point and is
     * skipped entirely, because the model is added only after every setter has run. For example, a
     * three-element array whose second element has no "qty" yields two rows. An empty array adds
     * nothing, so the list stays empty.
     */
    private void generateListUnpaid(JSONArray response) {
        for(int i=0; i<response.length(); i++){
            try {
                JSONObject json = response.getJSONObject(i);
                UnPaidNupModel model = new UnPaidNupModel();
                model.setDbMasterRef(json.getString("dbMasterRef"));
                model.setProjectRef(json.getString("projectRef"));
                model.setNupOrderCode(json.getString("nupOrderCode"));
                model.setBuyDate(json.getString("buyDate"));
                model.setPaymentTypeName(json.getString("paymentTypeName"));
                model.setQty(json.getString("qty"));
                model.setPpAmt(json.getString("ppAmt"));
                model.setTotalAmt(json.getString("totalAmt"));
                model.setNupOrderDetailRef(json.getString("nupOrderDetailRef"));
                model.setNupOrderStatus(json.getString("nupOrderStatus"));
                model.setCustomerName(json.getString("customerName"));
                model.setProjectName(json.getString("projectName"));
                model.setNupOrderRef(json.getString("nupOrderRef"));
                listUnpaid.add(model);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the top-right menu; returning true makes it shown.
        getMenuInflater().inflate(R.menu.menu_top_right, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The up arrow enabled in onCreate behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_top_right :
                // With FLAG_ACTIVITY_CLEAR_TOP, if a MainMenuActivity is already in the task, the
                // activities above it, including this one, are closed rather than a new menu being
                // stacked on top.
                Intent i = new Intent(this, MainMenuActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                return true;
        }
        // Any other item falls back to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
