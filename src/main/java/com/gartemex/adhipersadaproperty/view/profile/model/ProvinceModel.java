/*
 * Declares a province type with no fields or methods; instances carry nothing.
 */
package com.gartemex.adhipersadaproperty.view.profile.model;

public class ProvinceModel {
}
