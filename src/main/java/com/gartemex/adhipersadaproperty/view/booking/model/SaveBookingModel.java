package com.gartemex.adhipersadaproperty.view.booking.model;

public class SaveBookingModel {
}
