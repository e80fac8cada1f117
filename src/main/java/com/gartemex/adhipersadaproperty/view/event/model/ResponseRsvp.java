/*
 * Declares an empty class with no fields or methods for RSVP answers.
 */
package com.gartemex.adhipersadaproperty.view.event.model;

public class ResponseRsvp {
}
