/*
 * Stand-in for the AMap map SDK (not served by any registry): where the camera looks.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class CameraPosition {
    public LatLng target;
    public float zoom = 16f;
    public float bearing;
}
