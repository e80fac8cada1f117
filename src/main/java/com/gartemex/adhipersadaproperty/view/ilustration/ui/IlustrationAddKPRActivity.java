package com.gartemex.adhipersadaproperty.view.ilustration.ui;

import android.view.View;

import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.ServiceRetrofit;
import com.gartemex.adhipersadaproperty.helper.MyListView;
import com.gartemex.adhipersadaproperty.view.ilustration.adapter.IlustrationPaymentAdapter2;
import com.gartemex.adhipersadaproperty.view.ilustration.adapter.IlustrationPaymentBankKPRAdapter;
import com.gartemex.adhipersadaproperty.view.ilustration.model.StatusIlustrationAddKprModel;
import com.gartemex.adhipersadaproperty.view.ilustration.presenter.IlustrationAddKprPresenter;

import retrofit2.Response;

/**
 * A unit's payment illustration for a KPR term: the payment illustration screen, whose schedule
 * ends in the KPR amount, with the banks' KPR offers for the term's tenor above it. The tenor goes
 * on to the illustration sent to friends.
 */
public class IlustrationAddKPRActivity extends IlustrationPaymentActivity {

    @Override
    protected void requestIlustration(ServiceRetrofit service) {
        new IlustrationAddKprPresenter(this, service).getKprPayment(extra("dbMasterRef"), extra("projectRef"),
                extra("clusterRef"), extra("productRef"), extra("unitRef"), extra("termRef"), extra("termNo"));
    }

    public void showKprResults(Response<StatusIlustrationAddKprModel> response) {
        StatusIlustrationAddKprModel body = response.body();
        if (answered(body != null, body != null && body.getStatus() == 200, body == null ? null : body.getMessage())) {
            stringListKpr = body.getKprYear();
            MyListView banks = (MyListView) findViewById(R.id.list_bank_kpr);
            banks.setAdapter(new IlustrationPaymentBankKPRAdapter(this, body.getDataKalkulator(), stringListKpr));
            banks.setExpanded(true);
            banks.setVisibility(View.VISIBLE);
            showIlustration(body.getDataPrice(), new IlustrationPaymentAdapter2(this, body.getDataSchedule()));
        }
    }
}
