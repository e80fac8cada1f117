package com.gartemex.adhipersadaproperty.view.scanQRCode.model;

public class ScanURLModel {
}
