/*
 * Computes the great-circle distance between two Google Maps coordinates with the spherical law of
 * cosines; LocationUtil's Google-based distance helpers call it.
 */
package com.bravalia.commponent.module.sport.util;

import com.google.android.gms.maps.model.LatLng;

public class GMapUtils {
    private static final double DEGREES_TO_RADIANS = 180 / Math.PI;

    private GMapUtils() {
    }

    public static double calculateLineDistance(LatLng latlng1, LatLng latlng2) {
        double arc = calclateArc(latlng1.latitude, latlng1.longitude, latlng2.latitude, latlng2.longitude);
        // The central angle in radians times a radius of 6378.1 km, times 1000, gives the length
        // in metres.
        return arc * 6378.1 * 1000;
    }

    private static double calclateArc(double lat1, double lng1, double lat2, double lng2) {
        // Dividing by 180/π turns degrees into radians.
        lat1 = lat1 / DEGREES_TO_RADIANS;
        lng1 = lng1 / DEGREES_TO_RADIANS;
        lat2 = lat2 / DEGREES_TO_RADIANS;
        lng2 = lng2 / DEGREES_TO_RADIANS;
        // The acos argument is the dot product of the two points' unit vectors, so the result is
        // the angle between them in radians.
        return Math.acos(Math.cos(lat1) * Math.cos(lng1) * Math.cos(lat2) * Math.cos(lng2) + Math.cos(lat1) * Math.sin(lng1) * Math.cos(lat2) * Math.sin(lng2) + Math.sin(lat1) * Math.sin(lat2));
    }
}
