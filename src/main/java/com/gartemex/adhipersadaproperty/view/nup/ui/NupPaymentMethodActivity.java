/*
 * Loads a project's payment methods and, on a tap, sets the chosen one on the order. onCreate
 * reads the order extras, binds the ListView to the methods list and asks the presenter for the
 * methods. The presenter answers through showListPaymentMethodResults or
 * showListPaymentMethodFailure. A tap stores paymentType and asks the presenter to update the
 * order. The answer arrives in showUpdatePaymentTypeResults, which reads that stored paymentType
 * to choose between a toast and the bank transfer screen.
 */
package com.gartemex.adhipersadaproperty.view.nup.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.BaseApplication;
import com.gartemex.adhipersadaproperty.config.WebService;
import com.gartemex.adhipersadaproperty.helper.LoadingBar;
import com.gartemex.adhipersadaproperty.helper.MyTextViewLatoReguler;
import com.gartemex.adhipersadaproperty.view.booking.model.BookingPaymentMethodModel;
import com.gartemex.adhipersadaproperty.view.nup.adapter.NupPaymentMethodAdapter;
import com.gartemex.adhipersadaproperty.view.nup.model.VeritransNupVTModel;
import com.gartemex.adhipersadaproperty.view.nup.presenter.NupPaymentMethodPresenter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * The payment methods the project offers for a saved NUP order (an order just saved, or an unpaid
 * one of My NUP, mylistNup). Choosing one sets it as the order's payment type; bank transfer then
 * opens NupBankTransferActivity for the order, and the server's answer to any other method is shown.
 */
public class NupPaymentMethodActivity extends AppCompatActivity {
    /**
     * Shared with the adapter. It stays empty until the methods arrive, and tapped positions index
     * into it.
     */
    private final List<BookingPaymentMethodModel> methods = new ArrayList<>();
    private NupPaymentMethodAdapter adapter;
    private NupPaymentMethodPresenter presenter;
    /**
     * Five of these come from the intent. paymentType is set on a tap and read again when the
     * update answer arrives.
     */
    private String dbMasterRef, projectRef, projectName, nupOrderRef, total, paymentType;
    /**
     * An absent extra reads as false. The value is passed unchanged to the bank transfer screen.
     */
    private boolean mylistNup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nup_payment_method);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ((MyTextViewLatoReguler) toolbar.findViewById(R.id.title)).setText(R.string.title_payment_method);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        Intent intent = getIntent();
        dbMasterRef = intent.getStringExtra("dbMasterRef");
        projectRef = intent.getStringExtra("projectRef");
        projectName = intent.getStringExtra("projectName");
        nupOrderRef = intent.getStringExtra("nupOrderRef");
        total = intent.getStringExtra("total");
        mylistNup = intent.getBooleanExtra("mylistNup", false);
        ((TextView) findViewById(R.id.txt_project_name)).setText(projectName);
        Glide.with(this).load(WebService.getProjectImage() + dbMasterRef + "&pr=" + projectRef)
                .into((ImageView) findViewById(R.id.img_logo_project));

        ListView list = findViewById(R.id.list_payment_method);
        adapter = new NupPaymentMethodAdapter(this, methods);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Kept in a field because the answer to the update arrives later in
                // showUpdatePaymentTypeResults, which needs it.
                paymentType = methods.get(position).getPaymentType();
                LoadingBar.startLoader(NupPaymentMethodActivity.this);
                // The member ref is read from NupBankTransferActivity's preference file under
                // isMemberRef, and is "" if never stored.
                presenter.updatePaymentTypeOrderSvc(nupOrderRef, paymentType,
                        getSharedPreferences(NupBankTransferActivity.PREF_NAME, MODE_PRIVATE).getString("isMemberRef", ""));
            }
        });

        // The listener is attached before the presenter exists. It uses the presenter only on a
        // tap, and no row exists to tap until the methods request below has answered.
        presenter = new NupPaymentMethodPresenter(this, ((BaseApplication) getApplication()).getNetworkService());
        LoadingBar.startLoader(this);
        presenter.GetPaymentMethodSvc(dbMasterRef, projectRef);
    }

    public void showListPaymentMethodResults(Response<List<BookingPaymentMethodModel>> response) {
        LoadingBar.stopLoader();
        // Retrofit gives a null body for HTTP error statuses, so the list then stays empty and no
        // message is shown.
        if (response.body() != null) {
            // The methods are added to the list the adapter holds, and notifyDataSetChanged()
            // makes the ListView redraw.
            methods.addAll(response.body());
            adapter.notifyDataSetChanged();
        }
    }

    public void showListPaymentMethodFailure(Throwable t) {
        LoadingBar.stopLoader();
        Toast.makeText(this, R.string.error_connection, Toast.LENGTH_LONG).show();
    }

    public void showUpdatePaymentTypeResults(Response<VeritransNupVTModel> response) {
        LoadingBar.stopLoader();
        VeritransNupVTModel result = response.body();
        // Three cases show a toast. No body shows the connection error. A status other than 200
        // shows the server's message, and so does a successful update with a method other than
        // bank transfer. Only bank transfer with status 200 moves on.
        if (result == null || result.getStatus() != 200 || !WebService.updatePaymentTypeBankTransfer.equals(paymentType)) {
            Toast.makeText(this, result == null ? getString(R.string.error_connection) : result.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            // This screen stays open underneath, so back from bank transfer returns to the method
            // list.
            startActivity(new Intent(this, NupBankTransferActivity.class)
                    .putExtra(NupBankTransferActivity.DBMASTER_REF, dbMasterRef)
                    .putExtra(NupBankTransferActivity.PROJECT_REF, projectRef)
                    .putExtra(NupBankTransferActivity.NUP_ORDER_REF, nupOrderRef)
                    .putExtra(NupBankTransferActivity.PROJECT_NAME, projectName)
                    .putExtra(NupBankTransferActivity.TOTAL, total)
                    .putExtra("paymentType", paymentType)
                    .putExtra("mylistNup", mylistNup));
        }
    }

    /**
     * Network-level failure of the update gets the same text as a failed method list.
     */
    public void showUpdatePaymentTypeFailure(Throwable t) {
        LoadingBar.stopLoader();
        Toast.makeText(this, R.string.error_connection, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
