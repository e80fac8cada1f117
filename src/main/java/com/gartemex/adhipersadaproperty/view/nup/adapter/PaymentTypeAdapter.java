/*
 * A spinner adapter that shows each PaymentTermModel by its surveyPaymentTermName, in the order of
 * the caller's list, built on NameSpinnerAdapter.
 */
package com.gartemex.adhipersadaproperty.view.nup.adapter;

import android.content.Context;

import com.gartemex.adhipersadaproperty.view.nup.model.PaymentTermModel;

import java.util.List;

/**
 * The payment terms to choose from, by name.
 */
public class PaymentTypeAdapter extends NameSpinnerAdapter<PaymentTermModel> {

    public PaymentTypeAdapter(Context context, List<PaymentTermModel> list) {
        super(context, list);
    }

    @Override
    protected String name(PaymentTermModel item) {
        return item.getSurveyPaymentTermName();
    }
}
