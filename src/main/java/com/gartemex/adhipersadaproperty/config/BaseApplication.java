/*
 * Sets up, once per process, the shared handles the app's networking goes through. onCreate stores
 * the instance and builds both Retrofit clients up front. The Volley queue is built only when the
 * first request is added. Screens and helpers reach all of this through getInstance() or by
 * casting getApplication().
 */
package com.gartemex.adhipersadaproperty.config;

import android.app.Application;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The application object: one Volley queue and one Retrofit client per service, all built on
 * WebService's addresses.
 */
public class BaseApplication extends Application {
    /**
     * Stays null until onCreate runs, so getInstance() gives null before then.
     */
    private static BaseApplication instance;
    private RequestQueue requestQueue;
    private ServiceRetrofit networkService;
    private ServiceRetrofitProject networkServiceProject;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        networkService = new ServiceRetrofit(WebService.URL);
        networkServiceProject = new ServiceRetrofitProject(WebService.URL_PROJECT);
    }

    public static synchronized BaseApplication getInstance() {
        return instance;
    }

    /**
     * Built on the application context, so the queue is not tied to any one screen's lifetime.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * The tag groups requests by caller; ListRequest, for example, passes the simple name of the
     * model array type.
     */
    public <T> void addToRequestQueue(Request<T> request, String tag) {
        request.setTag(tag);
        getRequestQueue().add(request);
    }

    public ServiceRetrofit getNetworkService() {
        return networkService;
    }

    public ServiceRetrofitProject getNetworkServiceProject() {
        return networkServiceProject;
    }

    public static void showLog(String tag, String msg) {
        Log.d(tag, msg);
    }
}
