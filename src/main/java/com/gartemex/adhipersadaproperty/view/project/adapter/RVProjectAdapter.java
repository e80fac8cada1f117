/*
 * Shows a list of projects as cards in a RecyclerView and lets the user open a project or ask to
 * join it. onBindViewHolder fills each card from a ProjectModelNew, sizes the image to the screen
 * width and picks one status icon from the isJoin and isWaiting strings. Tapping the image saves
 * those two strings in the "pref" preferences and opens ProjectMenuActivity. Tapping the join icon
 * opens a member-code dialog, POSTs the request through the application's request queue and acts
 * on the JSON status code. The constructor's context must be an Activity, because it is cast to
 * Activity to start activities for a result and to recreate the screen.
 */
package com.gartemex.adhipersadaproperty.view.project.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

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
import com.gartemex.adhipersadaproperty.view.mainmenu.ui.MainMenuActivity;
import com.gartemex.adhipersadaproperty.view.project.model.ProjectModelNew;
import com.gartemex.adhipersadaproperty.view.project.ui.ValidateInhouseCode;
import com.gartemex.adhipersadaproperty.view.projectmenu.ui.ProjectMenuActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RVProjectAdapter extends  RecyclerView.Adapter<RVProjectAdapter.ProjectRequestHolder>{
    /**
     * Used only to read the screen width in pixels when sizing each card's image.
     */
    private Display display;
    Integer position =0;

    /**
     * Backing list, kept as given: getItemCount and onBindViewHolder index straight into it, so
     * changes to it need the usual RecyclerView notify calls to show up.
     */
    List<ProjectModelNew> projectModels;
    ProjectModelNew projectsModel;
    /**
     * Cast to Activity in the click and response handlers, so passing a non-Activity context fails
     * at the cast when a card is tapped or a join succeeds.
     */
    private Context context;
    /**
     * Name of the preferences file read for isLogin and isMemberRef and written with isWaiting and
     * isJoin.
     */
    public static final String PREF_NAME = "pref";
    /**
     * Holds one card's views plus per-card state. memberRef is refreshed on every bind, and the
     * dialog fields are replaced each time the join icon is tapped, so the callbacks always read
     * the latest dialog.
     */
    public static class ProjectRequestHolder extends RecyclerView.ViewHolder implements  View.OnClickListener {
        private String memberRef;
        private String dbMasterRef;
        private String projectRef;
        /**
         * Set from the dialog's text when OK is pressed; an empty string is allowed, since the
         * hint tells users without a Member ID to leave it blank.
         */
        private String memberCode = "";
        TextView projectName;
        TextView locationName;
        TextView subLocationName;
        ImageView projectImg;
        ImageView btnJoin;
        ImageView btnJoined;
        ImageView btnWaiting;
        SharedPreferences sharedPreferences;
        Context context;
        CardView cv;
        ProgressDialog progressDialog;
        EditText edtMemberCode;
        TextView txtTermMemberCode;
        AlertDialog alertDialogJoin;
        private boolean state;

        /**
         * Looks up the card's views by id in include_card_projectrequest; the context comes from
         * the item view rather than from the adapter.
         */
        ProjectRequestHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            cv = (CardView) itemView.findViewById(R.id.cv);
            projectName = (TextView) itemView.findViewById(R.id.projectName);
            locationName = (TextView) itemView.findViewById(R.id.locationName);
            subLocationName = (TextView) itemView.findViewById(R.id.subLocationName);
            projectImg = (ImageView) itemView.findViewById(R.id.imgProject);
            btnJoin = (ImageView) itemView.findViewById(R.id.btn_join);
            btnJoined = (ImageView) itemView.findViewById(R.id.btn_joined);
            btnWaiting = (ImageView) itemView.findViewById(R.id.btn_waiting);
        }

        @Override
        public void onClick(View v) {

        }
    }


    /**
     * The display is taken here, not looked up, so image sizing follows whatever display the
     * caller passes.
     */
    public RVProjectAdapter(Context context, List<ProjectModelNew> projectModel, Display display){
        this.context = context;
        this.display = display;
        this.projectModels = projectModel;
    }

    @Override
    public ProjectRequestHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.include_card_projectrequest, parent, false);
        return new ProjectRequestHolder(v);
    }



    @Override
    public void onBindViewHolder(final ProjectRequestHolder holder, final int i) {
        position = i + 1;
        // Preferences are read again on every bind, so a login or member change is picked up the
        // next time a card is bound; memberRef stays null if nothing was stored.
        holder.sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        holder.state = holder.sharedPreferences.getBoolean("isLogin", false);
        holder.memberRef = holder.sharedPreferences.getString("isMemberRef", null);
        final ProjectModelNew project = projectModels.get(i);

        holder.projectName.setText(project.getProjectName().toUpperCase());
        holder.locationName.setText(project.getLocationName());
        holder.subLocationName.setText(project.getSubLocationName());
        // Decision table: isJoin not "0" shows joined; isJoin "0" with isWaiting "1" shows
        // waiting; isJoin "0" with any other non-null isWaiting shows join; isJoin "0" with null
        // isWaiting shows no icon. Every branch sets all three icons because holders are recycled
        // and would otherwise keep the previous project's icon.
        if (project.getIsJoin().equals("0")) {
            if (project.getIsWaiting() != null) {
                if (project.getIsWaiting().equals("1")) {
                    holder.btnJoin.setVisibility(View.GONE);
                    holder.btnJoined.setVisibility(View.GONE);
                    holder.btnWaiting.setVisibility(View.VISIBLE);
                } else {
                    holder.btnJoin.setVisibility(View.VISIBLE);
                    holder.btnJoined.setVisibility(View.GONE);
                    holder.btnWaiting.setVisibility(View.GONE);
                }
            } else {
                holder.btnJoined.setVisibility(View.GONE);
                holder.btnJoin.setVisibility(View.GONE);
                holder.btnWaiting.setVisibility(View.GONE);
            }

        } else {
            holder.btnJoined.setVisibility(View.VISIBLE);
            holder.btnJoin.setVisibility(View.GONE);
            holder.btnWaiting.setVisibility(View.GONE);
        }

        // resize project image to screen width
        Point size = new Point();
        display.getSize(size);
        Integer width = size.x;
        // Keeps a fixed width-to-height ratio of about 1.2333. For a 1080-pixel width the height
        // is 875.68; intValue below truncates it to 875, while the log prints the rounded 876.
        Double height = (width/1.233333333333333);
        Log.d("screen width", height.toString()+"--"+Math.round(height));


        // The existing params object is changed in place and set back; requestLayout makes the
        // view measure again with the new size.
        final ViewGroup.LayoutParams lp = holder.projectImg.getLayoutParams();
        lp.width = width;
        lp.height = height.intValue();
        holder.projectImg.setLayoutParams(lp);
        holder.projectImg.requestLayout();

        //check if   Offline Mode
        if (MainMenuActivity.OFF_LINE_MODE) {
             // judge to load local photo
            holder.projectImg.setImageResource(R.drawable.ic_default_project1);
        } else {
            // normal photo loading
            Glide.with(context).load(project.getImage()).into(holder.projectImg);
        }

        holder.projectImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the project's identifiers and names to the menu screen, which is started
                // for a result with request code 1 so the hosting Activity can react when it
                // returns.
                Intent i = new Intent(context, ProjectMenuActivity.class);
                i.putExtra("projectRef", project.getProjectRef());
                i.putExtra("dbMasterRef", project.getDbMasterRef());
                i.putExtra("projectName", project.getProjectName());
                i.putExtra("locationName",project.getLocationName());
                i.putExtra("locationRef",project.getLocationRef());
                i.putExtra("sublocationName",project.getSubLocationName());
                i.putExtra("sublocationRef",project.getSublocationRef());


                //mengubah waiting jika ada perubahan status
                SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

                // commit writes synchronously, so both values are stored before the next screen
                // starts. A null isWaiting passed to putString removes that key rather than
                // storing a value.
                SharedPreferences.Editor e = pref.edit();
                e.putString("isWaiting", project.getIsWaiting());
                e.putString("isJoin",project.getIsJoin());
                e.commit();


                ((Activity) context).startActivityForResult(i, 1);
            }
        });


        holder.btnJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the member-code dialog from dialog_insert_member_code; its views are
                // stored on the holder so that the OK handler and the network callbacks read the
                // same field.
                AlertDialog.Builder builderJoin = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
                LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                // The parent is null because the dialog, not the card, takes ownership of this
                // view.
                View dialogView = layoutInflater.inflate(R.layout.dialog_insert_member_code, null);
                builderJoin.setView(dialogView);
                holder.edtMemberCode = (EditText) dialogView.findViewById(R.id.edt_member_code);
                holder.txtTermMemberCode = (TextView) dialogView.findViewById(R.id.txt_term_member_code);

                builderJoin.setMessage("Masukkan Member ID");
                holder.txtTermMemberCode.setText("Kosongkan jika tidak memiliki Member ID di "+project.getProjectName());
                // The empty listener only makes the OK button exist. Its real handler is attached
                // after show(), which keeps the dialog open on click so a 204 error can be shown
                // in the field.
                builderJoin.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                // Cancel keeps the default behaviour: the dialog closes without sending anything.
                builderJoin.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                holder.alertDialogJoin = builderJoin.create();
                // Back and outside taps cannot close the dialog; only Cancel or a success status
                // from the server does.
                holder.alertDialogJoin.setCancelable(false);
                holder.alertDialogJoin.show();
                // getButton returns the button only after show(), so this must follow show().
                Button okButton = holder.alertDialogJoin.getButton(AlertDialog.BUTTON_POSITIVE);
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        holder.memberCode = holder.edtMemberCode.getText().toString();
                        // Indeterminate progress shown until either the response or the error
                        // handler dismisses it.
                        holder.progressDialog = ProgressDialog.show(context, "", "Please Wait...", true);

                        // Form POST to the subscribe endpoint; the body comes from getParams
                        // below.
                        StringRequest stringRequest = new StringRequest(Request.Method.POST, WebService.subscribeProject(),
                                new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {

                                        // The progress dialog is dismissed first, so it closes
                                        // even when the body fails to parse as JSON.
                                        try {
                                            //menyembunyikan progress
                                            holder.progressDialog.dismiss();

                                            // Status handling: 200 and 203 close the dialog, toast
                                            // the message and recreate the Activity to reload the
                                            // list; 202 closes it and opens ValidateInhouseCode
                                            // with the same four values; 204 puts the message on
                                            // the field as an error and leaves the dialog open;
                                            // any other status only toasts. Parse failures are
                                            // logged and the dialog stays open.
                                            JSONObject jsonResponse = new JSONObject(response);
                                            int status = jsonResponse.getInt("status");
                                            String message = jsonResponse.getString("message");
                                            if (status == 200) {
                                                holder.alertDialogJoin.dismiss();
                                                Toast.makeText(context, message, Toast.LENGTH_LONG).show();

                                                ((Activity) context).recreate();

                                            } else if (status == 202) {
                                                holder.alertDialogJoin.dismiss();
                                                Intent i = new Intent(context, ValidateInhouseCode.class);
                                                i.putExtra("memberRef", holder.memberRef);
                                                i.putExtra("dbMasterRef", String.valueOf(project.getDbMasterRef()));
                                                i.putExtra("projectRef", project.getProjectRef());
                                                i.putExtra("memberCode", holder.edtMemberCode.getText().toString());
                                                context.startActivity(i);


                                            } else if (status == 203) {
                                                holder.alertDialogJoin.dismiss();
                                                Toast.makeText(context, message, Toast.LENGTH_LONG).show();

                                                ((Activity) context).recreate();
                                            } else if (status == 204) {

                                                holder.edtMemberCode.setError(message);


                                            } else {
                                                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                                            }
                                        } catch (JSONException e) {
                                            // JSON error
                                            e.printStackTrace();
                                        }
                                    }
                                }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {


                                // networkResponse is null when no HTTP reply arrived, for example
                                // on a timeout or no connection, hence the check before logging
                                // the code.
                                holder.progressDialog.dismiss();
                                NetworkResponse response = error.networkResponse;
                                if (response != null) {
                                    Log.d("Volley", "Error. HTTP Status Code:" + response.statusCode);
                                }

                                // Only timeouts and missing connections produce a toast; the other
                                // types are just logged. In every case the dialog stays open for a
                                // retry. NoConnectionError is a subclass of NetworkError in
                                // Volley, so it must be checked before NetworkError to get its own
                                // message.
                                if (error instanceof TimeoutError) {
                                    Toast.makeText(context, context.getResources().getString(R.string.time_out), Toast.LENGTH_LONG).show();
                                    Log.d("Volley", "TimeoutError");
                                } else if (error instanceof NoConnectionError) {
                                    Toast.makeText(context, context.getResources().getString(R.string.error_connection), Toast.LENGTH_LONG).show();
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
                                Map<String, String> params = new HashMap<>();
                                params.put("memberRef", holder.memberRef);
                                params.put("dbMasterRef", String.valueOf(project.getDbMasterRef()));
                                params.put("projectRef", project.getProjectRef());
                                params.put("memberCode", holder.edtMemberCode.getText().toString());
                                return params;
                            }
                        };
                        // Queued with the tag "project" on the shared queue that BaseApplication
                        // provides.
                        BaseApplication.getInstance().addToRequestQueue(stringRequest, "project");
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return projectModels.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

}
