package com.gartemex.adhipersadaproperty.view.project.model;

/**
 * The status of the unit chosen on a floor plan (getUnitStatusSVC); "A" is available.
 */
public class FloorPlanRespone {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String unitStatus;

        public String getUnitStatus() {
            return unitStatus;
        }
    }
}
