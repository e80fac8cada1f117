package com.gartemex.adhipersadaproperty.view.menukalkulator.model;

public class KalkulatorResponse {
}
