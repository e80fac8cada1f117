/*
 * Shows saved payment-calculation templates as list rows, each with a delete button and an
 * illustration button. getView binds each row's text, reloads memberRef from shared preferences
 * and wires both buttons. The buttons copy the row's calcUserProjectRef and calcPayTermRef into
 * adapter fields. Delete asks for confirmation, posts a delete request and drops the row from the
 * list. Illustration posts a payment-info request and opens CalculationIlustasiActivity with the
 * returned values as extras. Because requestTemplateInfo's getParams reads shared fields when
 * Volley builds the body, it sends whatever refs were stored last.
 */
package com.gartemex.adhipersadaproperty.view.kpr.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.gartemex.adhipersadaproperty.view.kpr.model.TemplateModel;
import com.gartemex.adhipersadaproperty.view.kpr.ui.CalculationIlustasiActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TemplateAdapter extends BaseAdapter {

    public static final String TAG = "TemplateAdapter";
    /**
     * Model of the row most recently bound in getView; each call overwrites it.
     */
    TemplateModel templateModel;
    private Context context;
    /**
     * Backing list held by reference, not copied, so removing an entry here shrinks what getCount
     * reports.
     */
    private List<TemplateModel> list;
    public ArrayList<String> dpList = new ArrayList<>();
    public ArrayList<String> cicilList = new ArrayList<>();
    public ArrayList<String> hargaList = new ArrayList<>();
    public ArrayList<String> tahunKprList = new ArrayList<>();
    public ArrayList<String> bungaList = new ArrayList<>();
    SharedPreferences sharedPreferences;

    /**
     * calcUserProjectRef and calcPayTermRef are written by the button handlers and by the info
     * response, and requestTemplateInfo's getParams reads them. cluster holds the bracketed
     * display label during getView but the raw server value after an info response.
     */
    String calcUserProjectRef,calcPayTermRef,project,cluster,product;
    /**
     * installmentType holds the display label ("Cicilan" or "KPR/KPA") while binding rows, but the
     * raw server code once requestTemplateInfo's response arrives.
     */
    String nilaiKpr,KPRYear,listDP,daysOfInst,numOfInst,dpType,installmentType;

    //Prefmanager
    public static final String PREF_NAME = "pref";
    /**
     * memberRef is refreshed from preferences on every getView call and sent as the memberRef
     * parameter in both requests.
     */
    String memberRef,bookingFeeDate,bookingFee;
    String payTermName;

    String block,unit,price,type;
    String stringListDp;
    String stringListKpr;

    /**
     * Holder of the row currently being bound; reassigned on every getView call, so it is valid
     * only during that call.
     */
    private ListTemplateHolder holder;

    public TemplateAdapter(Context context, List<TemplateModel> list) {
        this.context = context;
        this.list = list;
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * The id is the position itself, so ids of later rows shift down by one after a removal.
     */
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        // Preferences are read on every bind, so memberRef follows the stored "isMemberRef" value
        // and is null when that key is absent.
        sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        memberRef = sharedPreferences.getString("isMemberRef", null);

        // A new row view is inflated only when there is none to recycle; the holder is stored as
        // its tag so recycled views skip the findViewById lookups.
        if(view == null) {
            view =  LayoutInflater.from(context).inflate(R.layout.item_list_template, null);
            holder = new ListTemplateHolder();
            holder.title = (TextView)view.findViewById(R.id.txt_project_name);
            holder.cluster = (TextView)view.findViewById(R.id.txt_cluster);
            holder.type = (TextView)view.findViewById(R.id.txt_type);
            holder.rubish =(ImageView)view.findViewById(R.id.btn_rubish);
            holder.ilustrasi =(ImageView)view.findViewById(R.id.btn_illustrasi);
            view.setTag(holder);
        } else {
            holder = (ListTemplateHolder)view.getTag();
        }

        templateModel = list.get(position);
        // Type label: a code of "1" shows "Cicilan"; any other value, for example "2", shows
        // "KPR/KPA".
        if(templateModel.getInstallmentType().equals("1")){
            installmentType = "Cicilan";
        }else {
            installmentType = "KPR/KPA";
        }
        // Example: cluster "A" with product "Tipe 36" gives "[ A Tipe 36 ]". Both empty gives a
        // blank label. Only product empty gives "[ A  ]".
        if (templateModel.getCluster().equals("")&&templateModel.getProduct().equals("")){
            cluster ="";
        }else {
            cluster = "[ "+templateModel.getCluster()+" "+templateModel.getProduct()+" ]";
        }
        holder.title.setText(templateModel.getPayTermName());
        holder.cluster.setText(cluster);
        holder.type.setText(installmentType);

        // The listener is set again on every bind, so a recycled button always acts on the
        // position it was last bound to.
        holder.rubish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The refs are copied out before the dialog opens, and the positive button passes
                // them to deleteTemplate as arguments.
                calcUserProjectRef = list.get(position).getCalcUserProjectRef();
                calcPayTermRef = list.get(position).getCalcPayTermRef();

                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
                builder.setMessage("Apakah anda yakin menghapus template?");
                builder.setPositiveButton("Ya", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // deleteTemplate only queues the request and returns at once. The row is
                        // removed on the next lines without waiting for the server's status.
                        deleteTemplate(
                                calcUserProjectRef,
                                calcPayTermRef
                        );
                        // remove(int) removes by index, using the position captured when this row
                        // was bound.
                        list.remove(position);
                        notifyDataSetChanged();
                        notifyDataSetInvalidated();
                    }
                });

                // The negative button has an empty handler; the dialog just closes.
                builder.setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                AlertDialog alert = builder.create();
                alert.show();

            }
        });
        holder.ilustrasi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These fields are what requestTemplateInfo's getParams sends, so they must be set
                // before the request is queued.
                calcPayTermRef = list.get(position).getCalcPayTermRef();
                calcUserProjectRef = list.get(position).getCalcUserProjectRef();
                requestTemplateInfo();
            }
        });
        return view;
    }

    /**
     * Only delegates to BaseAdapter, which redraws the list using the current list contents.
     */
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * Caches a row's child views so recycled rows do not search the layout again.
     */
    private class ListTemplateHolder{
        TextView title,cluster,product,type;
        ImageView rubish;
        ImageView ilustrasi;
    }

    /**
     * Shows the loading bar, then posts the two refs and memberRef. The response or error callback
     * hides the loading bar and reports the result with a toast or a log entry.
     */
    public void deleteTemplate(final String calcUserProjectRef,final String calcPayTermRef){
        LoadingBar.startLoader(context);
        StringRequest postRequest = new StringRequest(Request.Method.POST, WebService.deleteTemplateCalcUserProject(),
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        // The loader is stopped before parsing, so it closes even when the
                        // response is not valid JSON.
                        LoadingBar.stopLoader();
                        try {
                            JSONObject dataApi = new JSONObject(response);
                            Log.d(TAG, response);
                            int status = dataApi.getInt("status");
                            String message = dataApi.getString("message");
                            // Status 200 only triggers a redraw. The server's message is shown as
                            // a toast for any status.
                            if(status==200){
                                TemplateAdapter.this.notifyDataSetChanged();
                            }
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LoadingBar.stopLoader();
                        // networkResponse is null when no HTTP reply was received, for example on
                        // a timeout or with no connection, so the status code is logged only when
                        // present.
                        NetworkResponse networkResponse = error.networkResponse;
                        if (networkResponse != null) {
                            Log.d("Volley", "Error. HTTP Status Code:"+networkResponse.statusCode);
                        }

                        // Only timeouts and missing connections show a toast; other errors are
                        // just logged. NoConnectionError is a subclass of Volley's NetworkError,
                        // so it must be tested before NetworkError to get its own message.
                        if (error instanceof TimeoutError) {
                            Toast.makeText(context,context.getString(R.string.time_out),Toast.LENGTH_LONG).show();
                            Log.d("Volley", "TimeoutError");
                        }else if(error instanceof NoConnectionError){
                            Toast.makeText(context,context.getString(R.string.error_connection),Toast.LENGTH_LONG).show();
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
        )
        {
            @Override
            protected Map<String, String> getParams()
            {
                // Built from the method arguments, which shadow the same-named fields, so this
                // request keeps the refs it was called with.
                Map<String, String>  params = new HashMap<String, String>();
                params.put("calcUserProjectRef", calcUserProjectRef.toString());
                params.put("calcPayTermRef", calcPayTermRef.toString());
                params.put("memberRef", memberRef.toString());
                return params;
            }

        };
        // The "delete" tag groups this request in the shared queue so it can be identified by tag.
        BaseApplication.getInstance().addToRequestQueue(postRequest,"delete");
    }

    /**
     * Takes no arguments and depends on the ilustrasi click handler having set calcPayTermRef and
     * calcUserProjectRef first. Posts them with memberRef and, on success, opens the illustration
     * screen with the returned payment terms.
     */
    public void requestTemplateInfo(){
        LoadingBar.startLoader(context);
        StringRequest postRequest = new StringRequest(Request.Method.POST, WebService.getInfoPayment(),
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        LoadingBar.stopLoader();
                        try {
                            JSONObject dataApi = new JSONObject(response);
                            Log.d(TAG, "user: "+response);
                            // Every key must be present: getString throws JSONException on a
                            // missing key, which skips opening the screen.
                            String projectName = dataApi.getString("project");
                            cluster = dataApi.getString("cluster");
                            product = dataApi.getString("product");
                            String block = dataApi.getString("block");
                            String unit = dataApi.getString("unit");
                            String price = dataApi.getString("price");
                            // The server's refs overwrite the fields set by the click handler, so
                            // any later request reuses these values.
                            calcPayTermRef = dataApi.getString("calcPayTermRef");
                            calcUserProjectRef = dataApi.getString("calcUserProjectRef");
                            String payTermName = dataApi.getString("payTermName");
                            installmentType = dataApi.getString("installmentType");
                            String dpType = dataApi.getString("dpType");
                            String bookingFeeDate = dataApi.getString("bookingFeeDate");
                            String bookingFee = dataApi.getString("bookingFee");
                            String dpString = dataApi.getString("dpString").toString();
                            String kprString = dataApi.getString("kprString").toString();
                            numOfInst = dataApi.getString("numOfInst");
                            String daysOfInst = dataApi.getString("daysOfInst");
                            Log.d("Z-stringListKpr:",""+kprString);
                            Log.d("Z-dataDP:",""+dpString);
                            Log.d("Z-installmentType:",""+installmentType+"-"+installmentType);

                            // The two branches differ only in KPRYear. Code "1" sends an empty
                            // KPRYear, and any other code sends kprString.
                            if(installmentType.equals("1")){
                                Intent ilustrasi = new Intent(context, CalculationIlustasiActivity.class);
                                ilustrasi.putExtra("calcUserProjectRef",calcUserProjectRef.toString());
                                ilustrasi.putExtra("payTermName",payTermName);
                                // The parse and back round-trip turns "01" into "1". A non-numeric
                                // code throws NumberFormatException, which the JSONException
                                // handler below does not catch.
                                ilustrasi.putExtra("installmentType",String.valueOf(Integer.parseInt(installmentType)));
                                ilustrasi.putExtra("DPType",dpType.toString());
                                ilustrasi.putExtra("bookingFeeDate",bookingFeeDate.toString());
                                ilustrasi.putExtra("bookingFee",bookingFee.toString());
                                ilustrasi.putExtra("numOfInst",numOfInst.toString());
                                ilustrasi.putExtra("daysOfInst",daysOfInst.toString());
                                ilustrasi.putExtra("listDP",dpString.toString());
                                ilustrasi.putExtra("KPRYear","");
                                ilustrasi.putExtra("project",projectName.toString());
                                ilustrasi.putExtra("cluster",cluster.toString());
                                ilustrasi.putExtra("product",product.toString());
                                ilustrasi.putExtra("block",block.toString());
                                ilustrasi.putExtra("unit",unit.toString());
                                ilustrasi.putExtra("price",price.toString());
                                context.startActivity(ilustrasi);
                            }else {
                                Intent ilustrasi = new Intent(context, CalculationIlustasiActivity.class);
                                ilustrasi.putExtra("calcUserProjectRef",calcUserProjectRef.toString());
                                ilustrasi.putExtra("payTermName",payTermName);
                                ilustrasi.putExtra("installmentType",String.valueOf(Integer.parseInt(installmentType)));
                                ilustrasi.putExtra("DPType",dpType.toString());
                                ilustrasi.putExtra("bookingFeeDate",bookingFeeDate.toString());
                                ilustrasi.putExtra("bookingFee",bookingFee.toString());
                                ilustrasi.putExtra("numOfInst",numOfInst.toString());
                                ilustrasi.putExtra("daysOfInst",daysOfInst.toString());
                                ilustrasi.putExtra("listDP",dpString.toString());
                                ilustrasi.putExtra("KPRYear",kprString.toString());
                                ilustrasi.putExtra("project",projectName.toString());
                                ilustrasi.putExtra("cluster",cluster.toString());
                                ilustrasi.putExtra("product",product.toString());
                                ilustrasi.putExtra("block",block.toString());
                                ilustrasi.putExtra("unit",unit.toString());
                                ilustrasi.putExtra("price",price.toString());
                                context.startActivity(ilustrasi);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LoadingBar.stopLoader();
                        // Unlike deleteTemplate, every error type here shows the same toast, and
                        // the subtype is only logged.
                        Toast.makeText(context,"error connection",Toast.LENGTH_LONG).show();
                        NetworkResponse networkResponse = error.networkResponse;
                        if (networkResponse != null) {
                            Log.d("Volley", "Error. HTTP Status Code:"+networkResponse.statusCode);
                        }

                        if (error instanceof TimeoutError) {
                            Log.d("Volley", "TimeoutError");
                        }else if(error instanceof NoConnectionError){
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
        )
        {
            @Override
            protected Map<String, String> getParams()
            {
                // Volley reads these fields when it builds the request body, so they carry the
                // refs current at that moment.
                Map<String, String>  params = new HashMap<String, String>();
                params.put("calcPayTermRef", calcPayTermRef.toString());
                params.put("calcUserProjectRef", calcUserProjectRef.toString());
                params.put("memberRef", memberRef.toString());
                return params;
            }

        };
        // Queued under the "calCaraBayarInfo" tag in the application-wide request queue.
        BaseApplication.getInstance().addToRequestQueue(postRequest,"calCaraBayarInfo");
    }

}
