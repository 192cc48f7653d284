/*
 * Converts GCJ-02 coordinates to WGS-84 by computing the offset at the given point and subtracting
 * it; points outside a latitude and longitude box come back unchanged as new objects. transformLat
 * and transformLon give the offset in metres from the point's distance to 105°E, 35°N, and
 * gcj02ToWgs84 scales it to degrees with the ellipsoid constants A and EE.
 */
package com.bravalia.common.utils;

/**
 * 坐标系转换：高德等国内地图使用的GCJ-02与GPS的WGS-84
 */
public class LocationConverterUtils {

    /**
     * Used below as the ellipsoid's equatorial radius in metres, with EE as its squared
     * eccentricity.
     */
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    public static class LatLng {
        public double latitude;
        public double longitude;

        public LatLng(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    /**
     * 中国境外两者相同，直接返回
     */
    private static boolean outOfChina(double lat, double lon) {
        // A plain rectangle: a point at 139.7°E lies east of 137.8347 and is returned unchanged.
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * GCJ-02转WGS-84：减去该点的偏移量（近似逆变换，误差在米级）
     */
    public static LatLng gcj02ToWgs84(LatLng gcj) {
        if (outOfChina(gcj.latitude, gcj.longitude)) {
            return new LatLng(gcj.latitude, gcj.longitude);
        }
        // At 35°N, 105°E both inputs are 0, so dLat is -100 and dLon is 300 metres.
        double dLat = transformLat(gcj.longitude - 105.0, gcj.latitude - 35.0);
        double dLon = transformLon(gcj.longitude - 105.0, gcj.latitude - 35.0);
        double radLat = gcj.latitude / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // Divides by the meridian radius of curvature A(1−EE)/(1−EE·sin²φ)^1.5, about 110,943 m
        // per degree of latitude at 35°, so -100 m becomes about -0.000901°.
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        // Divides by the parallel's radius A·cosφ/√(1−EE·sin²φ), about 91,290 m per degree of
        // longitude at 35°, so 300 m becomes about 0.003286°.
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        // The example point becomes 35.000901, 104.996714.
        return new LatLng(gcj.latitude - dLat, gcj.longitude - dLon);
    }
}
