package com.gartemex.adhipersadaproperty.view.menukalkulator.model;

/**
 * Answer of POST_calcKPRSvc: status 200 with the result in data, else a message to show.
 */
public class KalkulatorResponse {
    private int status;
    private String message;
    private ResultKalkulatorModel data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ResultKalkulatorModel getData() {
        return data;
    }
}
