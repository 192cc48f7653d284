/*
 * Stand-in for the AMap map SDK (not served by any registry): a camera move, kept as the area
 * it shows.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdate {
    final LatLngBounds bounds;
    LatLng target;
    Float zoom;
    Float bearing;

    CameraUpdate(LatLngBounds bounds) {
        this.bounds = bounds;
    }
}
