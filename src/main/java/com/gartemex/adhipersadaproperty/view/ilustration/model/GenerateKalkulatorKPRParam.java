/*
 * Declares an empty class; IlustrationPaymentPresenter serialises it to JSON for the KPR
 * calculator.
 */
package com.gartemex.adhipersadaproperty.view.ilustration.model;

public class GenerateKalkulatorKPRParam {
}
