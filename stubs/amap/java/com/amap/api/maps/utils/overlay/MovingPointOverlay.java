/*
 * Stand-in for the AMap map SDK (not served by any registry): moves a marker along points over a
 * total duration, on the main looper, and tells its listener the distance left (0 at the end).
 */
package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class MovingPointOverlay {
    public interface MoveListener {
        void move(double distance);
    }

    private static final long STEP = 40;
    private final AMap map;
    private final Marker marker;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<LatLng> points = new ArrayList<>();
    private int totalDuration = 3;
    private MoveListener listener;
    private double total;
    private double covered;
    private boolean moving;

    public MovingPointOverlay(AMap map, Marker marker) {
        this.map = map;
        this.marker = marker;
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        total = 0;
        for (int i = 1; i < this.points.size(); i++) {
            total += AMapUtils.calculateLineDistance(this.points.get(i - 1), this.points.get(i));
        }
        covered = 0;
        if (!this.points.isEmpty()) marker.setPosition(this.points.get(0));
    }

    public List<LatLng> getPoints() {
        return points;
    }

    /** Seconds for the whole way. */
    public void setTotalDuration(int seconds) {
        totalDuration = seconds;
    }

    public int getTotalDuration() {
        return totalDuration;
    }

    public void setMoveListener(MoveListener listener) {
        this.listener = listener;
    }

    public LatLng getPosition() {
        return marker.getPosition();
    }

    public void startSmoothMove() {
        if (moving || points.size() < 2) return;
        moving = true;
        handler.post(step);
    }

    public void stopMove() {
        moving = false;
        handler.removeCallbacks(step);
    }

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (!moving) return;
            covered = Math.min(total, covered + total * STEP / (totalDuration * 1000.0));
            marker.setPosition(at(covered));
            map.invalidate();
            if (listener != null) listener.move(total - covered);
            if (covered >= total) {
                moving = false;
            } else {
                handler.postDelayed(this, STEP);
            }
        }
    };

    /** The point that far along the way. */
    private LatLng at(double distance) {
        double left = distance;
        for (int i = 1; i < points.size(); i++) {
            LatLng a = points.get(i - 1), b = points.get(i);
            double d = AMapUtils.calculateLineDistance(a, b);
            if (left <= d && d > 0) {
                double f = left / d;
                return new LatLng(a.latitude + (b.latitude - a.latitude) * f, a.longitude + (b.longitude - a.longitude) * f);
            }
            left -= d;
        }
        return points.get(points.size() - 1);
    }
}
