/*
 * Owns one bookings list that is created once and handed to MyBookingAdapter, then refilled in
 * place by the getListBook request sent from onResume, so the adapter never needs replacing. A
 * loader covers each request and is stopped on either outcome.
 */
package com.gartemex.adhipersadaproperty.view.mybooking.ui;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.BaseApplication;
import com.gartemex.adhipersadaproperty.config.General;
import com.gartemex.adhipersadaproperty.helper.LoadingBar;
import com.gartemex.adhipersadaproperty.view.booking.ui.BookingScreen;
import com.gartemex.adhipersadaproperty.view.mybooking.adapter.MyBookingAdapter;
import com.gartemex.adhipersadaproperty.view.mybooking.model.MyBookingModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * My Booking (the main menu's entry): the member's bookings (getListBookingSvc), each with what can
 * be done with it: pay its fee, see that the payment waits for verification, or see the booking.
 * The list is loaded again each time the screen shows, so a payment made meanwhile shows.
 */
public class MyBookingActivity extends BookingScreen {
    /**
     * Same instance for the whole life of the activity; the adapter keeps a reference to it, so it
     * may only be changed with clear and addAll, never reassigned.
     */
    private final List<MyBookingModel> bookings = new ArrayList<>();
    private MyBookingAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        show(R.layout.activity_my_booking, R.string.menu_my_booking);
        adapter = new MyBookingAdapter(this, bookings);
        ((ListView) findViewById(R.id.list_my_booking)).setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Started before each request and stopped in both callbacks, so it cannot stay up after a
        // reply or a failure.
        LoadingBar.startLoader(this);
        ((BaseApplication) getApplication()).getNetworkService().getAPI()
                .getListBook(getSharedPreferences(General.PREF_NAME, MODE_PRIVATE).getString(General.IS_MEMBER_REF, ""))
                .enqueue(new Callback<List<MyBookingModel>>() {
                    @Override
                    public void onResponse(Call<List<MyBookingModel>> call, Response<List<MyBookingModel>> response) {
                        LoadingBar.stopLoader();
                        // Clearing before adding means a reload never duplicates rows; a null
                        // body, as with an error status, leaves the list empty.
                        bookings.clear();
                        if (response.body() != null) {
                            bookings.addAll(response.body());
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call<List<MyBookingModel>> call, Throwable t) {
                        // On failure the list keeps whatever the previous load put in it.
                        LoadingBar.stopLoader();
                        Toast.makeText(MyBookingActivity.this, R.string.error_connection, Toast.LENGTH_LONG).show();
                    }
                });
    }
}
