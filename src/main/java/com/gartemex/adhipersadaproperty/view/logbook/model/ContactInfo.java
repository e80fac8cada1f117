/*
 * Declares an empty logbook type with no fields or methods.
 */
package com.gartemex.adhipersadaproperty.view.logbook.model;

public class ContactInfo {
}
