/*
 * Fetches the logged-in member's paid NUP orders from a web service, lists them, and opens a
 * detail screen for the row the user taps. onCreate reads the member reference from shared
 * preferences, starts the POST in requestListPaid, and binds listPaid to a PaidAdapter. The Volley
 * response callback later parses the returned JSON array in generateListPaid, appends PaidModel
 * rows to that same list and refreshes the adapter. A tap copies the chosen model's values into
 * the activity's string fields and sends them as Intent extras to MyNupDetailActivity, with the
 * status extra set to "4".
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
import com.gartemex.adhipersadaproperty.view.mynup.adapter.PaidAdapter;
import com.gartemex.adhipersadaproperty.view.mynup.model.PaidModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyNupPaidActivity extends AppCompatActivity {

    /**
     * The adapter is built on this same list object, so rows appended in generateListPaid appear
     * once notifyDataSetChanged runs. Nothing here clears the list, so a second call to
     * requestListPaid would add its rows after the existing ones.
     */
    private ArrayList<PaidModel> listPaid = new ArrayList();
    private PaidAdapter adapter;
    SharedPreferences sharedPreferences;
    /**
     * Name of the private shared preferences file that onCreate reads the member reference from.
     */
    public static final String PREF_NAME = "pref";


    /**
     * Except memberRef, these hold the values of the most recently tapped row and are overwritten
     * on each click. memberRef is set once in onCreate and read later when the request parameters
     * are built.
     */
    String dbMasterRef,
            projectRef,
            nupOrderCode,
            buyDate,
            paymentTypeName,
            qty,
            ppAmt,
            totalAmt,
            nupOrderDetailRef,
            nupOrderStatus,
            customerName,
            projectName,
            nupOrderRef,
            nupNo,
            linkPdf,
            linkDownload,
            status,
            memberRef;


    /**
     * Except STATUS, each key is used both as the JSON field name in generateListPaid and as the
     * Intent extra key, so renaming one changes both the server parsing and what the detail screen
     * receives.
     */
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
    public static final String COSTUMER_NAME = "customerName";
    public static final String PROJECT_NAME = "projectName";
    public static final String NUP_ORDER_REF = "nupOrderRef";
    public static final String NUP_NO = "nupNo";
    public static final String STATUS = "status";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_my_nup_paid);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        MyTextViewLatoReguler title = (MyTextViewLatoReguler) toolbar.findViewById(R.id.title);
        title.setText(getResources().getString(R.string.tab_title_paid));
        Typeface font = Typeface.createFromAsset(this.getAssets(), "fonts/Lato-Regular.ttf");
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Replaces this thread's StrictMode policy with one that permits every operation, so disk
        // or network work on the main thread is not flagged on any SDK above Gingerbread.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        sharedPreferences = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // memberRef is null when no "isMemberRef" entry has been saved, and that null is what
        // getParams later puts into the request.
        memberRef = sharedPreferences.getString("isMemberRef", null);
        Log.d("cek", "" + memberRef);

        // The request is started before the adapter exists. This works because Volley delivers the
        // response on the main thread, which cannot happen until onCreate has returned and the
        // adapter has been assigned.
        requestListPaid();
        ListView listView = findViewById(R.id.list_paid);
        adapter = new PaidAdapter(MyNupPaidActivity.this, listPaid);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes listPaid directly, since the adapter was created on that list
                // and shows its rows in the same order.
                dbMasterRef = listPaid.get(position).getDbMasterRef();
                projectRef = listPaid.get(position).getProjectRef();
                nupOrderCode = listPaid.get(position).getNupOrderCode();
                buyDate = listPaid.get(position).getBuyDate();
                paymentTypeName = listPaid.get(position).getPaymentTypeName();
                qty = listPaid.get(position).getQty();
                ppAmt = listPaid.get(position).getPpAmt();
                totalAmt = listPaid.get(position).getTotalAmt();
                nupOrderDetailRef = listPaid.get(position).getNupOrderDetailRef();
                nupOrderStatus = listPaid.get(position).getNupOrderStatus();
                customerName = listPaid.get(position).getCustomerName();
                projectName = listPaid.get(position).getProjectName();
                projectName = listPaid.get(position).getProjectName();
                nupOrderRef = listPaid.get(position).getNupOrderRef();
                nupNo = listPaid.get(position).getNupNo();
                linkPdf = listPaid.get(position).getLinkPdf();
                linkDownload = listPaid.get(position).getLinkDownload();

                final Intent i = new Intent(MyNupPaidActivity.this, MyNupDetailActivity.class);
                i.putExtra(DB_MASTER_REF, dbMasterRef);
                i.putExtra(PROJECT_REF, projectRef);
                i.putExtra(NUP_ORDE_CODE, nupOrderCode);
                i.putExtra(BUY_DATE, buyDate);
                i.putExtra(PAYMENT_TYPE_NAME, paymentTypeName);
                i.putExtra(QTY, qty);
                i.putExtra(PP_AMT, ppAmt);
                i.putExtra(TOTAL_AMT, totalAmt);
                i.putExtra(NUP_ORDER_DETAIL_REF, nupOrderDetailRef);
                i.putExtra(NUP_ORDER_STATUS, nupOrderStatus);
                i.putExtra(COSTUMER_NAME, customerName);
                i.putExtra(PROJECT_NAME, projectName);
                i.putExtra(NUP_NO, nupNo);
                i.putExtra(NUP_ORDER_REF, nupOrderRef);
                // The status extra is the literal "4" for every row here, not a value taken from
                // the server response.
                i.putExtra(STATUS, "4");
                // These two extras use literal keys, which must match the keys generateListPaid
                // reads and the keys the detail screen looks up.
                i.putExtra("linkPdf", linkPdf);
                i.putExtra("linkDownload", linkDownload);
                startActivity(i);
            }
        });
    }

    /**
     * Shows the loader, then POSTs memberRef and the fixed projectCode "1" as form parameters.
     * Both callbacks stop the loader, so it is hidden whether the call succeeds or fails.
     */
    public void requestListPaid() {
        LoadingBar.startLoader(MyNupPaidActivity.this);
        StringRequest postRequest = new StringRequest(Request.Method.POST, WebService.getPaidNUPForProjectSvc(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LoadingBar.stopLoader();
                        try {
                            // If the body is not a JSON array, the JSONException is only printed:
                            // the list keeps its previous contents and the user sees no message.
                            JSONArray json = new JSONArray(response);
                            Log.d("result unpaid", response);
                            generateListPaid(json);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LoadingBar.stopLoader();
                        // networkResponse is null when no HTTP response arrived, for example on a
                        // timeout or with no connection, so the status code is logged only when
                        // the server actually answered.
                        NetworkResponse networkResponse = error.networkResponse;
                        if (networkResponse != null) {
                            Log.d("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
                        }

                        // Only a timeout or a missing connection shows a toast; the other error
                        // types are just logged. NoConnectionError is a subclass of NetworkError,
                        // so it has to be tested before the NetworkError branch or it would never
                        // reach its own branch.
                        if (error instanceof TimeoutError) {
                            Toast.makeText(MyNupPaidActivity.this, getResources().getString(R.string.time_out), Toast.LENGTH_LONG).show();
                            Log.d("Volley", "TimeoutError");
                        } else if (error instanceof NoConnectionError) {
                            Toast.makeText(MyNupPaidActivity.this, getResources().getString(R.string.error_connection), Toast.LENGTH_LONG).show();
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
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("memberRef", memberRef);
                params.put("projectCode", "1");
                return params;
            }
        };
        // Adding the request to the queue along with a unique string tag
        BaseApplication.getInstance().addToRequestQueue(postRequest, "requestListPaid");
    }

    /**
     * Each array element is parsed on its own. getString throws if a key is missing, and the catch
     * then skips only that element. For example, in a three-element array where the second object
     * lacks "linkPdf", rows one and three are added and the half-filled second model is dropped,
     * because add comes after all the setters.
     */
    private void generateListPaid(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject json = array.getJSONObject(i);

                PaidModel model = new PaidModel();
                model.setDbMasterRef(json.getString(DB_MASTER_REF));
                model.setProjectRef(json.getString(PROJECT_REF));
                model.setNupOrderCode(json.getString(NUP_ORDE_CODE));
                model.setBuyDate(json.getString(BUY_DATE));
                model.setPaymentTypeName(json.getString(PAYMENT_TYPE_NAME));
                model.setQty(json.getString(QTY));
                model.setPpAmt(json.getString(PP_AMT));
                model.setTotalAmt(json.getString(TOTAL_AMT));
                model.setNupOrderDetailRef(json.getString(NUP_ORDER_DETAIL_REF));
                model.setNupOrderStatus(json.getString(NUP_ORDER_STATUS));
                model.setCustomerName(json.getString(COSTUMER_NAME));
                model.setProjectName(json.getString(PROJECT_NAME));
                model.setNupNo(json.getString(NUP_NO));
                model.setNupOrderRef(json.getString(NUP_ORDER_REF));
                model.setLinkDownload(json.getString("linkDownload"));
                model.setLinkPdf(json.getString("linkPdf"));
                listPaid.add(model);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Called once after the loop, so the ListView redraws a single time for the whole batch.
        adapter.notifyDataSetChanged();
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
        int id = item.getItemId();

        switch (id) {
            // This is the up arrow enabled in onCreate, and it behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_top_right:
                // FLAG_ACTIVITY_CLEAR_TOP closes the activities that sit above an existing
                // MainMenuActivity in the task, so going home does not pile a new menu screen on
                // top of this one.
                Intent iHome = new Intent(this, MainMenuActivity.class);
                iHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(iHome);
                return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

}
