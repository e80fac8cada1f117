/*
 * An empty class with no fields or methods, so instances carry no data.
 */
package com.gartemex.adhipersadaproperty.view.mainmenu.model;

public class StatusTokenGCMModel {
}
