/*
 * Handles each incoming GCM push by asking a web service for the full message and turning its JSON
 * reply into a system notification whose tap opens a screen chosen by the reply's message type.
 * onMessageReceived reads the login flag, member reference and notification toggles from private
 * preferences into fields, and only for a logged-in user calls getGCMMessageInfoSvc. That method
 * queues a Volley POST, and its response listener copies the reply into instance fields and builds
 * the PendingIntent for the matching type. sendNotification attaches the pendingIntent field
 * rather than a parameter, so it has to run after a branch has set that field for the current
 * reply.
 */
package com.gartemex.adhipersadaproperty.gcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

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
import com.google.android.gms.gcm.GcmListenerService;
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.BaseApplication;
import com.gartemex.adhipersadaproperty.config.WebService;
import com.gartemex.adhipersadaproperty.view.event.ui.EventDetailActivity;
import com.gartemex.adhipersadaproperty.view.menuitem.ui.NotificationActivity;
import com.gartemex.adhipersadaproperty.view.news.ui.NewsDetailActivity;
import com.gartemex.adhipersadaproperty.view.project.ui.DownloadActivity;
import com.gartemex.adhipersadaproperty.view.project.ui.MyListingActivity;
import com.gartemex.adhipersadaproperty.view.project.ui.ProjectActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class GCMPushReceiverService extends GcmListenerService {
    public static final String TAG = "GCMPushReceiverService";

    /**
     * Keys under which reply values are put as Intent extras for the opened screens; the SCHADULE
     * constant holds the key "schedule".
     */
    public static final String CONTENT_REF = "contentRef";
    public static final String CONTENT_TYPE = "contentType";
    public static final String DBMASTER_REF = "dbMasterRef";
    public static final String LINK_DETAIL = "linkDetail";
    public static final String PROJECT_NAME = "projectName";
    public static final String PROJECT_REF = "projectRef";
    public static final String SCHADULE = "schedule";
    public static final String SYNOPSIS = "synopsis";
    public static final String TITLE = "title";

    /* Field */
    SharedPreferences sharedPreferences;
    /**
     * Name of the private preferences file that is read again on every push, so a change to the
     * login state or the toggles applies to the next message.
     */
    public static final String PREF_NAME = "pref";

    /**
     * Instance fields that hold the latest push and reply, not per-request values; a reply that
     * arrives later overwrites what an earlier one wrote.
     */
    String GCMMessageRef, contentRef, schedule, synopsis, txtTitle;
    int status;
    TextView title;
    HtmlTextView subTitle;
    PendingIntent pendingIntent;
    /**
     * Stored login flag, false when the key has never been written, so a push that arrives before
     * any login is ignored.
     */
    boolean state;
    /**
     * Notification toggles that default to true when unset; notificationNata decides whether every
     * type except approval is shown.
     */
    boolean notificationNata, notificationCobroke;
    String titleNotif, message, sendTime, nameChat, agencyCompanyRef, listingRef, gcmMessageTypeRef, listingTitle,
            imageCover, publishDate, titleNews, developerName, linkDetail, dbMasterRef, projectRef, titleEvent,
            projectName, linkPlaystore, memberRef;

    @Override
    public void onMessageReceived(String from, Bundle bundle) {
        // The "message" extra carries the reference that is sent to the server, not the text to
        // show; it is null when the push lacks that key.
        GCMMessageRef = bundle.getString("message");
        sharedPreferences = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        state = sharedPreferences.getBoolean("isLogin", false);
        // Null when no member reference is stored; it is sent as is in the request parameters.
        memberRef = sharedPreferences.getString("isMemberRef", null);
        notificationNata = sharedPreferences.getBoolean("isNotificationNata", true);
        notificationCobroke = sharedPreferences.getBoolean("isNotificationCobroke", true);

        // When the user is not logged in, the push is dropped without a request or notification.
        if (state){
            getGCMMessageInfoSvc();
        }

    }

    public void getGCMMessageInfoSvc() {
        // The response is handled asynchronously on the request queue, so the fields below are
        // written after this method has returned and are shared by every response; the message
        // reference is kept per request, as the next push may overwrite the field first.
        final String messageRef = GCMMessageRef;
        // POSTs to the URL from WebService, with the form body built by getParams below; the reply
        // arrives later through one of the two listeners.
        StringRequest request = new StringRequest(Request.Method.POST, WebService.getGCMMessageInfoSvc(), new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                try {
                    // Every getString or getInt below throws JSONException when its key is
                    // missing, so a reply that lacks any one of these fields, even one its type
                    // does not use, is dropped as a whole by the catch.
                    JSONObject json = new JSONObject(result);
                    Log.d("result save GCM Token", result + "--" + json.getInt("status") + "--" + json.getString("message"));
                    Log.d("response: ", result);
                    status = json.getInt("status");
                    titleNotif = json.getString("title");
                    message = json.getString("message");
                    sendTime = json.getString("sendTime");
                    // nameChat gets the same "title" value as titleNotif.
                    nameChat = json.getString("title");
                    gcmMessageTypeRef = json.getString("gcmMessageTypeRef");
                    contentRef = json.getString("contentRef");
                    schedule = json.getString("schedule");
                    titleEvent = json.getString("titleEvent");
                    linkDetail = json.getString("linkDetail");
                    agencyCompanyRef = json.getString("agencyCompanyRef");
                    imageCover = json.getString("imageCover");
                    listingRef = json.getString("listingRef");
                    listingTitle = json.getString("listingTitle");
                    contentRef = json.getString("contentRef");
                    publishDate = json.getString("publishDate");
                    titleNews = json.getString("titleNews");
                    developerName = json.getString("developerName");
                    dbMasterRef = json.getString("dbMasterRef");
                    projectRef = json.getString("projectRef");
                    projectName = json.getString("projectName");
                    linkPlaystore = json.getString("linkPlaystore");

                    Log.d("GCMPushReceiverService", listingRef + "-" + imageCover + "-" + agencyCompanyRef + "-" + listingTitle);


                    // This status is the "status" field inside the JSON body, not the HTTP code;
                    // any value other than 200 is only logged.
                    if (status == 200) {

                        // The type is compared with constants from WebService; a type that matches
                        // none of the branches leaves pendingIntent unchanged and shows nothing.
                        if (gcmMessageTypeRef.equals(WebService.notificationDowloadProject)) {
                            Intent intent = new Intent(GCMPushReceiverService.this, DownloadActivity.class);
                            intent.putExtra(PROJECT_REF, projectRef);
                            // Throws NumberFormatException if dbMasterRef is empty or not numeric;
                            // the catch below drops such a message like a malformed one.
                            intent.putExtra(DBMASTER_REF, Long.parseLong(dbMasterRef));
                            intent.putExtra(PROJECT_NAME, projectName);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // Request code 0 and a single notification id mean each new push
                            // replaces the pending intent and the visible notification of the
                            // previous one; FLAG_UPDATE_CURRENT puts the new push's extras in
                            // it. FLAG_ONE_SHOT lets the intent fire only once.
                            pendingIntent = PendingIntent.getActivity(GCMPushReceiverService.this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
                            if (notificationNata) {
                                sendNotification(titleNotif, message);
                            }
                        } else if (gcmMessageTypeRef.equals(WebService.notificationNews)) {
                            Intent intent = new Intent(GCMPushReceiverService.this, NewsDetailActivity.class);
                            intent.putExtra(CONTENT_REF, contentRef);
                            intent.putExtra("publishDate", publishDate);
                            intent.putExtra("developerName", developerName);
                            intent.putExtra(TITLE, titleNews);
                            intent.putExtra(LINK_DETAIL, linkDetail);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            pendingIntent = PendingIntent.getActivity(GCMPushReceiverService.this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
                            if (notificationNata) {
                                sendNotification(titleNotif, message);
                            }
                        } else if (gcmMessageTypeRef.equals(WebService.notificationNewProject)) {
                            // ProjectActivity and the next two screens get no extras from the
                            // reply, only the clear-top flag.
                            Intent intent = new Intent(GCMPushReceiverService.this, ProjectActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            pendingIntent = PendingIntent.getActivity(GCMPushReceiverService.this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
                            if (notificationNata) {
                                sendNotification(titleNotif, message);
                            }
                        } else if (gcmMessageTypeRef.equals(WebService.notificationGeneral)) {
                            Intent intent = new Intent(GCMPushReceiverService.this, NotificationActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            pendingIntent = PendingIntent.getActivity(GCMPushReceiverService.this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
                            if (notificationNata) {
                                sendNotification(titleNotif, message);
                            }
                        } else if (gcmMessageTypeRef.equals(WebService.notificationUpdate)) {
                            // Opens whatever the reply's linkPlaystore holds through ACTION_VIEW,
                            // so the system chooses which app handles the link.
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(linkPlaystore));
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            pendingIntent = PendingIntent.getActivity(GCMPushReceiverService.this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
                            if (notificationNata) {
                                sendNotification(titleNotif, message);
                            }
                        } else if (gcmMessageTypeRef.equals(WebService.notificationEventDetail)) {
                            Intent intent = new Intent(GCMPushReceiverService.this, EventDetailActivity.class);
                            intent.putExtra(CONTENT_REF, contentRef);
                            intent.putExtra(SCHADULE, schedule);
                            intent.putExtra(TITLE, titleEvent);
                            intent.putExtra(LINK_DETAIL, linkDetail);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            pendingIntent = PendingIntent.getActivity(GCMPushReceiverService.this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
                            if (notificationNata) {
                                sendNotification(titleNotif, message);
                            }
                        } else if (gcmMessageTypeRef.equals(WebService.notificationApprovalProject)) {
                            Intent intent = new Intent(GCMPushReceiverService.this, MyListingActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            pendingIntent = PendingIntent.getActivity(GCMPushReceiverService.this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
                            Log.d("sendnotif1 ", message);
                            sendNotification(titleNotif, message);
                        }
                    } else {
                        Log.d("getGCMMessage", "error");
                    }
                } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // networkResponse is null when no HTTP reply came back, such as on a timeout or
                // with no connection, so the status code is logged only for server replies.
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    Log.d("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
                }
                // In Volley, NoConnectionError is a subclass of NetworkError, so it has to be
                // tested before NetworkError or its toast branch could never run.
                if (error instanceof TimeoutError) {
                    // Only timeouts and missing connections show a toast to the user; the other
                    // error kinds are only logged.
                    Toast.makeText(GCMPushReceiverService.this, getResources().getString(R.string.time_out), Toast.LENGTH_LONG).show();
                    Log.d("Volley", "TimeoutError");
                } else if (error instanceof NoConnectionError) {
                    Toast.makeText(GCMPushReceiverService.this, getResources().getString(R.string.error_connection), Toast.LENGTH_LONG).show();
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("GCMMessageRef", messageRef);
                // memberRef is read from the field when the body is built, not captured like
                // messageRef, so a later push that reloads preferences can change it.
                params.put("memberRef", memberRef);
                return params;
            }
        };
        // Queued on the application's shared request queue; onMessageReceived returns before the
        // reply arrives.
        BaseApplication.getInstance().addToRequestQueue(request, "GCMMessage");
    }

    /**
     * Create and show a simple notification containing the received GCM message.
     * @param title notification title.
     * @param message GCM message received.
     */
    private void sendNotification(String title, String message) {
        Log.d("sendnotif2 ", message);
        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The launcher icon is decoded into a Bitmap because setLargeIcon needs a bitmap, while
        // setSmallIcon takes the resource id.
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(bitmap)
                .setContentTitle(title)
                .setContentText(Html.fromHtml(message))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(0, notificationBuilder.build());
    }

}
