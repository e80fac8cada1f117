/*
 * Plain result holder pairing a response status string with its VtRestBody payload.
 */
package com.gartemex.adhipersadaproperty.helper.veritrans;

public class VTRestResponse {

    public String status;
    public VtRestBody data;

}
