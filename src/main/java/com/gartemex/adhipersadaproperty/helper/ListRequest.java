package com.gartemex.adhipersadaproperty.helper;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.BaseApplication;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A list the screen asks the server for: posts the form fields (name, value, ...) with the loader
 * showing, and hands the JSON array answer on as models of the type. A failed request shows the
 * connection error.
 */
public class ListRequest {

    public interface Done<T> {
        void onList(List<T> list);
    }

    public static <T> void post(final Activity activity, String url, final Class<T[]> type, final Done<T> done, String... fields) {
        final Map<String, String> params = new HashMap<>();
        for (int i = 0; i < fields.length; i += 2) {
            params.put(fields[i], fields[i + 1]);
        }
        LoadingBar.startLoader(activity);
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LoadingBar.stopLoader();
                done.onList(Arrays.asList(new Gson().fromJson(response, type)));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LoadingBar.stopLoader();
                Toast.makeText(activity, activity.getString(R.string.error_connection), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request, type.getSimpleName());
    }
}
