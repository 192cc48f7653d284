/*
 * Measures track lengths and compass bearings from coordinates. Distances for LocationEntity lists
 * and for single pairs go through AMapUtils.calculateLineDistance, and DouglasPeuckerUtil also
 * uses the pair method. The LatLng-list overloads total AMap or Google Maps coordinate lists, the
 * latter through GMapUtils. Every list total is the sum of the distances between consecutive
 * points, so n points give n-1 legs.
 */
package com.bravalia.commponent.module.sport.util;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.CollectionUtils;
import com.bravalia.commponent.module.sport.LocationEntity;

import java.util.List;

public class LocationUtil {

    private LocationUtil() {
    }

    /**
     * 获取运动类型的距离
     */
    public static double getDistance(List<LocationEntity> sportMap) {
        double distance = 0;
        // A null list, an empty list or a single point all give 0, because there is no leg to
        // measure.
        if (CollectionUtils.isEmpty(sportMap) || sportMap.size() == 1) {
            return distance;
        }
        for (int i = 0; i < sportMap.size() - 1; i++) {
            distance += getDistance(sportMap.get(i), sportMap.get(i + 1));
        }

        return distance;
    }

    /**
     * This public two-point method is the one DouglasPeuckerUtil uses for its triangle sides, and
     * it currently routes to the AMap calculation.
     */
    public static double getDistance(LocationEntity locationEntity1, LocationEntity locationEntity2) {
        return aMapGetDistance(locationEntity1, locationEntity2);
    }

    private static double aMapGetDistance(LocationEntity locationEntity1, LocationEntity locationEntity2) {
        double distance;

        distance = AMapUtils.calculateLineDistance(
                new LatLng(locationEntity1.getLatitude(), locationEntity1.getLongitude()),
                new LatLng(locationEntity2.getLatitude(), locationEntity2.getLongitude())
        );

        return distance;
    }

    private static double gMapGetDistance(LocationEntity locationEntity1, LocationEntity locationEntity2) {
        double distance;

        distance = GMapUtils.calculateLineDistance(
                new com.google.android.gms.maps.model.LatLng(locationEntity1.getLatitude(), locationEntity1.getLongitude()),
                new com.google.android.gms.maps.model.LatLng(locationEntity2.getLatitude(), locationEntity2.getLongitude())
        );

        return distance;
    }

    /**
     * 获取运动类型的距离
     */
    public static double aMapGetDistance(List<LatLng> sportMap) {
        double distance = 0;
        // The list is used without a null check. An empty list gives size()-1 = -1, so the loop is
        // skipped and 0 is returned.
        for (int i = 0; i < sportMap.size() - 1; i++) {
            distance += AMapUtils.calculateLineDistance(sportMap.get(i), sportMap.get(i + 1));
        }
        return distance;
    }

    /**
     * 获取运动类型的距离
     */
    public static double gMapGetDistance(List<com.google.android.gms.maps.model.LatLng> sportMap) {

        double distance = 0;
        for (int i = 0; i < sportMap.size() - 1; i++) {
            distance += GMapUtils.calculateLineDistance(sportMap.get(i), sportMap.get(i + 1));
        }
        return distance;
    }


    /**
     * 根据经纬度计算角度
     * 角度范围：0-360
     */
    public static float getAngle(LatLng from, LatLng to) {

        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double lng1 = Math.toRadians(from.longitude);
        double lng2 = Math.toRadians(to.longitude);

        // These are the initial great-circle bearing terms: y is the eastward part and x the
        // northward part. Because cosine is even, the abs inside cos does not change x.
        double y = Math.sin(lng2 - lng1) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2)
                * Math.cos(Math.abs(lng2 - lng1));

        // atan2 gives -180..180 degrees after conversion. From (0,0) to (0,1), y > 0 and x = 0, so
        // the bearing is 90 (east). Toward (0,-1) it gives -90, which the next step turns into
        // 270.
        double angle = Math.atan2(y, x);
        double bearing = Math.toDegrees(angle);

        // Adding 360 to negative bearings moves the result into the 0 to 360 range.
        if (bearing < 0) {
            bearing += 360;
        }

        return (float) bearing;
    }
}
