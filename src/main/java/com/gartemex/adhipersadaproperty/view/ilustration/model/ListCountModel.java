package com.gartemex.adhipersadaproperty.view.ilustration.model;

/**
 * How many units of a block are available and sold.
 */
public class ListCountModel {
    private int countAvailable;
    private int countSold;

    public int getCountAvailable() {
        return countAvailable;
    }

    public int getCountSold() {
        return countSold;
    }
}
