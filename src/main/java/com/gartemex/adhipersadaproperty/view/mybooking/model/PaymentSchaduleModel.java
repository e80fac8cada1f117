package com.gartemex.adhipersadaproperty.view.mybooking.model;

public class PaymentSchaduleModel {
}
