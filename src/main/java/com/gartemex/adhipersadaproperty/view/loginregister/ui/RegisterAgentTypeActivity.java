/*
 * Lets a new user, whose sign-up details arrive as intent extras, pick an agent type from a list
 * the server returns, then either move on to another registration screen or register straight
 * away. onCreate copies the extras into fields, binds the list view to an adapter over
 * listAgentType and requests the member types; the response fills that shared list and refreshes
 * the adapter. A tap records the chosen type and branches on its list position: two positions save
 * the sign-up values to the "pref" preferences and open further screens, one asks for terms
 * consent and posts a sales-agent registration. Agency and sales registration replies carry a
 * status inside the JSON body: 200 and 500 store login values in the same preferences and leave
 * this screen, 201 returns to a profile step. Every network call starts a loading bar that each of
 * its callbacks stops before doing anything else.
 */
package com.gartemex.adhipersadaproperty.view.loginregister.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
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
import com.gartemex.adhipersadaproperty.helper.MyTextViewLatoReguler;
import com.gartemex.adhipersadaproperty.view.before_login.ui.LaunchActivity;
import com.gartemex.adhipersadaproperty.view.loginregister.adapter.AgenTypeAdapter;
import com.gartemex.adhipersadaproperty.view.loginregister.model.AgenTypeModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterAgentTypeActivity extends AppCompatActivity {
    /**
     * Key names for preferences and extras; the code below writes the same strings as literals
     * ("pref", "email", "mobile", "message", "statusGoogleSignIn") rather than through these
     * constants, so editing a constant does not change what is read or written here.
     */
    public static final String PREF_NAME = "pref";
    public static final String MOBILE = "mobile";
    public static final String EMAIL = "email";
    public static final String MESSAGE = "message";
    public static final String AGENTY_TYPE = "agentType";
    public static final String AGENTY_TYPE_NAME = "agentTypeName";
    public static final String STATUS_GOOGLE_SIGN_IN = "statusGoogleSignIn";
    private ListView listView;
    /**
     * Shared by reference with the adapter built in onCreate: entries are appended here and the
     * adapter is then told to redraw, so a list-view position is a direct index into this list.
     */
    private List<AgenTypeModel> listAgentType = new ArrayList<>();
    ProgressDialog progressDialog;
    SharedPreferences sharedPreferences;

    private AgenTypeAdapter adapter;
    /**
     * Sign-up values copied from the launching intent in onCreate, plus the type picked in the
     * list; the registration requests read them inside getParams when Volley builds the body, so
     * they must be set before a request is queued.
     */
    String fullname,phone,email,password,birthDate,message,agentType,agentTypeName,statusGoogleSignIn;
    private AlertDialog alertDialog ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register_agent_type);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The title is a custom view inside the toolbar layout, not the action bar's own title.
        MyTextViewLatoReguler title = (MyTextViewLatoReguler) toolbar.findViewById(R.id.title);
        title.setText(getResources().getString(R.string.title_register_agent_type));

        String fontPath = "fonts/Lato-Regular.ttf";
        Typeface typeface = Typeface.createFromAsset(getAssets(), fontPath);
        setSupportActionBar(toolbar);
        // The custom title set above already shows the text, so the built-in title is hidden to
        // avoid showing it twice; the up arrow is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Intent intent = getIntent();
        fullname = intent.getStringExtra("fullname");
        // This extra is read under the key brithDate, so the launching screen must use that exact
        // spelling or birthDate stays null.
        birthDate = intent.getStringExtra("brithDate");
        phone = intent.getStringExtra("phone");
        email = intent.getStringExtra("email");
        password = intent.getStringExtra("password");
        // Passed through unchanged: it is sent as the status parameter of the agency and sales
        // registrations and stored by saveSignUpData.
        statusGoogleSignIn = intent.getStringExtra("statusGoogleSignIn");
        Log.d("statusGoogleSignIn",""+statusGoogleSignIn);
        listView = (ListView) findViewById(R.id.list_agent_type);
        adapter = new AgenTypeAdapter(RegisterAgentTypeActivity.this, listAgentType);
        // The adapter is attached before the list has any entries; it shows nothing until the
        // member-type response arrives.
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // The position indexes listAgentType directly because the adapter wraps this same
                // list; both fields are overwritten on every tap, even one whose dialog is then
                // declined, so they hold the last tapped entry.
                agentType=listAgentType.get(position).getMemberType();
                agentTypeName=listAgentType.get(position).getMemberTypeName();

                // The branch is chosen by list position, not by the memberType value, so the route
                // depends on the order the server returns the types: with three entries, the
                // second always gets the confirmation dialog whatever its type is. A tap on
                // position 3 or later only updates agentType and agentTypeName.
                switch (position) {
                    case 0:
                        // Agency: the company lookup screen, with the sign-up values stored as for in-house
                        saveSignUpData();
                        startActivity(new Intent(RegisterAgentTypeActivity.this, RegisterPropertyAgencyActivity.class));
                        break;
                    case 1:
                        AlertDialog.Builder builder = new AlertDialog.Builder(RegisterAgentTypeActivity.this, R.style.AlertDialogTheme);
                        // The question names the tapped type through agentTypeName, so the user
                        // sees which entry they are confirming.
                        builder.setMessage("Apakah anda "+agentTypeName+" ? \n \n \nDengan mengklik tombol “Ya”, saya setuju dengan Syarat & Ketentuan yang berlaku");
                        builder.setPositiveButton(
                                "Ya",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Ya is the one button here that starts the sales-agent
                                        // registration; nothing is saved to preferences on this
                                        // path because registerFinish reads the fields directly.
                                        registerFinish();
                                    }
                                });
                        builder.setNegativeButton(
                                "Tidak",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Returning lets AlertDialog's default button handling
                                        // close the dialog; the chosen type stays in the fields
                                        // and no request is made.
                                        return;
                                    }
                                });
                        builder.setNeutralButton(
                                "Syarat & Ketentuan",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,int which) {
                                        // Opening the terms screen also closes this dialog, so the
                                        // user must tap the list entry again to confirm.
                                        startActivity(new Intent(RegisterAgentTypeActivity.this, RegisterTermActivity.class));
                                    }
                                });
                        builder.create().show();
                        break;
                    case 2:
                        Intent gotoRegisterStepInhouse = new Intent(RegisterAgentTypeActivity.this,RegisterInhouseActivity.class);
                        // The values are saved before the next screen starts, since that screen
                        // reads them from preferences rather than from extras.
                        saveSignUpData();
                        startActivity(gotoRegisterStepInhouse);
                        break;
                }
            }
        });

        // Called last so the adapter already exists when the response handler calls
        // notifyDataSetChanged on it.
        requestMemberType();
    }

    /** Asks for a company name and registers the agency with it (registerFinishAgen). */
    private void insertCompanyName() {
        AlertDialog.Builder builderAlert = new AlertDialog.Builder(RegisterAgentTypeActivity.this, R.style.AlertDialogTheme);
        // Inflated with no parent because the dialog supplies its own container once setView
        // attaches it.
        final View dialogView = getLayoutInflater().inflate(R.layout.dialog_insert_company_code2, null);
        builderAlert.setView(dialogView);
        final EditText companyName = (EditText) dialogView.findViewById(R.id.edt_company_code2);
        builderAlert.setMessage("Masukan Company Name");
        // These empty listeners only make the builder create both buttons; the positive one gets
        // its real handler after the dialog is shown.
        builderAlert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builderAlert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        // getButton returns the button only after show(), so the dialog has to be shown before its
        // positive handler can be replaced.
        alertDialog = builderAlert.create();
        alertDialog.show();
        // Replace the positive button handler so the dialog stays open while the field is empty
        Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty string is rejected: a name of a single space passes the check and
                // is sent as typed.
                if (!companyName.getText().toString().isEmpty()) {
                    // A second dialog opens on top for terms consent; the company-name dialog
                    // stays open beneath it whichever button is tapped.
                    AlertDialog.Builder builderInner = new AlertDialog.Builder(RegisterAgentTypeActivity.this,R.style.AlertDialogTheme);
                    builderInner.setMessage("Dengan mengklik tombol “Ya”, saya setuju dengan Syarat & Ketentuan yang berlaku");
                    builderInner.setPositiveButton(
                            "Ya",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // The text is read at the moment Ya is tapped, so any edit
                                    // made while the consent dialog was up is what gets sent.
                                    String companyNameString = companyName.getText().toString();
                                    registerFinishAgen(companyNameString);
                                    }
                            });
                    builderInner.setNegativeButton(
                            "Tidak",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    return;
                                }
                            });
                    builderInner.setNeutralButton(
                            "Syarat & Ketentuan",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,int which) {
                                    startActivity(new Intent(RegisterAgentTypeActivity.this, RegisterTermActivity.class));
                                }
                            });
                    builderInner.create().show();
                }else{
                    // setError marks the field and keeps the dialog open, because this handler
                    // replaced the default one that would have closed it.
                    companyName.setError("Tidak Boleh Kosong");
                }
            }
        });



    }

    /** Keeps the sign-up values for the next registration screen, which reads them from prefs. */
    private void saveSignUpData() {
        // commit writes synchronously and returns only after the values are stored, so they are in
        // place before the click handler starts the next screen.
        SharedPreferences.Editor editor = getSharedPreferences("pref", MODE_PRIVATE).edit();
        // These keys use an is prefix with lower-case names; preference keys are case-sensitive,
        // so isemail here and isEmail written after registration are two separate entries.
        // statusGoogleSignIn is stored without the prefix.
        editor.putString("isfullname",fullname);
        editor.putString("isbirthDate", birthDate);
        editor.putString("isphone", phone);
        editor.putString("isemail", email);
        editor.putString("ispassword", password);
        editor.putString("isagentType", agentType);
        editor.putString("isagentTypeName", agentTypeName);
        editor.putString("statusGoogleSignIn", statusGoogleSignIn);
        editor.commit();
    }

    /**
     * Posts the agency registration with the typed company name and blank values for the other
     * company fields; the reply is handled like the sales registration, except that a 200 also
     * blanks the saved sign-up copy.
     */
    private void registerFinishAgen(String companyNameString) {
        LoadingBar.startLoader(RegisterAgentTypeActivity.this);
        StringRequest strReq = new StringRequest(Request.Method.POST,
                WebService.getRegisterAgency(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Stopped before parsing so the loader also goes away when the body is not valid
                // JSON and the catch below runs.
                LoadingBar.stopLoader();
                try {
                    JSONObject jObj = new JSONObject(response);
                    Log.d("result ", response);
                    // The status is read from the JSON body, separate from the HTTP code; a body
                    // without it throws and shows the error toast. A status other than 200, 201 or
                    // 500 matches no branch, so the loader is gone and nothing else happens.
                    int status = jObj.getInt("status");
                    if (status == 200) {
                        message = jObj.getString("message");

                        //data
                        String memberRef = jObj.getJSONObject("data").getString("memberRef");
                        String username = jObj.getJSONObject("data").getString("username");
                        String fullName = jObj.getJSONObject("data").getString("fullName");
                        String memberType = jObj.getJSONObject("data").getString("memberType");
                        String memberTypeCode = jObj.getJSONObject("data").getString("memberTypeCode");

                        SharedPreferences.Editor editor = getSharedPreferences("pref", MODE_PRIVATE).edit();
                        // Blanks the sign-up copy saveSignUpData wrote, so it does not linger
                        // after a successful registration; the statusGoogleSignIn key is left as
                        // it was.
                        editor.putString("isfullname", "");
                        editor.putString("isbirthDate", "");
                        editor.putString("isphone", "");
                        editor.putString("isemail", "");
                        editor.putString("ispassword", "");
                        editor.putString("isagentType", "");
                        editor.putString("isagentTypeName", "");
                        // isLogin and the is-prefixed member values are the session record; the
                        // 500 branch and registerFinish write the same set of keys.
                        editor.putBoolean("isLogin", true);
                        editor.putString("isMemberRef", memberRef);
                        editor.putString("isEmail", username);
                        editor.putString("isName", fullName);
                        editor.putString("isMemberType", memberType);
                        editor.putString("isMemberTypeCode", memberTypeCode);
                        editor.commit();

                        Intent intent = new Intent(RegisterAgentTypeActivity.this, RegisterFinishActivity.class);
                        intent.putExtra("email",username);
                        // NEW_TASK with CLEAR_TOP starts the finish screen so that, if it is
                        // already in the back stack, the screens above it are removed.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    } else if (status == 201) {

                        // Status 201 goes back to a profile step, passing the email and phone this
                        // screen received rather than values from the reply, together with the
                        // server's message; nothing is written to preferences.
                        message = jObj.getString("message");

                        Intent createprofile = new Intent(RegisterAgentTypeActivity.this, RegisterStepOneActivity.class);
                        createprofile.putExtra("email",email);
                        createprofile.putExtra("mobile",phone);
                        createprofile.putExtra("message",message);

                        startActivity(createprofile);
                        finish();
                    }else if (status == 500) {
                        // Status 500 is handled as a sign-in too: the same login values are
                        // stored, without blanking the sign-up copy as the 200 branch does, and
                        // the app goes to the launch screen.
                        message = jObj.getString("message");

                        //data
                        String memberRef = jObj.getJSONObject("data").getString("memberRef");
                        String username = jObj.getJSONObject("data").getString("username");
                        String fullName = jObj.getJSONObject("data").getString("fullName");
                        String memberType = jObj.getJSONObject("data").getString("memberType");
                        String memberTypeCode = jObj.getJSONObject("data").getString("memberTypeCode");

                        SharedPreferences.Editor editor = getSharedPreferences("pref", MODE_PRIVATE).edit();
                        editor.putBoolean("isLogin", true);
                        editor.putString("isMemberRef", memberRef);
                        editor.putString("isEmail", username);
                        editor.putString("isName", fullName);
                        editor.putString("isMemberType", memberType);
                        editor.putString("isMemberTypeCode", memberTypeCode);
                        editor.commit();

                        Intent intent = new Intent(RegisterAgentTypeActivity.this, LaunchActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

                        // finish only asks for the activity to close, so the startActivity call on
                        // the next line still runs.
                        finish();
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    // A malformed body, or one missing a field read above, ends here with a
                    // generic error toast and no navigation.
                    e.printStackTrace();
                    Toast.makeText(RegisterAgentTypeActivity.this, getString(R.string.error_response), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LoadingBar.stopLoader();
                // networkResponse is null when no HTTP reply arrived, as with a timeout or no
                // connection, so the status code is logged only when present.
                NetworkResponse response = error.networkResponse;
                if (response != null) {
                    Log.d("Volley", "Error. HTTP Status Code:" + response.statusCode);
                }

                // Only timeouts and missing connections produce a toast; the other error kinds
                // below are logged and the user sees just the loader disappear.
                if (error instanceof TimeoutError) {
                    Toast.makeText(RegisterAgentTypeActivity.this,getString(R.string.time_out), Toast.LENGTH_LONG).show();
                    Log.d("Volley", "TimeoutError");
                } else if (error instanceof NoConnectionError) {
                    Toast.makeText(RegisterAgentTypeActivity.this,getString(R.string.error_connection), Toast.LENGTH_LONG).show();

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
                params.put("fullname", fullname);
                params.put("username", email);
                params.put("mobile", phone);
                params.put("agentType", agentType);
                params.put("password", password);
                params.put("birthDate", birthDate);
                params.put("companyName", companyNameString);
                // The remaining company fields are sent as empty strings; the company name is the
                // only one the user supplies on this path.
                params.put("principleName", "");
                params.put("companyPhone", "");
                params.put("companyMobile", "");
                params.put("companyAddress", "");
                params.put("agencyCompanyRef", "");
                params.put("status", statusGoogleSignIn);
                // This request sends its own projectCode value, while the member-type and sales
                // requests send "1".
                params.put("projectCode", "1#SP");
                return params;
            }
        };

        // Adding request to request queue
        BaseApplication.getInstance().addToRequestQueue(strReq, "registerAgency");
    }
    /**
     * Fetches the member types shown in the list; the reply is handed to generateListMemberType,
     * which fills the shared list.
     */
    public void requestMemberType() {
        LoadingBar.startLoader(RegisterAgentTypeActivity.this);
        StringRequest strReq = new StringRequest(Request.Method.POST,
                WebService.getMemberType(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LoadingBar.stopLoader();
                try {
                    // The body must be a top-level JSON array; an object or an error page fails to
                    // parse and shows the error toast, leaving the list empty.
                    JSONArray jsonArray = new JSONArray(response);
                    generateListMemberType(jsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(RegisterAgentTypeActivity.this, getString(R.string.error_response), Toast.LENGTH_LONG).show();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LoadingBar.stopLoader();
                // Every failure other than a timeout is reported to the user as a connection
                // error.
                Toast.makeText(RegisterAgentTypeActivity.this, getString(error instanceof TimeoutError ? R.string.time_out : R.string.error_connection), Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("projectCode", "1");
                return params;
            }
        };
        // Adding request to request queue
        BaseApplication.getInstance().addToRequestQueue(strReq, "getMemberType");

    }

    /**
     * Turns each array entry into an AgenTypeModel and appends it to listAgentType, then refreshes
     * the list view once.
     */
    private void generateListMemberType(JSONArray response) {
        // An empty array skips the loop; the adapter is still refreshed, so the list simply stays
        // empty.
        for (int i = 0; i < response.length(); i++) {
            try {
                JSONObject jsonObject = response.getJSONObject(i);
                AgenTypeModel agenModel = new AgenTypeModel();
                agenModel.setMemberType(jsonObject.getString("memberType"));
                agenModel.setMemberTypeName(jsonObject.getString("memberTypeName"));
                // Entries are appended to whatever the list already holds; it is not cleared here,
                // so a second response would add a second copy of each type.
                listAgentType.add(agenModel);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // One refresh after the loop redraws the list with all entries added.
        adapter.notifyDataSetChanged();
    }

    /**
     * Posts the sales-agent registration from the stored fields with no company data; it runs
     * after the user confirms in the position-1 dialog.
     */
    private void registerFinish() {
        LoadingBar.startLoader(RegisterAgentTypeActivity.this);
        StringRequest strReq = new StringRequest(Request.Method.POST,
                WebService.getRegisterSalesAgent(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LoadingBar.stopLoader();
                try {
                    JSONObject jObj = new JSONObject(response);
                    Log.d("result register", response);
                    int status = jObj.getInt("status");
                    // This branch leaves any sign-up copy in preferences as it is; the position-1
                    // tap path does not write one.
                    if (status == 200) {
                        message = jObj.getString("message");

                        //data
                        String memberRef = jObj.getJSONObject("data").getString("memberRef");
                        String username = jObj.getJSONObject("data").getString("username");
                        String fullName = jObj.getJSONObject("data").getString("fullName");
                        String memberType = jObj.getJSONObject("data").getString("memberType");
                        String memberTypeCode = jObj.getJSONObject("data").getString("memberTypeCode");


                        SharedPreferences.Editor editor = getSharedPreferences("pref", MODE_PRIVATE).edit();
                        editor.putBoolean("isLogin", true);
                        editor.putString("isMemberRef", memberRef);
                        editor.putString("isEmail", username);
                        editor.putString("isName", fullName);
                        editor.putString("isMemberType", memberType);
                        editor.putString("isMemberTypeCode", memberTypeCode);
                        editor.commit();

                        Intent intent = new Intent(RegisterAgentTypeActivity.this, RegisterFinishActivity.class);
                        intent.putExtra("email",username);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    } else if (status == 500) {
                        message = jObj.getString("message");

                        //data
                        String memberRef = jObj.getJSONObject("data").getString("memberRef");
                        String username = jObj.getJSONObject("data").getString("username");
                        String fullName = jObj.getJSONObject("data").getString("fullName");
                        String memberType = jObj.getJSONObject("data").getString("memberType");
                        String memberTypeCode = jObj.getJSONObject("data").getString("memberTypeCode");


                        SharedPreferences.Editor editor = getSharedPreferences("pref", MODE_PRIVATE).edit();
                        editor.putBoolean("isLogin", true);
                        editor.putString("isMemberRef", memberRef);
                        editor.putString("isEmail", username);
                        editor.putString("isName", fullName);
                        editor.putString("isMemberType", memberType);
                        editor.putString("isMemberTypeCode", memberTypeCode);
                        editor.commit();

                        Intent intent = new Intent(RegisterAgentTypeActivity.this, LaunchActivity.class);
                        // setFlags replaces any earlier flags, and CLEAR_TASK empties the whole
                        // task before the launch screen starts, unlike CLEAR_TOP in the branch
                        // above.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    } else if (status == 201) {
                        // Status 201 sends the user to the profile step with the email and phone
                        // this screen received and the server's message, without storing anything.
                        message = jObj.getString("message");

                        Intent createprofile = new Intent(RegisterAgentTypeActivity.this, RegisterStepOneActivity.class);
                        createprofile.putExtra("email",email);
                        createprofile.putExtra("mobile",phone);
                        createprofile.putExtra("message",message);
                        startActivity(createprofile);
                        finish();
                    }

                } catch (JSONException e) {
                    // A missing field in any branch lands here and shows the generic error toast,
                    // with the user left on this screen.
                    e.printStackTrace();
                    Toast.makeText(RegisterAgentTypeActivity.this, getString(R.string.error_response), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LoadingBar.stopLoader();
                NetworkResponse response = error.networkResponse;
                if (response != null) {
                    Log.d("Volley", "Error. HTTP Status Code:" + response.statusCode);
                }

                if (error instanceof TimeoutError) {
                    Toast.makeText(RegisterAgentTypeActivity.this,getString(R.string.time_out), Toast.LENGTH_LONG).show();

                    Log.d("Volley", "TimeoutError");
                } else if (error instanceof NoConnectionError) {
                    Toast.makeText(RegisterAgentTypeActivity.this,getString(R.string.error_connection), Toast.LENGTH_LONG).show();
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
            // Unlike the agency request, no company fields are sent; statusGoogleSignIn goes out
            // as the status parameter.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("fullname", fullname);
                params.put("username", email);
                params.put("mobile", phone);
                params.put("agentType", agentType);
                params.put("password", password);
                params.put("birthDate", birthDate);
                params.put("status", statusGoogleSignIn);
                params.put("projectCode", "1");
                return params;
            }
        };

        // Adding request to request queue
        BaseApplication.getInstance().addToRequestQueue(strReq, "registerSales");
    }

    /**
     * Posts a customer registration from the stored fields, without agentType or the status
     * parameter, and reports any non-200 reply with the server's own message.
     */
    private void registerCustomerFinish() {
        LoadingBar.startLoader(RegisterAgentTypeActivity.this);
        StringRequest strReq = new StringRequest(Request.Method.POST,
                WebService.getSaveRegisterCustomerSvc(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LoadingBar.stopLoader();
                try {
                    JSONObject jObj = new JSONObject(response);
                    // The message is read before the status, so a reply lacking it throws even
                    // when the status is 200 and ends in the JSON error toast.
                    String responseMessage = jObj.getString("message");
                    Log.d("result register", response);
                    int code = jObj.getInt("status");
                    // Only code 200 signs the user in and opens the finish screen; every other
                    // code falls to the toast below.
                    if (code == 200) {

                        //data
                        String memberRef = jObj.getJSONObject("data").getString("memberRef");
                        String username = jObj.getJSONObject("data").getString("username");
                        String fullName = jObj.getJSONObject("data").getString("fullName");
                        String memberType = jObj.getJSONObject("data").getString("memberType");
                        String memberTypeCode = jObj.getJSONObject("data").getString("memberTypeCode");

                        SharedPreferences.Editor editor = getSharedPreferences("pref", MODE_PRIVATE).edit();
                        editor.putBoolean("isLogin", true);
                        editor.putString("isMemberRef", memberRef);
                        editor.putString("isEmail", username);
                        editor.putString("isName", fullName);
                        editor.putString("isMemberType", memberType);
                        editor.putString("isMemberTypeCode", memberTypeCode);
                        editor.commit();

                        Intent intent = new Intent(RegisterAgentTypeActivity.this, RegisterFinishActivity.class);
                        intent.putExtra("email",username);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    } else {
                        // Non-200 replies show the server's message text unchanged and keep the
                        // user on this screen.
                        Toast.makeText(getApplicationContext(), responseMessage,Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                    // Unlike the other requests, the parse error toast includes the exception's
                    // own message.
                    Toast.makeText(getApplicationContext(),
                            "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LoadingBar.stopLoader();
                NetworkResponse response = error.networkResponse;
                if (response != null) {
                    Log.d("Volley", "Error. HTTP Status Code:" + response.statusCode);
                }

                if (error instanceof TimeoutError) {
                    Toast.makeText(RegisterAgentTypeActivity.this,getString(R.string.time_out), Toast.LENGTH_LONG).show();

                    Log.d("Volley", "TimeoutError");
                } else if (error instanceof NoConnectionError) {
                    Toast.makeText(RegisterAgentTypeActivity.this,getString(R.string.error_connection), Toast.LENGTH_LONG).show();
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
                params.put("fullname", fullname);
                params.put("username", email);
                params.put("mobile", phone);
                params.put("password", password);
                params.put("birthDate", birthDate);
                params.put("projectCode", "1");
                // projectPsRef is sent as "0" on every customer registration.
                params.put("projectPsRef", "0");
                return params;
            }
        };

        // Adding request to request queue
        BaseApplication.getInstance().addToRequestQueue(strReq, "saveRegisterCustomer");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's up arrow is handled here; every other item goes to the superclass.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // The up arrow behaves like the back button and returns to the previous screen;
                // returning true marks the event as handled.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
