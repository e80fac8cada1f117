/*
 * Shows the bookings on which the member earns a commission at a project, and the payments and
 * customer schedule of whichever booking is tapped, plus every booking of the project's PS.
 * onCreate reads the three refs from the launching intent and the member ref from shared
 * preferences, then starts two independent requests. showBooking starts two more requests on each
 * tap, reusing those stored refs. Every request goes through load, which shows the loader, turns a
 * missing list into an empty one and shows a toast when the call fails.
 */
package com.gartemex.adhipersadaproperty.view.commision.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.BaseApplication;
import com.gartemex.adhipersadaproperty.config.General;
import com.gartemex.adhipersadaproperty.config.ServiceRetrofit;
import com.gartemex.adhipersadaproperty.helper.ListRequest;
import com.gartemex.adhipersadaproperty.helper.LoadingBar;
import com.gartemex.adhipersadaproperty.helper.MyListView;
import com.gartemex.adhipersadaproperty.helper.PlainScreen;
import com.gartemex.adhipersadaproperty.view.commision.adapter.CommisionDetailAdapter;
import com.gartemex.adhipersadaproperty.view.commision.adapter.CommisionScheduleAdapter;
import com.gartemex.adhipersadaproperty.view.commision.model.CommisionDetailModel;
import com.gartemex.adhipersadaproperty.view.commision.model.CommisionModel;
import com.gartemex.adhipersadaproperty.view.commision.model.CommisionScheduleModel;
import com.gartemex.adhipersadaproperty.view.mybooking.adapter.MyBookingProjectPsAdapter;
import com.gartemex.adhipersadaproperty.view.mybooking.model.MyBookingModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The bookings the member earns a commission on at a project; for the booking chosen, the
 * commission payments (CommisionDetailAdapter) and the customer's payment schedule
 * (CommisionScheduleAdapter); and all the bookings of the member's PS there
 * (MyBookingProjectPsAdapter).
 */
public class CommisionActivity extends AppCompatActivity {
    private ServiceRetrofit service;
    /**
     * Set once in onCreate before any request starts; showBooking reads them again for every
     * tapped booking.
     */
    private String dbMasterRef, projectRef, projectPsRef, memberRef;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commision);
        PlainScreen.toolbar(this, getString(R.string.title_commision_payment));
        service = ((BaseApplication) getApplication()).getNetworkService();
        dbMasterRef = getIntent().getStringExtra("dbMasterRef");
        projectRef = getIntent().getStringExtra("projectRef");
        projectPsRef = getIntent().getStringExtra("projectPsRef");
        // When no member ref is stored, the empty default is sent to the services as is.
        memberRef = getSharedPreferences(General.PREF_NAME, MODE_PRIVATE).getString(General.IS_MEMBER_REF, "");

        // Final so that the response callback can fill this list after onCreate has returned.
        final MyListView bookings = expanded(R.id.list_commision);
        load(service.getAPI().GetListCommissionProjectSvc(dbMasterRef, projectRef, projectPsRef, memberRef),
                new ListRequest.Done<CommisionModel>() {
                    @Override
                    public void onList(final List<CommisionModel> list) {
                        // Builds one row per booking in list order. For example, code B1, customer
                        // X and unit A-01 give the two-line text "B1 - X" over "A-01", and a null
                        // field prints as "null".
                        List<String> rows = new ArrayList<>();
                        for (CommisionModel booking : list) {
                            rows.add(booking.bookingCode + " - " + booking.customerName + "\n" + booking.unitName);
                        }
                        bookings.setAdapter(new ArrayAdapter<>(CommisionActivity.this, android.R.layout.simple_list_item_1, rows));
                        bookings.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Rows were built in list order, so the clicked position picks the
                                // same booking from the captured list.
                                showBooking(list.get(position));
                            }
                        });
                    }
                });
        // Runs alongside the first request with no ordering between them, and each callback fills
        // only its own list.
        load(service.getAPI().getListBookingProjectPs(dbMasterRef, projectRef, projectPsRef, memberRef),
                new ListRequest.Done<MyBookingModel>() {
                    @Override
                    public void onList(List<MyBookingModel> list) {
                        expanded(R.id.list_booking_project_ps).setAdapter(new MyBookingProjectPsAdapter(CommisionActivity.this, list));
                    }
                });
    }

    /**
     * Shows the booking code and fills the two detail lists from two parallel requests. Tapping
     * another booking repeats this and replaces both adapters when the answers arrive.
     */
    private void showBooking(CommisionModel booking) {
        ((TextView) findViewById(R.id.txt_booking)).setText(booking.bookingCode);
        final MyListView payments = expanded(R.id.list_commision_detail);
        final MyListView schedule = expanded(R.id.list_commision_schedule);
        // The payments request sends projectPsRef as its last argument, while the schedule request
        // below sends memberRef.
        load(service.getAPI().GetListCommissionDetailProjectSvc(dbMasterRef, projectRef, booking.bookingRef, projectPsRef),
                new ListRequest.Done<CommisionDetailModel>() {
                    @Override
                    public void onList(List<CommisionDetailModel> list) {
                        payments.setAdapter(new CommisionDetailAdapter(CommisionActivity.this, list));
                    }
                });
        load(service.getAPI().GetListCommissionCustProjectSvc(dbMasterRef, projectRef, booking.bookingRef, memberRef),
                new ListRequest.Done<CommisionScheduleModel>() {
                    @Override
                    public void onList(List<CommisionScheduleModel> list) {
                        schedule.setAdapter(new CommisionScheduleAdapter(CommisionActivity.this, list));
                    }
                });
    }

    /**
     * Looks up a MyListView by id and calls setExpanded(true) on it; every list on this screen is
     * fetched through here.
     */
    private MyListView expanded(int id) {
        MyListView list = findViewById(id);
        list.setExpanded(true);
        return list;
    }

    /** Runs the call with the loader showing; an answer that is no list counts as an empty one. */
    private <T> void load(Call<List<T>> call, final ListRequest.Done<T> done) {
        // The loader is stopped in both callback branches.
        LoadingBar.startLoader(this);
        call.enqueue(new Callback<List<T>>() {
            @Override
            public void onResponse(Call<List<T>> call, Response<List<T>> response) {
                LoadingBar.stopLoader();
                // Retrofit leaves the body null for an unsuccessful status, so such an answer
                // still reaches done and leaves that list with no rows.
                done.onList(response.body() == null ? new ArrayList<T>() : response.body());
            }

            @Override
            public void onFailure(Call<List<T>> call, Throwable t) {
                // done is not called here, so the list keeps whatever it showed before.
                LoadingBar.stopLoader();
                Toast.makeText(CommisionActivity.this, getString(R.string.error_connection), Toast.LENGTH_LONG).show();
            }
        });
    }
}
