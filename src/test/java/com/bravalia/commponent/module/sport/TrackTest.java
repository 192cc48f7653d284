/*
 * Checks LocationUtil.getDistance and DouglasPeuckerUtil.douglasPeucker on tracks built only from
 * latitude and longitude. Distance is the sum of leg lengths in metres, and thinning returns the
 * original point objects in track order, dropping those that sit within the given tolerance of the
 * line between kept points.
 */
package com.bravalia.commponent.module.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.bravalia.commponent.module.sport.util.DouglasPeuckerUtil;
import com.bravalia.commponent.module.sport.util.LocationUtil;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Track length and thinning of a workout's points.
 */
public class TrackTest {

    /**
     * Only latitude and longitude matter here; the other fields are zero.
     */
    private static LocationEntity point(double latitude, double longitude) {
        return new LocationEntity(latitude, longitude, 0, 0f, 0.0, 0f);
    }

    @Test
    public void distanceSumsTheLegs() {
        // 0.001 degree of latitude is about 111.2 m
        List<LocationEntity> track = Arrays.asList(point(30, 120), point(30.001, 120), point(30.002, 120));
        // Two legs of about 111.2 m each give 222.4 m, within 0.5 m.
        assertEquals(222.4, LocationUtil.getDistance(track), 0.5);
        assertEquals(0.0, LocationUtil.getDistance(Collections.singletonList(point(30, 120))), 0.0);
        // A single point has no legs and a null list is accepted, both giving 0.
        assertEquals(0.0, LocationUtil.getDistance((List<LocationEntity>) null), 0.0);
    }

    @Test
    public void thinningKeepsEndsAndCorners() {
        List<LocationEntity> straight = new ArrayList<>();
        for (int i = 0; i <= 10; i++) {
            straight.add(point(30 + i * 0.0001, 120));
        }
        // With a 1 m tolerance the collinear points reduce to the two ends.
        List<LocationEntity> reduced = DouglasPeuckerUtil.douglasPeucker(straight, 1);
        assertEquals(2, reduced.size());
        // assertSame shows the result holds the input objects, not copies.
        assertSame(straight.get(0), reduced.get(0));
        assertSame(straight.get(10), reduced.get(1));

        // a corner about 96 m off the line stays, and is not repeated
        List<LocationEntity> bent = new ArrayList<>(straight);
        LocationEntity corner = point(30.0005, 120.001);
        bent.set(5, corner);
        reduced = DouglasPeuckerUtil.douglasPeucker(bent, 10);
        // Points 4 and 6 stay because each sits about 38 m from the line joining the corner to the
        // nearer end, while points 1–3 and 7–9 lie on the lines between kept points and drop.
        assertEquals(Arrays.asList(bent.get(0), bent.get(4), corner, bent.get(6), bent.get(10)), reduced);
    }
}
