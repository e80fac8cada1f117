package com.gartemex.adhipersadaproperty.view.nup.model;

public class AccountBankModel {
}
