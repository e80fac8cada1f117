/*
 * An empty class with no fields or methods, so instances carry no data.
 */
package com.gartemex.adhipersadaproperty.view.mynup.model;

public class MyNupSectionModel {
}
