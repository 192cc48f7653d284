/*
 * Stand-in for the AMap map SDK (not served by any registry): holds what the app puts on the map
 * (markers, polylines, camera) and lets {@link MapView} draw it, with only the members the app
 * calls.
 */
package com.amap.api.maps;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(android.graphics.Bitmap bitmap);

        void onMapScreenShot(android.graphics.Bitmap bitmap, int status);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private OnMapLoadedListener loadedListener;
    private boolean loaded;
    private int mapType = MAP_TYPE_NORMAL;
    /**
     * Traffic and map type are stored but never drawn; the stub shows no traffic layer and no
     * satellite imagery, only lines and markers on white.
     */
    private boolean trafficEnabled;
    private LatLngBounds camera;
    private final CameraPosition cameraPosition = new CameraPosition();

    AMap(MapView view) {
        this.view = view;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        loadedListener = listener;
    }

    void loaded() {
        loaded = true;
        if (loadedListener != null) {
            loadedListener.onMapLoaded();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    /**
     * moveToCenter is ignored: the SDK moves the camera to the added markers when it is true, but
     * here the camera stays where it was.
     */
    public ArrayList<Marker> addMarkers(List<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> added = new ArrayList<>();
        for (MarkerOptions o : options) {
            added.add(addMarker(o));
        }
        return added;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        polylines.add(polyline);
        view.invalidate();
        return polyline;
    }

    /**
     * Unlike the SDK, which gives only the markers now on screen, this returns every marker added,
     * as the map's own list.
     */
    public List<Marker> getMapScreenMarkers() {
        return markers;
    }

    public List<Polyline> getPolylines() {
        return polylines;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.bounds != null) {
            camera = update.bounds;
        } else if (update.target != null) {
            // A centre: the shown box keeps its size, or is about a kilometre wide at first.
            double halfLat = camera == null ? 0.005 : (camera.northeast.latitude - camera.southwest.latitude) / 2;
            double halfLng = camera == null ? 0.005 : (camera.northeast.longitude - camera.southwest.longitude) / 2;
            camera = LatLngBounds.builder()
                    .include(new LatLng(update.target.latitude - halfLat, update.target.longitude - halfLng))
                    .include(new LatLng(update.target.latitude + halfLat, update.target.longitude + halfLng))
                    .build();
            cameraPosition.target = update.target;
        }
        // A bounds update leaves target and zoom as they were, so getCameraPosition does not
        // follow a bounds move as the SDK's does; zoom and bearing are also never used in drawing.
        if (update.zoom != null) cameraPosition.zoom = update.zoom;
        if (update.bearing != null) cameraPosition.bearing = update.bearing;
        view.invalidate();
    }

    /** Moves at once; the stand-in does not animate, and then reports the end. */
    public void animateCamera(CameraUpdate update, long duration, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            view.post(callback::onFinish);
        }
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /** Draws the map view as it stands into a bitmap and hands it on, drawn in full (status 1). */
    public void getMapScreenShot(OnMapScreenShotListener listener) {
        view.post(() -> {
            android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(Math.max(view.getWidth(), 1),
                    Math.max(view.getHeight(), 1), android.graphics.Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            listener.onMapScreenShot(bitmap);
            listener.onMapScreenShot(bitmap, 1);
        });
    }

    public void invalidate() {
        view.postInvalidate();
    }

    /** The area the camera shows, or null before the app has moved it. */
    public LatLngBounds getCameraBounds() {
        return camera;
    }

    public void clear() {
        markers.clear();
        polylines.clear();
        view.invalidate();
    }

    void draw(Canvas canvas, int width, int height) {
        LatLngBounds.Builder all = LatLngBounds.builder();
        for (Polyline line : polylines) {
            for (LatLng p : line.getPoints()) all.include(p);
        }
        for (Marker m : markers) {
            if (m.getPosition() != null) all.include(m.getPosition());
        }
        LatLngBounds b = camera != null ? camera : all.build();
        if (b.southwest == null || width == 0 || height == 0) {
            return;
        }
        double latSpan = Math.max(b.northeast.latitude - b.southwest.latitude, 1e-6);
        double lngSpan = Math.max(b.northeast.longitude - b.southwest.longitude, 1e-6);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (Polyline line : polylines) {
            List<LatLng> points = line.getPoints();
            List<Integer> colors = line.getOptions().getColorValues();
            paint.setStrokeWidth(line.getOptions().getWidth());
            paint.setPathEffect(line.getOptions().isDottedLine() ? new android.graphics.DashPathEffect(new float[]{20, 20}, 0) : null);
            for (int i = 1; i < points.size(); i++) {
                paint.setColor(colors != null && i < colors.size() ? colors.get(i) : line.getOptions().getColor());
                canvas.drawLine(x(points.get(i - 1), b, lngSpan, width), y(points.get(i - 1), b, latSpan, height),
                        x(points.get(i), b, lngSpan, width), y(points.get(i), b, latSpan, height), paint);
            }
        }
        paint.setPathEffect(null);
        paint.setColor(Color.RED);
        // Each visible marker is drawn as a red circle of radius 12; its icon is never drawn.
        for (Marker m : markers) {
            if (m.isVisible() && m.getPosition() != null) {
                canvas.drawCircle(x(m.getPosition(), b, lngSpan, width), y(m.getPosition(), b, latSpan, height), 12, paint);
            }
        }
    }

    private static float x(LatLng p, LatLngBounds b, double span, int width) {
        return (float) ((p.longitude - b.southwest.longitude) / span * width);
    }

    private static float y(LatLng p, LatLngBounds b, double span, int height) {
        return (float) ((b.northeast.latitude - p.latitude) / span * height);
    }
}
