// Stand-in for AMap's location SDK (com.amap.api.location), which no registry serves: only the
// members the app calls. Fixes come from Android's own LocationManager instead of AMap's service.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
