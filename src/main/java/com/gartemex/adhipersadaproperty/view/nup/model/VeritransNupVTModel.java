package com.gartemex.adhipersadaproperty.view.nup.model;

/**
 * The answer to setting an NUP order's payment type.
 */
public class VeritransNupVTModel {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
