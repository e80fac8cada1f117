package com.gartemex.adhipersadaproperty.view.booking.model;

public class VeritransBookingVTModel {
}
