// Stand-in for AMap's location SDK (com.amap.api.location), which no registry serves: only the
// members the app calls. Fixes come from Android's LocationManager (GPS, then network provider)
// on the main looper; a once-mode client stops after the first fix. The privacy calls only record
// the flags, which the SDK requires before a client may be created.
package com.amap.api.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

public class AMapLocationClient {

    private static boolean privacyShow;
    private static boolean privacyAgree;

    private final LocationManager locationManager;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final LocationListener platformListener = this::deliver;

    public AMapLocationClient(Context context) throws Exception {
        if (!privacyShow || !privacyAgree) {
            throw new Exception("privacy compliance: call updatePrivacyShow and updatePrivacyAgree first");
        }
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShow = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgree = isAgree;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    @SuppressLint("MissingPermission")
    public void startLocation() {
        if (started) {
            return;
        }
        // The provider is chosen only by whether it is enabled, GPS first, whatever the option's
        // location mode says; the stub never combines GPS and network fixes the way the SDK's
        // high-accuracy mode does.
        String provider = bestProvider();
        if (provider == null) {
            if (listener != null) {
                listener.onLocationChanged(AMapLocation.error(
                        AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES, "no location provider enabled"));
            }
            return;
        }
        try {
            started = true;
            locationManager.requestLocationUpdates(provider, option.getInterval(), 0f, platformListener, Looper.getMainLooper());
        } catch (SecurityException e) {
            started = false;
            if (listener != null) {
                listener.onLocationChanged(AMapLocation.error(
                        AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "location permission denied"));
            }
        }
    }

    public void stopLocation() {
        if (started) {
            locationManager.removeUpdates(platformListener);
            started = false;
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    @SuppressLint("MissingPermission")
    public AMapLocation getLastKnownLocation() {
        String provider = bestProvider();
        try {
            Location last = provider == null ? null : locationManager.getLastKnownLocation(provider);
            return last == null ? null : new AMapLocation(last);
        } catch (SecurityException e) {
            return null;
        }
    }

    private String bestProvider() {
        if (locationManager == null) {
            return null;
        }
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        }
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        }
        return null;
    }

    private void deliver(Location location) {
        AMapLocationListener current = listener;
        // Once mode stops on the first fix the platform gives, whatever its accuracy;
        // onceLocationLatest is never read, so there is no wait for the most accurate recent fix
        // as in the SDK.
        if (option.isOnceLocation()) {
            stopLocation();
        }
        if (current != null) {
            current.onLocationChanged(new AMapLocation(location));
        }
    }
}
