/*
 * Searches for an existing customer of a project by full name and birth date, then sends the user
 * on to the customer information screen or to customer registration. onCreate reads the project
 * context from the launching intent, sizes the header image and wires the birth date picker, the
 * search button, the result list and both register controls. A search clears the shared result
 * list and POSTs the form fields through the app's Volley queue. generateListCostumer then
 * branches on the number of matches: none or one goes straight to the information screen, and more
 * fill the list for the user to choose from. myCalendar is shared by the picker and the label
 * writer so that a reopened picker starts on the last chosen date.
 */
package com.gartemex.adhipersadaproperty.view.nup.ui;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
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
import com.gartemex.adhipersadaproperty.helper.MyTextViewLatoReguler;
import com.gartemex.adhipersadaproperty.view.nup.adapter.SearchCustomerAdapter;
import com.gartemex.adhipersadaproperty.view.nup.model.SearchCustomerModel;
import com.gartemex.adhipersadaproperty.view.projectmenu.ui.ProjectMenuActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NupSearchCustomerActivity extends AppCompatActivity {

  Button btnRegisterCustomer, btnSearch;
  ListView listView;
  TextView txtNoData, txtRegisterCustomer, txtProjectName;
  LinearLayout headerList;
  ImageView imgLogo;
  EditText editFullname, editBirthdate;
  /**
   * Holds the rows of the latest search, and onItemClick reads it by ListView position. The
   * adapter is built over this same list object, so clearing it and notifying the adapter empties
   * the rows on screen.
   */
  private List<SearchCustomerModel> listCostumer = new ArrayList<>();
  private SearchCustomerAdapter searchCustomerAdapter;
  SharedPreferences sharedPreferences;
  /**
   * Each of these is filled from the launching intent's extras and is null when an extra is
   * absent. dbMasterRef must also parse as a long for the top-right menu action.
   */
  private String memberCustomerRef, dbMasterRef, projectRef, projectDescription;
  private String isEditNUPAmt;
  private String nupAmt, projectName;
  /**
   * Starts at the current date and keeps the last picked date, so the picker reopens on that date.
   */
  final Calendar myCalendar = Calendar.getInstance();

  /**
   * Names the SharedPreferences file in which a customer chosen from the list is stored under
   * "isMemberCostumerRef".
   */
  public static final String PREF_NAME = "pref";
  public static final String MEMBER_CUSTOMER_REF = "memberCustomerRef";
  public static final String DBMASTER_REF = "dbMasterRef";
  public static final String ISEDITNUPAMT = "isEditNUPAmt";
  public static final String PROJECT_REF = "projectRef";
  public static final String NUP_AMT = "nupAmt";
  public static final String PROJECT_DESCRIPTION = "projectDescription";
  public static final String PROJECT_NAME = "projectName";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_nup_search_customer);

    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

    MyTextViewLatoReguler toolbarTitle = (MyTextViewLatoReguler) toolbar.findViewById(R.id.title);
    toolbarTitle.setText(getResources().getString(R.string.title_buy_nup));

    Typeface fontReguler =
        Typeface.createFromAsset(getAssets(), "fonts/Lato-Regular.ttf");
    Typeface.createFromAsset(getAssets(), "fonts/Lato-Light.ttf");

    setSupportActionBar(toolbar);

    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowTitleEnabled(false);

    headerList = (LinearLayout) findViewById(R.id.header_list_customer);
    editFullname = (EditText) findViewById(R.id.edit_fullname);
    editBirthdate = (EditText) findViewById(R.id.edit_birthdate);
    txtNoData = (TextView) findViewById(R.id.txt_no_data);
    txtRegisterCustomer = (TextView) findViewById(R.id.txt_register_customer);
    btnSearch = (Button) findViewById(R.id.btn_cari);
    btnRegisterCustomer = (Button) findViewById(R.id.btn_register_customer);
    listView = (ListView) findViewById(R.id.list_search_customer);

    //get data intent
    Intent intent = getIntent();
    memberCustomerRef = intent.getStringExtra("memberCustomerRef");
    dbMasterRef = intent.getStringExtra("dbMasterRef");
    projectRef = intent.getStringExtra("projectRef");
    nupAmt = intent.getStringExtra("nupAmt");
    projectDescription = intent.getStringExtra("projectDescription");
    projectName = getIntent().getStringExtra("projectName");
    isEditNUPAmt = intent.getStringExtra("isEditNUPAmt");
    Log.d("cek search", dbMasterRef + "+" + projectRef);

    imgLogo = (ImageView) findViewById(R.id.img_logo_project);
    txtProjectName = (TextView) findViewById(R.id.txt_project_name);
    txtProjectName.setText(projectName);
    // The logo URL is the project image endpoint with dbMasterRef and then "&pr=" plus projectRef
    // appended; for dbMasterRef "5" and projectRef "12" the suffix is "5&pr=12".
    Glide.with(this).load(WebService.getProjectImage() + dbMasterRef + "&pr=" + projectRef)
        .into(imgLogo);

    RelativeLayout rPage = (RelativeLayout) findViewById(R.id.rPage);
    Display display = getWindowManager().getDefaultDisplay(); //Activity#getWindowManager()
    Point size = new Point();
    display.getSize(size);
    Integer width = size.x;
    // Gives the header a fixed aspect ratio of width to height of about 1.233. For a 1080 px wide
    // screen this gives 875.67, which intValue below truncates to 875, while the log shows the
    // rounded value 876.
    Double height = width / 1.233333333333333;
    Log.d("screen width", height.toString() + "--" + Math.round(height));
    ViewGroup.LayoutParams params = rPage.getLayoutParams();
    params.width = width;
    params.height = height.intValue();
    rPage.setLayoutParams(params);
    rPage.requestLayout();

    // With no input type the soft keyboard does not open, so the date can only come from the
    // picker and always has the dd/MM/yyyy form.
    editBirthdate.setInputType(InputType.TYPE_NULL);
    editBirthdate.setTextIsSelectable(true);
    editBirthdate.setOnClickListener(new View.OnClickListener() {

      @Override public void onClick(View v) {
        dialogPicker();
      }
    });
    // Making the field non-focusable lets a single tap reach the click listener and open the
    // picker, instead of the first tap only moving focus.
    editBirthdate.setFocusable(false);

    btnSearch.setTypeface(fontReguler);
    btnSearch.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // Checks run in this order: both fields empty marks fullname and shows a toast; an empty
        // name only marks the field; an empty birth date only shows a toast. A request is sent
        // only when both fields are filled.
        if (editFullname.getText().toString().equals("") && editBirthdate.getText()
            .toString()
            .equals("")) {
          editFullname.setError("Fullname Harus Diisi");
          Toast.makeText(NupSearchCustomerActivity.this, "Harap Mengisi Fullname dan Birthdate",
              Toast.LENGTH_SHORT).show();
        } else if (editFullname.getText().toString().equals("")) {
          editFullname.setError("Fullname Harus Diisi");
        } else if (editBirthdate.getText().toString().equals("")) {
          Toast.makeText(NupSearchCustomerActivity.this, "Harap Mengisi Birthdate",
              Toast.LENGTH_SHORT).show();
        } else {
          // The list is cleared before each request because generateListCostumer only appends;
          // without it, results of a second search would stack onto the first and list positions
          // would point at stale customers. A list already shown is told at once, so its rows of
          // the last search are gone while the new one runs.
          listCostumer.clear();
          if (searchCustomerAdapter != null) {
            searchCustomerAdapter.notifyDataSetChanged();
          }
          // The request reads both fields when Volley builds its body, so it sends what is in the
          // fields at this point.
          requestCustomer();
          // Hide the soft keyboard
          InputMethodManager imm =
              (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
          imm.hideSoftInputFromWindow(editFullname.getWindowToken(), 0);
        }
      }
    });

    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes listCostumer, which matches the adapter rows because the adapter
        // wraps the same list.
        memberCustomerRef = listCostumer.get(position).getMemberCustomerRef();
        Log.d("memberrrr reefff", " " + memberCustomerRef);
        // Only a customer picked from the list is sent with the "status" extra set to "1"; the
        // zero- and one-match paths in generateListCostumer do not set it.
        startActivity(new Intent(NupSearchCustomerActivity.this,
            NupInformasiCustomerActivity.class).putExtra(DBMASTER_REF, dbMasterRef)
            .putExtra(PROJECT_REF, projectRef)
            .putExtra(NUP_AMT, nupAmt)
            .putExtra(PROJECT_DESCRIPTION, projectDescription)
            .putExtra(PROJECT_NAME, projectName)
            .putExtra("fullname", editFullname.getText().toString())
            .putExtra("birthdate", editBirthdate.getText().toString())
            .putExtra(ISEDITNUPAMT, isEditNUPAmt)
            .putExtra(MEMBER_CUSTOMER_REF, memberCustomerRef)
            .putExtra("status", "1"));
        // commit writes the chosen reference synchronously, before this listener returns.
        SharedPreferences.Editor editor =
            getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putString("isMemberCostumerRef", memberCustomerRef);
        editor.commit();
      }
    });
    // Both register controls open the create screen with the same four extras; projectDescription
    // and isEditNUPAmt are not passed on.
    txtRegisterCustomer.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        Intent registerIntent =
            new Intent(NupSearchCustomerActivity.this, NupCreateCustomerActivity.class).putExtra(
                NupSearchCustomerActivity.DBMASTER_REF, dbMasterRef)
                .putExtra(NupSearchCustomerActivity.PROJECT_REF, projectRef)
                .putExtra(NupSearchCustomerActivity.NUP_AMT, nupAmt)
                .putExtra(NupSearchCustomerActivity.PROJECT_NAME, projectName);
        startActivity(registerIntent);
      }
    });
    //button register costumer
    btnRegisterCustomer.setTypeface(fontReguler);
    btnRegisterCustomer.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        Intent registerIntent =
            new Intent(NupSearchCustomerActivity.this, NupCreateCustomerActivity.class).putExtra(
                NupSearchCustomerActivity.DBMASTER_REF, dbMasterRef)
                .putExtra(NupSearchCustomerActivity.PROJECT_REF, projectRef)
                .putExtra(NupSearchCustomerActivity.NUP_AMT, nupAmt)
                .putExtra(NupSearchCustomerActivity.PROJECT_NAME, projectName);
        startActivity(registerIntent);
      }
    });
  }

  private void dialogPicker() {
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

      @Override
      public void onDateSet(android.widget.DatePicker view, int year, int monthOfYear,
          int dayOfMonth) {
        myCalendar.set(Calendar.YEAR, year);
        // DatePickerDialog months are zero-based like Calendar.MONTH, so the value is stored with
        // no offset.
        myCalendar.set(Calendar.MONTH, monthOfYear);
        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        updateLabel();
      }
    };

    // The picker opens on myCalendar's fields: today the first time, and the last chosen date
    // after that.
    DatePickerDialog datePickerDialog =
        new DatePickerDialog(this, R.style.DatePickerDialogTheme, date,
            myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
            myCalendar.get(Calendar.DAY_OF_MONTH));

    datePickerDialog.show();
  }

  private void updateLabel() {

    String myFormat = "dd/MM/yyyy";
    // Locale.US keeps the digits ASCII on any device locale; 5 March 1990 becomes "05/03/1990".
    SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

    editBirthdate.setText(sdf.format(myCalendar.getTime()));
  }

  /**
   * The loader started here is stopped as the first step of both the success listener and the
   * error listener, so it is dismissed on every outcome Volley reports.
   */
  public void requestCustomer() {

    LoadingBar.startLoader(this);
    StringRequest stringRequest = new StringRequest(Request.Method.POST, WebService.getCostumer(),
        new com.android.volley.Response.Listener<String>() {
          @Override
          public void onResponse(String response) {
            LoadingBar.stopLoader();
            JSONArray res = null;
            try {
              // The body must be a JSON array. If parsing fails, the stack trace is printed and
              // nothing on screen or in the list changes.
              res = new JSONArray(response);
              Log.d("result cluster", response);
              generateListCostumer(res);
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }
        }, new Response.ErrorListener() {
      @Override public void onErrorResponse(VolleyError error) {
        LoadingBar.stopLoader();
        // networkResponse is null when no HTTP response arrived, such as on a timeout or a lost
        // connection, so the status code is logged only when it exists.
        if (error.networkResponse != null) {
          Log.d("Volley", "Error. HTTP Status Code:" + error.networkResponse.statusCode);
        }

        // Only timeouts and missing connections show a message to the user; the other error types
        // are only logged.
        if (error instanceof TimeoutError) {
          Toast.makeText(NupSearchCustomerActivity.this,
              getResources().getString(R.string.time_out), Toast.LENGTH_LONG).show();
          Log.d("Volley", "TimeoutError");
        } else if (error instanceof NoConnectionError) {
          Toast.makeText(NupSearchCustomerActivity.this,
              getResources().getString(R.string.error_connection), Toast.LENGTH_LONG).show();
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
      // Volley sends these as form fields of the POST body. The name and date are read from the
      // fields at send time, and the two references come from the intent.
      @Override protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<String, String>();
        params.put("customerName", editFullname.getText().toString());
        params.put("birthDate", editBirthdate.getText().toString());
        params.put("dbMasterRef", dbMasterRef);
        params.put("projectRef", projectRef);
        return params;
      }

    };
    // Adding request to request queue
    BaseApplication.getInstance().addToRequestQueue(stringRequest, "searchCustomer");
  }

  /**
   * Routes on the match count: 0 opens the information screen with the typed name and date and no
   * member reference; 1 opens it with that customer's reference; 2 or more show the list so the
   * user can pick a customer.
   */
  private void generateListCostumer(JSONArray response) {
    // The zero-match path passes neither projectDescription nor a member reference, so the next
    // screen gets only the typed name and date for the customer.
    if (response.length() == 0) {
      headerList.setVisibility(View.GONE);
      listView.setVisibility(View.GONE);
      startActivity(new Intent(NupSearchCustomerActivity.this,
          NupInformasiCustomerActivity.class).putExtra(DBMASTER_REF, dbMasterRef)
          .putExtra(PROJECT_REF, projectRef)
          .putExtra(NUP_AMT, nupAmt)
          .putExtra(PROJECT_NAME, projectName)
          .putExtra("fullname", editFullname.getText().toString())
          .putExtra("birthdate", editBirthdate.getText().toString())
          .putExtra(ISEDITNUPAMT, isEditNUPAmt));
    } else if (response.length() == 1) {
      // With exactly one match this loop runs once, so index 0 below is the only row.
      for (int i = 0; i < response.length(); i++) {
        JSONObject jo = null;
        try {
          jo = response.getJSONObject(i);
          SearchCustomerModel searchCustomerModel = new SearchCustomerModel();
          searchCustomerModel.setMemberCustomerRef(jo.getString("memberCustomerRef"));
          searchCustomerModel.setCustomerName(jo.getString("customerName"));
          searchCustomerModel.setBirthDate(jo.getString("birthDate"));
          listCostumer.add(searchCustomerModel);
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
      // The single match's reference is kept in the field as well as sent, the same way a click on
      // the list sets it.
      memberCustomerRef = listCostumer.get(0).getMemberCustomerRef();
      Log.d("memberrrr reefff", " " + memberCustomerRef);
      headerList.setVisibility(View.GONE);
      listView.setVisibility(View.GONE);
      startActivity(new Intent(NupSearchCustomerActivity.this,
          NupInformasiCustomerActivity.class).putExtra(DBMASTER_REF, dbMasterRef)
          .putExtra(PROJECT_REF, projectRef)
          .putExtra(NUP_AMT, nupAmt)
          .putExtra("projectDescription", projectDescription)
          .putExtra("projectName", projectName)
          .putExtra("memberCustomerRef", memberCustomerRef)
          .putExtra("fullname", editFullname.getText().toString())
          .putExtra("birthdate", editBirthdate.getText().toString())
          .putExtra(ISEDITNUPAMT, isEditNUPAmt));
    } else {
      // Each row is appended to listCostumer, which the search button cleared before the request,
      // so the list holds only this response.
      listView.setVisibility(View.VISIBLE);
      for (int i = 0; i < response.length(); i++) {
        JSONObject jo = null;
        try {
          jo = response.getJSONObject(i);
          SearchCustomerModel searchCustomerModel = new SearchCustomerModel();
          searchCustomerModel.setMemberCustomerRef(jo.getString("memberCustomerRef"));
          searchCustomerModel.setCustomerName(jo.getString("customerName"));
          searchCustomerModel.setBirthDate(jo.getString("birthDate"));
          listCostumer.add(searchCustomerModel);
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
      headerList.setVisibility(View.VISIBLE);
      listView.setVisibility(View.VISIBLE);
      // When several matches are shown, the register button and the no-data text are hidden,
      // leaving the list as the way forward.
      btnRegisterCustomer.setVisibility(View.GONE);
      txtNoData.setVisibility(View.GONE);
      // A new adapter is made on each multi-match result, but it wraps the same list object that
      // onItemClick reads.
      searchCustomerAdapter = new SearchCustomerAdapter(NupSearchCustomerActivity.this, listCostumer);
      listView.setAdapter(searchCustomerAdapter);
      searchCustomerAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Adds the top-right action that returns the user to the project menu.
   */
  @Override public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_top_right, menu);
    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    switch (id) {
      // The toolbar's up arrow acts like the back button.
      case android.R.id.home:
        onBackPressed();
        return true;
      // Returns to the project menu for this project. dbMasterRef is sent there as a long, so a
      // null or non-numeric value makes Long.parseLong throw a NumberFormatException. CLEAR_TOP
      // finishes the activities above an existing ProjectMenuActivity in the task, including this
      // one.
      case R.id.action_top_right:
        Intent intent = new Intent(this, ProjectMenuActivity.class);
        intent.putExtra("projectRef", projectRef);
        intent.putExtra("dbMasterRef", Long.parseLong(dbMasterRef));
        intent.putExtra("projectName", projectName);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        return true;
    }

    // Items not handled above go to the default handling.
    return super.onOptionsItemSelected(item);
  }
}
