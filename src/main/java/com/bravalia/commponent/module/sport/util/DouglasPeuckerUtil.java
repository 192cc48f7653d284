/*
 * Thins a GPS track with the Douglas-Peucker method. douglasPeucker measures each inner point's
 * distance to the straight line joining the first and last points. If no point is farther than
 * miu, only the two ends are kept; otherwise the list is split at the farthest point and both
 * halves are thinned recursively. The point-to-line distance is a triangle height from Heron's
 * formula, with side lengths from LocationUtil.getDistance, so miu is in the same unit that method
 * returns.
 */
package com.bravalia.commponent.module.sport.util;

import com.bravalia.commponent.module.sport.LocationEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 道格拉斯-普克算法简化数据
 */
public class DouglasPeuckerUtil {

    /**
     * 抽稀
     *
     * @param miu          condense level miu 抽稀级别
     */
    public static List<LocationEntity> douglasPeucker(List<LocationEntity> locationList, double miu) {
        int count = locationList.size();
        int maxDistanceIndex = 0;
        double maxDistance = 0;
        // The two end points are skipped. The strict comparison keeps the first index when
        // distances tie. With a single point the loop does not run, and that point is returned as
        // both ends.
        for (int i = 1; i < count - 1; i++) {
            double distance = getDistance(locationList.get(i), locationList.get(0), locationList.get(count - 1));
            if (distance > maxDistance) {
                maxDistance = distance;
                maxDistanceIndex = i;
            }
        }

        List<LocationEntity> reduceList = new ArrayList<>();
        // A distance exactly equal to miu counts as flat enough. Both halves share the pivot
        // point: with five points and the farthest at index 2, sl1 holds points 0..2 and sl2 holds
        // points 2..4.
        if (maxDistance > miu) {
            List<LocationEntity> sl1 = new ArrayList<>();
            List<LocationEntity> sl2 = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                if (i <= maxDistanceIndex) {
                    sl1.add(locationList.get(i));
                    if (i == maxDistanceIndex) {
                        sl2.add(locationList.get(i));
                    }
                } else {
                    sl2.add(locationList.get(i));
                }
            }
            reduceList = douglasPeucker(sl1, miu);
            List<LocationEntity> reduceList2 = douglasPeucker(sl2, miu);
            // The second result starts with the pivot, which already ends the first result, so it
            // is dropped. For example, [p0,p2] and [p2,p4] join as [p0,p2,p4].
            reduceList2.remove(0);
            reduceList.addAll(reduceList2);
        } else {
            reduceList.add(locationList.get(0));
            reduceList.add(locationList.get(count - 1));
        }
        return reduceList;
    }

    /**
     * Height of triangle
     */
    private static double getDistance(LocationEntity p1, LocationEntity p2, LocationEntity p3) {
        double base = LocationUtil.getDistance(p2, p3);
        if (base == 0) {
            // The ends coincide, so the distance to that shared point is used instead.
            return LocationUtil.getDistance(p1, p2);
        }
        // The height is twice the area divided by the base, measured from p1 to the line through
        // p2 and p3.
        return helen(LocationUtil.getDistance(p1, p2), LocationUtil.getDistance(p1, p3), base) * 2 / base;
    }

    /**
     * helen's formula (Qin Jiushao formula)
     *
     * @return area of a triangle
     */
    private static double helen(double a, double b, double c) {
        double p = (a + b + c) / 2;
        return Math.sqrt(p * (p - a) * (p - b) * (p - c));
    }
}
