/*
 * Empty model class with no fields, constructors or methods.
 */
package com.gartemex.adhipersadaproperty.view.project.model;

public class ChatRoomModel {
}
