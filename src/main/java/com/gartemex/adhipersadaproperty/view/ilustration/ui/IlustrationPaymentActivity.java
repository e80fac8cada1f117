/*
 * Serves as the base for the illustration screens. onCreate fills the header from intent extras,
 * wires the two buttons, starts the loader and calls requestIlustration, which a subclass
 * overrides to use another presenter. The presenter reports back through a show…Results method,
 * which runs the reply through answered. On status 200 it hands the price block and a schedule
 * adapter to showIlustration. showIlustration sets the fields paymentTerm, discRoomPrice and
 * netPriceInVat that the button listeners read, and then reveals the send button, plus the booking
 * button when isBooking is "1".
 */
package com.gartemex.adhipersadaproperty.view.ilustration.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.BaseApplication;
import com.gartemex.adhipersadaproperty.config.General;
import com.gartemex.adhipersadaproperty.config.ServiceRetrofit;
import com.gartemex.adhipersadaproperty.config.SessionManager;
import com.gartemex.adhipersadaproperty.helper.LoadingBar;
import com.gartemex.adhipersadaproperty.helper.MyListView;
import com.gartemex.adhipersadaproperty.helper.MyTextViewLatoReguler;
import com.gartemex.adhipersadaproperty.helper.Utils;
import com.gartemex.adhipersadaproperty.view.booking.ui.BookingTermActivity;
import com.gartemex.adhipersadaproperty.view.ilustration.adapter.IlustrationPaymentAdapter;
import com.gartemex.adhipersadaproperty.view.ilustration.presenter.IlustrationPaymentPresenter;
import com.gartemex.adhipersadaproperty.view.kpr.model.PaymentCCStatusModel;

import retrofit2.Response;

/**
 * A unit's payment illustration for a cash or installment term: its prices after the term's
 * discount and the room discount given, and its payment schedule, all computed by the server.
 * From here the illustration is sent to friends, and, where the project takes bookings, the
 * booking button keeps the net price and the room discount for the booking screens and opens the
 * booking's terms.
 */
public class IlustrationPaymentActivity extends AppCompatActivity {
    /**
     * The first three are set by showIlustration from the server's prices and are null until then.
     * stringListKpr is never set in this class, only by the KPR subclass, and is forwarded to the
     * send screen as it is.
     */
    String paymentTerm, discRoomPrice, netPriceInVat, stringListKpr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ilustration_payment);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ((MyTextViewLatoReguler) toolbar.findViewById(R.id.title)).setText(R.string.title_ilustration_payment);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ((TextView) findViewById(R.id.txt_project_name)).setText(extra("projectName"));
        ((TextView) findViewById(R.id.txt_unit)).setText(getString(R.string.label_unit, extra("unit"), extra("product")));

        findViewById(R.id.btn_send_to_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // putExtras copies every extra this screen received, so the send screen gets the
                // same refs. The later putExtra calls replace any same-named extra.
                startActivity(new Intent(IlustrationPaymentActivity.this, IlustrationSendToFriendActivity.class)
                        .putExtras(getIntent()).putExtra("paymentTerm", paymentTerm).putExtra("stringListKpr", stringListKpr));
            }
        });
        findViewById(R.id.btn_booking).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The booking screens read the net price and the room discount from shared
                // preferences rather than from the intent, so both are written before the activity
                // starts.
                SessionManager sessionManager = new SessionManager(IlustrationPaymentActivity.this);
                sessionManager.setStringToSP(General.DISC_ROOM_PRICE, discRoomPrice);
                sessionManager.setStringToSP(General.NET_PRICE_IN_VAT, netPriceInVat);
                startActivity(new Intent(IlustrationPaymentActivity.this, BookingTermActivity.class).putExtras(getIntent()));
            }
        });

        // The loader is started before the request so that answered can stop it whichever way the
        // request ends.
        LoadingBar.startLoader(this);
        // Called last, after the views and listeners exist, because the reply callbacks write into
        // them.
        requestIlustration(((BaseApplication) getApplication()).getNetworkService());
    }

    /**
     * Returns null when the extra is absent. That null is passed on unchanged to the presenter or
     * the TextView.
     */
    String extra(String name) {
        return getIntent().getStringExtra(name);
    }

    protected void requestIlustration(ServiceRetrofit service) {
        // discRoomPrice is the room discount that came in the intent. The member ref is read from
        // the "pref" preferences and is null if it was never stored.
        new IlustrationPaymentPresenter(this, service).getPayment(extra("dbMasterRef"), extra("projectRef"),
                extra("clusterRef"), extra("productRef"), extra("unitRef"), extra("termRef"), extra("termNo"),
                extra("discRoomPrice"), getSharedPreferences("pref", MODE_PRIVATE).getString("isMemberRef", null));
    }

    public void showPaymentResults(Response<PaymentCCStatusModel> response) {
        PaymentCCStatusModel body = response.body();
        // An empty body gives arrived=false, so the toast shows the connection error. A body with
        // any status other than 200 shows the server's own message.
        if (answered(body != null, body != null && body.getStatus() == 200, body == null ? null : body.getMessage())) {
            showIlustration(body.getDataPrice(), new IlustrationPaymentAdapter(this, body.getDataSchedule()));
        }
    }

    public void showPaymentFailure(Throwable t) {
        // A transport failure counts as not arrived, which gives the connection-error toast.
        answered(false, false, null);
    }

    /** Stops the loader; unless the answer is there with status 200, shows why and says false. */
    boolean answered(boolean arrived, boolean ok, String message) {
        LoadingBar.stopLoader();
        // For example, arrived=true and ok=false toasts the server's message, arrived=false toasts
        // error_connection, and ok=true shows no toast.
        if (!ok) {
            Toast.makeText(this, arrived ? message : getString(R.string.error_connection), Toast.LENGTH_LONG).show();
        }
        return ok;
    }

    void showIlustration(PaymentCCStatusModel.DataPrice price, BaseAdapter schedule) {
        // These fields hold the values the button listeners read later.
        paymentTerm = price.getPaymentTerm();
        discRoomPrice = price.getDiscRoomPrice();
        netPriceInVat = price.getNetPriceInVat();
        ((TextView) findViewById(R.id.txt_payment_term)).setText(paymentTerm);
        ((TextView) findViewById(R.id.txt_price)).setText(getString(R.string.label_price, price.getPriceInc()));
        ((TextView) findViewById(R.id.txt_discount)).setText(getString(R.string.label_discount, price.getDiscPercent(), price.getDiscAmt()));
        ((TextView) findViewById(R.id.txt_disc_room)).setText(getString(R.string.label_disc_room, Utils.currencyFormat(discRoomPrice)));
        ((TextView) findViewById(R.id.txt_net_price)).setText(getString(R.string.label_net_price, Utils.currencyFormat(netPriceInVat)));
        MyListView listView = (MyListView) findViewById(R.id.list_payment_schedule);
        listView.setAdapter(schedule);
        listView.setExpanded(true);
        findViewById(R.id.btn_send_to_friend).setVisibility(View.VISIBLE);
        // Booking is shown only when the isBooking extra is exactly the string "1". A missing
        // extra or any other value hides the button.
        findViewById(R.id.btn_booking).setVisibility("1".equals(extra("isBooking")) ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves like Back here, returning to whichever screen is below in the stack.
        onBackPressed();
        return true;
    }
}
