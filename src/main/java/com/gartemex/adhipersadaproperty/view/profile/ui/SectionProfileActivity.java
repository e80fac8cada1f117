/*
 * Shows a list of profile sections for the signed-in member and opens an editor screen for the
 * section that is tapped. Each time the screen resumes, it reads the member identifiers from
 * shared preferences and posts memberRef to the member-info web service through Volley. It copies
 * the response's data fields into the instance fields. The click listener later puts those fields
 * into Intent extras, so a tap hands over whatever the latest successful response left there: null
 * before any response, or old values while a reload is still running. An extra "Change Personal
 * Code" entry opens a dialog that posts the typed code to a separate sync service.
 */
package com.gartemex.adhipersadaproperty.view.profile.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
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
import com.gartemex.adhipersadaproperty.view.mainmenu.ui.MainMenuActivity;
import com.gartemex.adhipersadaproperty.view.profile.adapter.SelectorAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SectionProfileActivity extends AppCompatActivity {
    /**
     * Written in onCreate and cleared in onDestroy, and only then if it still refers to the
     * instance being destroyed.
     */
    static SectionProfileActivity sectionProfileActivity;

    private SharedPreferences sharedPreferences;

    /**
     * Name of the preferences file. It is used both to read the member identifiers and to write
     * back "isName" after a successful load.
     */
    public static final String PREF_NAME = "pref";
    public static final String KEY_MEMBERREF = "memberRef";
    public static String[] listSectionMenu = {"Profile", "About Me", "Address", "Bank", "Others"};
    private ListView listSection;
    /**
     * Backs the ListView adapter. The click handler also looks up tapped items here by text, so
     * the code does not depend on fixed positions.
     */
    private ArrayList<String> listMenu = new ArrayList<>();

    /**
     * memberRef and memberType are read again on every resume; memberTypeCode is read only in
     * onCreate, so it fixes which menu entries appear for the life of this instance.
     */
    String memberRef, memberType, memberTypeCode;

    /**
     * Profile values from the latest successful member-info response. They are null until the
     * first one arrives.
     */
    String ktpid, birthPlace, mobile1, mobile2, email1, email2, birthdate, fullname;

    /**
     * Address fields for the ID address and the correspondence address. The ID province sort
     * number is sent under the extra name "provinceSortNo", while its field name is spelled
     * proviceSortNo.
     */
    String idCountryCode, idProvinceCode, idCityCode, idPostCode, idAddr, citySortNo, countrySortNo, corresCountryCode, corresProvinceCode, corresCityCode, corresPostCode, corresAddr, proviceSortNo, proviceSortNoCorres, citySortNoCorres, countrySortNoCorres;

    /**
     * Holds the most recently created personal-code dialog.
     */
    private AlertDialog alertDialog;

    String aboutMe, quotes;

    /**
     * Several of these are filled from response keys with different names: nationSortNo from
     * "nationRef", regionSortNo from "religionSortNo", jobTitleSortNo from "jobSortNo",
     * maritalStatusSortNo from "maritalSortNo".
     */
    String fax, passportID, bloodType, simid, nationSortNo, typeSortNo, regionSortNo, sexSortNo, occupationSortNo, jobTitleSortNo, maritalStatusSortNo;

    /**
     * Bank details. They are still filled for property members, even though their menu has no
     * entry to open them.
     */
    String bankRef, bankBranch, accName, accNo;

    /**
     * Tax number and reference values, sent with the Profile extras.
     */
    String npwp, ktpRef, npwpRef;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_section_profile);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        MyTextViewLatoReguler mTitle = (MyTextViewLatoReguler) toolbar.findViewById(R.id.title);
        mTitle.setText(getResources().getString(R.string.title_profile));

        Typeface.createFromAsset(getAssets(),
                "fonts/Lato-Regular.ttf");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // memberTypeCode defaults to an empty string, so the equals check below simply fails when
        // the key is missing.
        sharedPreferences = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
        memberRef = sharedPreferences.getString("isMemberRef", null);
        memberType = sharedPreferences.getString("isMemberType", null);
        memberTypeCode = sharedPreferences.getString("isMemberTypeCode", "");

        // The static reference is what getInstance returns. It points to the most recently created
        // instance and is cleared when that instance is destroyed.
        sectionProfileActivity = this;

        // Menu order: the five base sections, then the personal-code entry only when the type code
        // is exactly "1".
        listMenu.add(0, "Profile");
        listMenu.add(1, "About Me");
        listMenu.add(2, "Address");
        listMenu.add(3, "Bank");
        listMenu.add(4, "Others");
        if (memberTypeCode.equals("1")) listMenu.add(5, "Change Personal Code");

        // Property members have no bank section
        if (memberType.startsWith("Property")) {
            // Removes by index after the optional sixth entry was appended, so that entry shifts
            // down. With code "1" and a type starting with "Property", the list ends up as
            // Profile, About Me, Address, Others, Change Personal Code.
            listMenu.remove(3);
        }

        listSection = (ListView) findViewById(R.id.list_section_profile);
        listSection.setAdapter(new SelectorAdapter(this, listMenu));
        listSection.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                // Resolves the tap by the item's text rather than its index, so the branches stay
                // correct whether or not Bank was removed.
                String item = listMenu.get(position);

                if (item.equals("Profile")) {
                    // Every extra comes from the cached response fields, so a tap before
                    // requestPsInfo has answered passes nulls or values from an earlier load.
                    Intent i = new Intent(SectionProfileActivity.this, EditProfileActivity.class);
                    i.putExtra("memberRef", memberRef);
                    i.putExtra("fullname", fullname);
                    i.putExtra("ktpid", ktpid);
                    i.putExtra("birthPlace", birthPlace);
                    i.putExtra("mobile1", mobile1);
                    i.putExtra("mobile2", mobile2);
                    i.putExtra("email1", email1);
                    i.putExtra("email2", email2);
                    i.putExtra("birthdate", birthdate);
                    i.putExtra("npwp", npwp);
                    i.putExtra("ktpRef", ktpRef);
                    i.putExtra("npwpRef", npwpRef);
                    startActivity(i);
                } else if (item.equals("About Me")) {
                    Intent i = new Intent(SectionProfileActivity.this, AboutMeActivity.class);
                    i.putExtra("memberRef", memberRef);
                    i.putExtra("aboutMe", aboutMe);
                    i.putExtra("quotes", quotes);
                    startActivity(i);
                } else if (item.equals("Address")) {
                    // Sends both address sets: ID address codes and sort numbers first, then the
                    // correspondence codes and their sort numbers.
                    Intent i = new Intent(SectionProfileActivity.this, AddressActivity.class);
                    i.putExtra("memberRef", memberRef);
                    i.putExtra("idCountryCode", idCountryCode);
                    i.putExtra("idProvinceCode", idProvinceCode);
                    i.putExtra("idCityCode", idCityCode);
                    i.putExtra("idPostCode", idPostCode);
                    i.putExtra("idAddr", idAddr);
                    i.putExtra("provinceSortNo", proviceSortNo);
                    i.putExtra("citySortNo", citySortNo);
                    i.putExtra("countrySortNo", countrySortNo);

                    i.putExtra("corresCountryCode", corresCountryCode);
                    i.putExtra("corresProvinceCode", corresProvinceCode);
                    i.putExtra("corresCityCode", corresCityCode);
                    i.putExtra("corresPostCode", corresPostCode);
                    i.putExtra("corresAddr", corresAddr);

                    i.putExtra("proviceSortNoCorres", proviceSortNoCorres);
                    i.putExtra("citySortNoCorres", citySortNoCorres);
                    i.putExtra("countrySortNoCorres", countrySortNoCorres);

                    i.putExtra("corresPostCode", corresPostCode);
                    i.putExtra("corresAddr", corresAddr);
                    startActivity(i);
                } else if (item.equals("Bank")) {
                    // Reached only when the Bank entry was kept, that is, when memberType does not
                    // start with "Property".
                    Intent i = new Intent(SectionProfileActivity.this, AccountBankActivity.class);
                    i.putExtra("memberRef", memberRef);
                    i.putExtra("bankRef", bankRef);
                    i.putExtra("bankBranch", bankBranch);
                    i.putExtra("accName", accName);
                    i.putExtra("accNo", accNo);
                    startActivity(i);
                } else if (item.equals("Others")) {
                    // The Others screen receives sort numbers, not display text, for nationality,
                    // type, religion, sex, occupation, job and marital status.
                    Intent i = new Intent(SectionProfileActivity.this, OthersEditActivity.class);
                    i.putExtra("memberRef", memberRef);
                    i.putExtra("bloodType", bloodType);
                    i.putExtra("fax", fax);
                    i.putExtra("passportID", passportID);
                    i.putExtra("simid", simid);
                    i.putExtra("nationSortNo", nationSortNo);
                    i.putExtra("typeSortNo", typeSortNo);
                    i.putExtra("regionSortNo", regionSortNo);
                    i.putExtra("sexSortNo", sexSortNo);
                    i.putExtra("occupationSortNo", occupationSortNo);
                    i.putExtra("jobTitleSortNo", jobTitleSortNo);
                    i.putExtra("maritalStatusSortNo", maritalStatusSortNo);
                    startActivity(i);
                } else if (item.equals("Change Personal Code")) {
                    // Builds the personal-code dialog from a custom layout. The EditText is final
                    // so the button listener can read it when clicked.
                    final AlertDialog.Builder builder = new AlertDialog.Builder(SectionProfileActivity.this, R.style.AlertDialogTheme);
                    View dialogView = getLayoutInflater().inflate(R.layout.dialog_insert_ps_code, null);
                    builder.setView(dialogView);
                    final EditText psCode = dialogView.findViewById(R.id.edt_ps_code);
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String val = psCode.getText().toString();
                            // Only non-empty input is sent to the sync service. Empty input marks
                            // the field with an error and sends nothing.
                            if (!val.isEmpty()){
                                syncPsCodeSvc(psCode.getText().toString());
                            }else {
                                psCode.setError("Tidak Boleh Kosong");
                            }
                        }
                    });

                    // Cancel adds no action beyond the dialog closing, which the button does by
                    // itself.
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });

                    alertDialog = builder.create();
                    alertDialog.show();
                }
            }
        });

    }

    /**
     * Shows the loader and posts memberRef to the member-info service. Because onResume calls
     * this, returning from an editor screen reloads the values that editor may have changed.
     */
    private void requestPsInfo() {
        LoadingBar.startLoader(this);
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                WebService.getMemberInfo(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Stopping the loader first in both listeners means it closes whatever the
                // outcome.
                LoadingBar.stopLoader();
                Log.d("cek", "response psInfo " + response.toString());
                try {
                    // Success is decided by the "status" field in the JSON body, not by the HTTP
                    // code. A missing or invalid key throws JSONException, which leads to the
                    // "Json error" toast.
                    JSONObject jsonObj = new JSONObject(response);
                    int status = jsonObj.getInt("status");
                    String message = jsonObj.getString("message");
                    if (status == 200) {

                        // getString throws when a key is absent. Fields assigned before the
                        // missing key keep their new values, while later ones keep their previous
                        // ones, so a partial failure leaves a mix.
                        fullname = jsonObj.getJSONObject("data").getString("name");
                        ktpid = jsonObj.getJSONObject("data").getString("ktpid");
                        birthPlace = jsonObj.getJSONObject("data").getString("birthPlace");
                        mobile1 = jsonObj.getJSONObject("data").getString("hP1");
                        mobile2 = jsonObj.getJSONObject("data").getString("hP2");
                        email1 = jsonObj.getJSONObject("data").getString("email1");
                        email2 = jsonObj.getJSONObject("data").getString("email2");
                        birthdate = jsonObj.getJSONObject("data").getString("birthDate");
                        npwp = jsonObj.getJSONObject("data").getString("npwp");
                        ktpRef = jsonObj.getJSONObject("data").getString("ktpRef");
                        npwpRef = jsonObj.getJSONObject("data").getString("npwpRef");

                        idCountryCode = jsonObj.getJSONObject("data").getString("idCountryCode");
                        idProvinceCode = jsonObj.getJSONObject("data").getString("idProvinceCode");
                        idCityCode = jsonObj.getJSONObject("data").getString("idCityCode");
                        idPostCode = jsonObj.getJSONObject("data").getString("idPostCode");
                        idAddr = jsonObj.getJSONObject("data").getString("idAddr");

                        corresCountryCode = jsonObj.getJSONObject("data").getString("corresCountryCode");
                        corresProvinceCode = jsonObj.getJSONObject("data").getString("corresProvinceCode");
                        corresCityCode = jsonObj.getJSONObject("data").getString("corresCityCode");
                        corresAddr = jsonObj.getJSONObject("data").getString("corresAddr");
                        corresPostCode = jsonObj.getJSONObject("data").getString("corresPostCode");


                        proviceSortNo = jsonObj.getJSONObject("data").getString("provinceSortNo");
                        citySortNo = jsonObj.getJSONObject("data").getString("citySortNo");
                        countrySortNo = jsonObj.getJSONObject("data").getString("countrySortNo");

                        proviceSortNoCorres = jsonObj.getJSONObject("data").getString("corresProvinceSortNo");
                        citySortNoCorres = jsonObj.getJSONObject("data").getString("corresCitySortNo");
                        countrySortNoCorres = jsonObj.getJSONObject("data").getString("corresCountrySortNo");

                        aboutMe = jsonObj.getJSONObject("data").getString("aboutMe");
                        quotes = jsonObj.getJSONObject("data").getString("quotes");

                        bloodType = jsonObj.getJSONObject("data").getString("bloodType");
                        fax = jsonObj.getJSONObject("data").getString("fax");
                        passportID = jsonObj.getJSONObject("data").getString("passportID");
                        simid = jsonObj.getJSONObject("data").getString("simid");
                        nationSortNo = jsonObj.getJSONObject("data").getString("nationRef");
                        typeSortNo = jsonObj.getJSONObject("data").getString("typeSortNo");
                        regionSortNo = jsonObj.getJSONObject("data").getString("religionSortNo");
                        sexSortNo = jsonObj.getJSONObject("data").getString("sexSortNo");
                        occupationSortNo = jsonObj.getJSONObject("data").getString("occupationSortNo");
                        jobTitleSortNo = jsonObj.getJSONObject("data").getString("jobSortNo");
                        maritalStatusSortNo = jsonObj.getJSONObject("data").getString("maritalSortNo");
                        bankRef = jsonObj.getJSONObject("data").getString("bankRef");
                        bankBranch = jsonObj.getJSONObject("data").getString("bankBranch");
                        accName = jsonObj.getJSONObject("data").getString("accName");
                        accNo = jsonObj.getJSONObject("data").getString("accNo");

                        Log.d("LOG TAG PROFILE", ktpid + " " + birthPlace + " " + birthPlace + " " + mobile1 + " " + mobile2 + " " + email1 + " " + email2 + " " + birthdate);
                        Log.d("LOG TAG ADDRESS", idCountryCode + " " + idProvinceCode + " " + idCityCode + " " + idPostCode + " " + idAddr + " " + proviceSortNo);

                        // Saves the loaded name under "isName". commit writes synchronously before
                        // the code moves on.
                        SharedPreferences.Editor editor = getSharedPreferences(PREF_NAME, MODE_PRIVATE).edit();
                        editor.putString("isName", fullname);
                        editor.commit();

                        Log.d("Section profile", message);
                    } else {
                        // Reads the same "message" value already held in message.
                        String msg = jsonObj.getString("message");
                        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                        // On a non-200 status the server's message is shown and the screen closes.
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),
                            "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LoadingBar.stopLoader();
                // networkResponse is only present when a response was received; errors such as
                // timeouts carry none, so the HTTP status is logged only when it exists.
                NetworkResponse response = error.networkResponse;
                if (response != null) {
                    int statusCode = response.statusCode;
                    Log.d("Volley", "Error. HTTP Status Code:" + statusCode);
                }

                // Only timeouts and lost connections are shown to the user; the other error types
                // are only logged. NoConnectionError is tested before NetworkError because
                // Volley's NoConnectionError is a subclass of NetworkError, so the reverse order
                // would never reach its branch.
                if (error instanceof TimeoutError) {
                    Toast.makeText(SectionProfileActivity.this, getString(R.string.time_out), Toast.LENGTH_LONG).show();
                    Log.d("Volley", "TimeoutError");
                } else if (error instanceof NoConnectionError) {
                    Toast.makeText(SectionProfileActivity.this, getString(R.string.error_connection), Toast.LENGTH_LONG).show();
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
                params.put("memberRef", memberRef);
                Log.d("TAG Member Ref", memberRef);
                return params;
            }
        };

        // Adding request to request queue
        BaseApplication.getInstance().addToRequestQueue(stringRequest, "psInfo");
    }

    /**
     * Posts the code typed in the dialog together with memberRef. It shows the server's message
     * but does not reload the member info; that happens only on the next resume.
     */
    private void syncPsCodeSvc(String psCode) {
        LoadingBar.startLoader(this);
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                WebService.SyncPsCodeSvc(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LoadingBar.stopLoader();
                Log.d("cek", "response psInfo " + response.toString());
                try {
                    JSONObject jsonObj = new JSONObject(response);
                    int status = jsonObj.getInt("status");
                    String message = jsonObj.getString("message");
                    // Both outcomes show the server message the same way. Only a JSON parse
                    // failure produces different text.
                    if (status == 200) {
                        Toast.makeText(SectionProfileActivity.this, message, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(SectionProfileActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(SectionProfileActivity.this,
                            "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LoadingBar.stopLoader();
                NetworkResponse response = error.networkResponse;
                if (response != null) {
                    int statusCode = response.statusCode;
                    Log.d("Volley", "Error. HTTP Status Code:" + statusCode);
                }

                // Same error mapping as the member-info request: toasts for timeout and no
                // connection, log lines for the rest.
                if (error instanceof TimeoutError) {
                    Toast.makeText(SectionProfileActivity.this, getString(R.string.time_out), Toast.LENGTH_LONG).show();
                    Log.d("Volley", "TimeoutError");
                } else if (error instanceof NoConnectionError) {
                    Toast.makeText(SectionProfileActivity.this, getString(R.string.error_connection), Toast.LENGTH_LONG).show();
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
                // The project code is fixed at "1" for every sync call.
                params.put("projectCode", "1");
                params.put("memberRef", memberRef);
                params.put("psCode", psCode);
                return params;
            }
        };

        // Adding request to request queue
        BaseApplication.getInstance().addToRequestQueue(stringRequest, "psInfo");
    }

    @Override
    protected void onResume() {
        // Re-reads the identifiers before requesting, so a memberRef changed elsewhere is used.
        // The menu is not rebuilt, though, so a changed memberType does not change the list.
        sharedPreferences = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
        memberRef = sharedPreferences.getString("isMemberRef", null);
        memberType = sharedPreferences.getString("isMemberType", null);
        super.onResume();
        // Runs on every resume, including the first one right after onCreate, so the first load
        // happens here.
        requestPsInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The identity check stops an older instance from clearing a newer one's reference. If A
        // is created, then B, and A is destroyed afterwards, the reference stays B.
        if (sectionProfileActivity == this) {
            sectionProfileActivity = null;
        }
    }

    /**
     * This can return null before any instance has been created, or after it was destroyed.
     */
    public static SectionProfileActivity getInstance() {
        return sectionProfileActivity;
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

        // The toolbar's up arrow behaves exactly like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        if (id == R.id.action_top_right) {
            // With CLEAR_TOP, if MainMenuActivity is already in the task, the activities above it,
            // including this one, are finished and it comes to the front.
            Intent intent = new Intent(this, MainMenuActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return true;
        }

        // Any other item is left to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
