/*
 * Stand-in for the AMap map SDK (not served by any registry): builds camera moves, with only the
 * members the app calls.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdateFactory {
    /** Shows the bounds; the paddings of the real SDK are not drawn by the stand-in. */
    public static CameraUpdate newLatLngBoundsRect(LatLngBounds bounds, int left, int right, int top, int bottom) {
        return new CameraUpdate(bounds);
    }

    public static CameraUpdate newLatLng(LatLng target) {
        CameraUpdate update = new CameraUpdate(null);
        update.target = target;
        return update;
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        CameraUpdate update = newLatLng(target);
        update.zoom = zoom;
        return update;
    }

    public static CameraUpdate changeBearing(float bearing) {
        CameraUpdate update = new CameraUpdate(null);
        update.bearing = bearing;
        return update;
    }
}
