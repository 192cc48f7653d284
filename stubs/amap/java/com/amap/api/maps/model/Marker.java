/*
 * Stand-in for the AMap map SDK (not served by any registry): a marker on the map.
 */
package com.amap.api.maps.model;

public class Marker {
    private LatLng position;
    private final BitmapDescriptor icon;
    private boolean visible = true;

    public Marker(MarkerOptions options) {
        position = options.position;
        icon = options.icon;
        title = options.title;
    }

    private final String title;

    public String getTitle() {
        return title;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    private com.amap.api.maps.model.animation.Animation animation;

    public void setAnimation(com.amap.api.maps.model.animation.Animation animation) {
        this.animation = animation;
    }

    /** The stand-in shows the marker at once; the animation only reports its end. */
    public boolean startAnimation() {
        if (animation != null && animation.listener != null) {
            animation.listener.onAnimationEnd();
        }
        return animation != null;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** The resource of its icon, or 0 without one. */
    public int getIconResource() {
        return icon == null ? 0 : icon.resourceId;
    }
}
