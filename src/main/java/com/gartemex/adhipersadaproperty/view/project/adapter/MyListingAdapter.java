/*
 * Shows the signed-in member's listed projects and lets a project be removed through a
 * confirmation dialog. Each bind re-reads the login flag and member reference from the "pref"
 * SharedPreferences. It fills in the project name, location and sub-location and loads a
 * full-width image. Choosing Yes removes the item from the local list right away and posts an
 * unsubscribe request through Volley. When the server answers with status 200, the hosting
 * activity is finished and MyListingActivity is started again.
 */
package com.gartemex.adhipersadaproperty.view.project.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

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
import com.gartemex.adhipersadaproperty.view.project.model.ProjectModel2;
import com.gartemex.adhipersadaproperty.view.project.ui.MyListingActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyListingAdapter extends BaseAdapter {

    public final static String PREF_NAME = "pref";
    /**
     * Set from the clicked item when the remove button is pressed, then passed to unSubscribe as
     * arguments.
     */
    String dbMasterRef;
    String projectRef;
    /**
     * Read from preferences on every bind and sent as the memberRef parameter. It is null when the
     * key is absent.
     */
    String memberRef;
    SharedPreferences sharedPreferences;
    private List<ProjectModel2> list;
    private Context context;
    private ListProjectHolder holder;
    private Display display;
    private boolean state;
    /**
     * Refers to this adapter so that the anonymous Volley listener, where "this" is the listener,
     * can still call notifyDataSetChanged on it.
     */
    private MyListingAdapter adapter;

    public MyListingAdapter(Context context, List<ProjectModel2> list, Display display) {
        this.context = context;
        this.list = list;
        this.display = display;
        this.adapter = this;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The preferences are read on every bind, so a login change shows up the next time a row
        // is drawn.
        sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        state = sharedPreferences.getBoolean("isLogin", false);
        memberRef = sharedPreferences.getString("isMemberRef", null);

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_mylisting, null);
            holder = new ListProjectHolder();
            holder.projectName = (TextView) convertView.findViewById(R.id.projectName);
            holder.locationName = (TextView) convertView.findViewById(R.id.locationName);
            holder.subLocationName = (TextView) convertView.findViewById(R.id.subLocationName);
            holder.projectImg = (ImageView) convertView.findViewById(R.id.imgProject);
            holder.btn_remove = (ImageView) convertView.findViewById(R.id.btnRemove);
            // The listener is attached only when a row is first inflated and stays with that view
            // through recycling. For that reason it looks up its item through the view's tag, not
            // through the captured position.
            holder.btn_remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // the row may have been recycled, so use the position it currently shows
                    final int clickedPosition = (Integer) view.getTag();

                    dbMasterRef = String.valueOf(list.get(clickedPosition).getDbMasterRef());
                    projectRef = list.get(clickedPosition).getProjectRef();

                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
                    alertDialog.setMessage(R.string.UnSubscribe);

                    alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The request is sent before the local removal, but it runs
                            // asynchronously. The row therefore disappears immediately, whether or
                            // not the server later reports success.
                            unSubscribe(dbMasterRef, projectRef);
                            // Removing shifts later items down by one. Rebinding through
                            // notifyDataSetChanged resets each button's tag to its new position.
                            list.remove(clickedPosition);
                            notifyDataSetChanged();
                            notifyDataSetInvalidated();
                        }
                    });

                    alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });

                    alertDialog.create().show();
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (ListProjectHolder) convertView.getTag();
        }
        // Set outside the inflate branch so a recycled row's button always carries the position it
        // currently shows.
        holder.btn_remove.setTag(position);

        final ProjectModel2 projectModel = list.get(position);
        holder.projectName.setText(projectModel.getProjectName().toUpperCase());
        holder.locationName.setText(projectModel.getLocationName());
        holder.subLocationName.setText(projectModel.getSubLocationName());

        Point size = new Point();
        display.getSize(size);
        // Unlike the category and cluster tiles, this image spans the full display width.
        Integer width = size.x;
        Integer height = (int) (width / 1.233333333333333);
        // For a 1080 px display this gives 875.675…; the height above truncates it to 875, while
        // the log also prints Math.round as 876.
        double numDouble = width / 1.233333333333333;
        Log.d("screen width", numDouble + "--" + Math.round(numDouble));
        ViewGroup.LayoutParams params = holder.projectImg.getLayoutParams();
        params.width = width;
        params.height = height;
        holder.projectImg.setLayoutParams(params);
        holder.projectImg.requestLayout();
        Glide.with(context).load(projectModel.getImage()).into(holder.projectImg);

        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class ListProjectHolder {
        TextView projectName;
        TextView locationName;
        TextView subLocationName;
        ImageView projectImg;
        ImageView btn_remove;
    }

    /**
     * Posts to WebService.unSubscribeProject() with memberRef, dbMasterRef and projectRef as form
     * parameters, and reports the outcome with a toast.
     */
    public void unSubscribe(final String dbMasterRef, final String projectRef) {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, WebService.unSubscribeProject(), new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                Log.d("getListAutoComplite", "" + response.toString());
                try {
                    // The response must be a JSON object holding an int "status" and a string
                    // "message". A missing key or malformed body raises JSONException, which shows
                    // the generic error toast.
                    JSONObject jsonObject = new JSONObject(response);
                    Log.d("result detail project", response);
                    int status = jsonObject.getInt("status");
                    String message = jsonObject.getString("message");
                    if (status == 200) {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                        // The cast assumes the adapter was built with an Activity context; a
                        // different Context would throw ClassCastException here. The current
                        // screen is finished and MyListingActivity started again, so the list
                        // reloads from scratch.
                        Intent intent = new Intent(context, MyListingActivity.class);
                        ((Activity) context).finish();
                        adapter.notifyDataSetChanged();
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context, context.getResources().getString(R.string.error_response), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Stops the shared loading indicator on failure, then logs the HTTP status when
                // one exists and the Volley error subclass.
                LoadingBar.stopLoader();
                Toast.makeText(context, context.getResources().getString(R.string.error_connection), Toast.LENGTH_LONG).show();
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    Log.d("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
                }

                if (error instanceof TimeoutError) {
                    Log.d("Volley", "TimeoutError");
                } else if (error instanceof NoConnectionError) {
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
                Map<String, String> maps = new HashMap<>();
                // dbMasterRef and projectRef here are the method's final parameters, which shadow
                // the fields; memberRef is the field read during the last bind.
                maps.put("memberRef", memberRef);
                maps.put("dbMasterRef", dbMasterRef.toString());
                maps.put("projectRef", projectRef.toString());
                return maps;
            }
        };
        // The request is queued through the application-wide queue under the tag "project".
        BaseApplication.getInstance().addToRequestQueue(stringRequest, "project");
    }

}
