/*
 * KPR calculator screen that collects property price, loan length, down payment, fixed-rate period
 * and the fixed and floating rates, and shows the server's breakdown in a dialog. onCreate binds
 * the widgets, wires the down payment fields and fills defaults. The Hitung button runs doCount,
 * which checks for empty fields and then hands the text to KalkulatorPresenter. The presenter
 * answers through onSuccesKalkulator, which opens the result dialog, or through
 * onFailedKalkulator, which shows a toast. The down payment can be entered as a percentage or an
 * amount; each of these two fields fills the other when it loses focus.
 */
package com.gartemex.adhipersadaproperty.view.menukalkulator.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.BaseApplication;
import com.gartemex.adhipersadaproperty.config.ServiceRetrofit;
import com.gartemex.adhipersadaproperty.config.SessionManager;
import com.gartemex.adhipersadaproperty.helper.NumberTextWatcherForThousand;
import com.gartemex.adhipersadaproperty.helper.Utils;
import com.gartemex.adhipersadaproperty.view.menukalkulator.model.ResultKalkulatorModel;
import com.gartemex.adhipersadaproperty.view.menukalkulator.process.KalkulatorInterface;
import com.gartemex.adhipersadaproperty.view.menukalkulator.process.KalkulatorPresenter;

/**
 * KPR calculator screen.
 */
public class KalkulatorActivity extends AppCompatActivity implements KalkulatorInterface {
  private SessionManager sessionManager;
  private Toolbar toolbar;
  private EditText etPropertyPrice, etLamaAngsuran, etDpPct, etDpAmt, etPeriodeBunga, etBungaFixed, etBungaFloat;
  private Button btnHitung;
  private String email, psRef;

  private ServiceRetrofit service;
  private KalkulatorPresenter presenter;
  private KalkulatorInterface view;

  private String memberRef;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_kalkulator);

    // The cast requires the app's Application class to be BaseApplication, or it throws here.
    service = ((BaseApplication) getApplication()).getNetworkService();
    presenter = new KalkulatorPresenter(this, service);

    // initWidget must run first, because the watcher and default setup below use the EditText
    // fields it assigns and would hit null otherwise.
    initWidget();
    initAmtWatcher();
    initDefaultValue();
    btnHitung.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        doCount();
      }
    });
  }

  private void initAmtWatcher() {
    etPropertyPrice.addTextChangedListener(new NumberTextWatcherForThousand(etPropertyPrice));

    // Percentage to amount: amount = price * pct / 100. For example, a price of 500000000 and 20
    // give 100000000. If either field is empty, the amount is cleared, which also makes validate
    // reject the form.
    etDpPct.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        // Reacting only to focus loss keeps the two fields from rewriting each other on every
        // keystroke.
        if (!hasFocus) {
          if (!etDpPct.getText().toString().equals("") && !etPropertyPrice.getText().toString().equals("")) {
            String propertyPriceStr = etPropertyPrice.getText().toString();
            String dpPctStr = etDpPct.getText().toString();
            double price = Utils.convertCurrencyStringToDouble(propertyPriceStr);
            double pct = Utils.convertCurrencyStringToDouble(dpPctStr);
            double result = price * (pct/100);
            etDpAmt.setText(Utils.convertFromDoubleToString(result));
          } else {
            etDpAmt.setText("");
          }
        }
      }

    });

    etDpAmt.addTextChangedListener(new NumberTextWatcherForThousand(etDpAmt));

    // Amount to percentage, the inverse of the listener above: pct = amount * 100 / price, so
    // 100000000 of 500000000 gives 20. A price that parses to 0 makes this double division give
    // Infinity or NaN rather than throw.
    etDpAmt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
          if (!etDpAmt.getText().toString().equals("") && !etPropertyPrice.getText().toString().equals("")) {
            String propertyPriceStr = etPropertyPrice.getText().toString();
            String dpAmtStr = etDpAmt.getText().toString();
            double price = Utils.convertCurrencyStringToDouble(propertyPriceStr);
            double amount = Utils.convertCurrencyStringToDouble(dpAmtStr);
            double result = (amount * 100)/price;

            etDpPct.setText(Utils.convertFromDoubleToStringPercentage(result));
          } else {
            etDpPct.setText("");
          }
        }
      }
    });

  }

  /**
   * Sends the amount field, not the percentage, as uang muka; the percentage only helps fill the
   * amount. Each value is passed as the current field text, with no parsing here.
   */
  public void doCount() {
    if (validate()) {
      String propertyPrice = etPropertyPrice.getText().toString();
      String lamaAngsuran = etLamaAngsuran.getText().toString();
      String uangMuka = etDpAmt.getText().toString();
      String periodeBunga = etPeriodeBunga.getText().toString();
      String bungaFixed = etBungaFixed.getText().toString();
      String bungaFloating = etBungaFloat.getText().toString();
      presenter.getKalkulatorKpr(memberRef, propertyPrice, lamaAngsuran, uangMuka, periodeBunga, bungaFixed, bungaFloating);
    }
  }

  /**
   * Only loan length, fixed period and both rates get defaults. Price and down payment start
   * empty, so validate stops on the price until the user enters one.
   */
  private void initDefaultValue() {
    etLamaAngsuran.setText("15");
    etPeriodeBunga.setText("3");
    etBungaFixed.setText("10");
    etBungaFloat.setText("10");
  }

  /**
   * Checks fields in screen order and stops at the first empty one with its own toast. Only
   * emptiness is tested, so a space or a non-number passes and is left to the server. The
   * percentage field is not required, since the amount is what gets sent.
   */
  private boolean validate() {

    if (etPropertyPrice.getText().toString().equals("")) {
      Utils.showToast(this, "Harga Properti harus diisi");
      return false;
    }

    if (etLamaAngsuran.getText().toString().equals("")) {
      Utils.showToast(this, "Lama Angsuran harus diisi");
      return false;
    }

    if (etDpAmt.getText().toString().equals("")) {
      Utils.showToast(this, "Uang Muka harus diisi");
      return false;
    }

    if (etPeriodeBunga.getText().toString().equals("")) {
      Utils.showToast(this, "Periode Bunga Fixed harus diisi");
      return false;
    }

    if (etBungaFixed.getText().toString().equals("")) {
      Utils.showToast(this, "Bunga Fixed harus diisi");
      return false;
    }

    if (etBungaFloat.getText().toString().equals("")) {
      Utils.showToast(this, "Bunga FLoating harus diisi");
      return false;
    }

    return true;
  }

  private void initWidget() {

    toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    // The up arrow enabled here is handled in onOptionsItemSelected as a back press.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setTitle("Kalkulator KPR");


    etPropertyPrice = findViewById(R.id.txt_property_price);
    etLamaAngsuran = findViewById(R.id.txt_lama_angsuran);
    etDpPct = findViewById(R.id.txt_uang_muka_pct);
    etDpAmt = findViewById(R.id.txt_uang_muka_amt);
    etPeriodeBunga = findViewById(R.id.txt_periode_bunga);
    etBungaFixed = findViewById(R.id.txt_bunga_fixed_pct);
    etBungaFloat = findViewById(R.id.txt_bunga_floating_pct);
    btnHitung = findViewById(R.id.btn_hitung);

  }

  @Override
  public void onSuccesKalkulator(ResultKalkulatorModel results) {
    showPopUpResult(results);
  }

  @Override
  public void onFailedKalkulator(String message) {
    Utils.showToast(this, message);
  }


  /**
   * Builds a new dialog on each success, with one TextView per result getter. setCancelable(false)
   * keeps back presses and outside taps from closing it, so only Tutup does.
   */
  private void showPopUpResult(ResultKalkulatorModel results) {
    LayoutInflater li = LayoutInflater.from(this);
    // Inflated without a parent because the dialog supplies the container through setView.
    final View view = li.inflate(R.layout.layout_hasil_perhitungan, null);
    TextView hargaProperti = view.findViewById(R.id.txt_harga_properti);
    TextView uangMuka = view.findViewById(R.id.txt_uang_muka);
    TextView pokokPinjaman = view.findViewById(R.id.txt_pokok_pinjaman);
    TextView angsuranBungaFixed = view.findViewById(R.id.txt_angsuran_bunga_fixed);
    TextView angsuranbungaFloating = view.findViewById(R.id.txt_angsuran_bunga_floating);
    TextView totalBunga = view.findViewById(R.id.txt_total_bunga);
    TextView totalPembayaran = view.findViewById(R.id.txt_total_pembayaran);

    hargaProperti.setText(results.getHargaProperti());
    uangMuka.setText(results.getUangMuka());
    pokokPinjaman.setText(results.getPokokPinjaman());
    angsuranBungaFixed.setText(results.getAngsuranBungaFixed());
    angsuranbungaFloating.setText(results.getAngsuranBungaFloating());
    totalBunga.setText(results.getTotalBunga());
    totalPembayaran.setText(results.getTotalPembayaran());

    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
    alertDialogBuilder.setView(view);
    alertDialogBuilder.setCancelable(false);
    alertDialogBuilder.setNegativeButton("Tutup", new DialogInterface.OnClickListener() {

      @Override
      public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
      }
    });
    AlertDialog alertDialog = alertDialogBuilder.create();
    alertDialog.show();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The toolbar up arrow acts like the back button; other items fall through to the default
      // handling.
      case android.R.id.home:
        onBackPressed();
        return true;
      default:
        return super.onOptionsItemSelected(item);

    }
  }
}
