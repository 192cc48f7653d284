package com.bravalia.fit.util.aMap;

import android.location.Location;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads recorded track points for the map.
 */
public class MapUtil {

    /**
     * Parses points written as "latitude,longitude,provider,time,speed,bearing", separated by ";".
     * A point with fewer than six fields or a value that is not a number is skipped; a blank text
     * gives null.
     */
    public static List<Location> parseLocations(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        List<Location> locations = new ArrayList<>();
        for (String point : text.split(";")) {
            String[] fields = point.split(",");
            if (fields.length < 6) {
                continue;
            }
            try {
                Location location = new Location(fields[2]);
                location.setLatitude(Double.parseDouble(fields[0]));
                location.setLongitude(Double.parseDouble(fields[1]));
                location.setTime(Long.parseLong(fields[3]));
                location.setSpeed(Float.parseFloat(fields[4]));
                location.setBearing(Float.parseFloat(fields[5]));
                locations.add(location);
            } catch (NumberFormatException e) {
                // A malformed point is left out of the track.
            }
        }
        return locations;
    }

    /**
     * The map coordinates of the given points, in the same order.
     */
    public static List<LatLng> parseLatLngList(List<Location> locations) {
        List<LatLng> points = new ArrayList<>();
        if (locations == null) {
            return points;
        }
        for (Location location : locations) {
            points.add(new LatLng(location.getLatitude(), location.getLongitude()));
        }
        return points;
    }
}
