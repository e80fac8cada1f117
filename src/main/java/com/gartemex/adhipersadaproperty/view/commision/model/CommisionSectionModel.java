/*
 * Declares an empty class with no fields or methods to hold commission data.
 */
package com.gartemex.adhipersadaproperty.view.commision.model;

public class CommisionSectionModel {
}
