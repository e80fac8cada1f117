/*
 * Declares a model type with no fields and no methods of its own.
 */
package com.gartemex.adhipersadaproperty.view.kpr.model;

public class PaymentKprStatusModel {
}
