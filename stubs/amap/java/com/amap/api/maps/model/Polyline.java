/*
 * Stand-in for the AMap map SDK (not served by any registry): a line drawn on the map.
 */
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

import java.util.List;

public class Polyline {
    private final AMap map;
    private PolylineOptions options;

    public Polyline(AMap map, PolylineOptions options) {
        this.map = map;
        this.options = options;
    }

    public List<LatLng> getPoints() {
        return options.points;
    }

    public void setPoints(List<LatLng> points) {
        options.setPoints(points);
        map.invalidate();
    }

    public PolylineOptions getOptions() {
        return options;
    }

    public void setOptions(PolylineOptions options) {
        this.options = options;
        map.invalidate();
    }

    public void remove() {
        map.getPolylines().remove(this);
        map.invalidate();
    }
}
