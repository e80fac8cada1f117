/*
 * Exposes the app-defined maps-receive permission name as a compile-time string constant.
 */
package com.gartemex.adhipersadaproperty;

public final class Manifest {

    public static final class permission {

        public static final String MAPS_RECEIVE="com.gartemex.adhipersadaproperty.permission.MAPS_RECEIVE";
    }

}
