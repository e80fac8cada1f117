package com.gartemex.adhipersadaproperty.view.nup.model;

/**
 * The answer to saving an NUP order: status 200 with the new order's ref, or the server's message.
 */
public class ResponeModelOrderNup {
    private int status;
    private String message;
    private String nupOrderRef;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getNupOrderRef() {
        return nupOrderRef;
    }
}
