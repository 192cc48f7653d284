/*
 * Runs continuous location updates through the AMap SDK as a lazily created singleton. Each
 * successful fix is converted from GCJ-02 to WGS-84, written into the shared static locationPoint
 * and into preferences, and passed to MapLocationTool.checkSendServer. The constructor registers
 * an app foreground and background listener that re-applies the update interval: 5 minutes in the
 * foreground, 30 in the background. startGpsLocation creates and starts the client only once, and
 * interval changes reach the SDK only after that client exists.
 */
package com.bravalia.commponent.module.friends;

import android.app.Activity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.bravalia.common.PreferencesUtils;
import com.bravalia.common.log.LogUtils;
import com.bravalia.common.network.entity.friend.LocationPoint;
import com.bravalia.common.utils.LocationConverterUtils;

import java.util.Locale;

public class AMapLocationService implements AMapLocationListener {
    private static final String TAG = "AMapLocationService";

    /**
     * Shared by all readers and overwritten in place on every successful fix. It holds zeros and
     * an empty address until the first fix arrives.
     */
    public static final LocationPoint locationPoint = new LocationPoint(0, 0, "", 0);

    private AMapLocationClient mlocationClient;
    //声明AMapLocationClientOption对象
    private static AMapLocationClientOption mLocationOption = null;

    public static AMapLocationService getInstance() {
        return AMapLocationService.AMapHolder.instance;
    }

    /**
     * The holder class is initialized on the first getInstance call, so the instance and its
     * listener registration are created exactly once.
     */
    public static class AMapHolder {
        private static final AMapLocationService instance = new AMapLocationService();
    }

    private AMapLocationService() {
        AppUtils.registerAppStatusChangedListener(new Utils.OnAppStatusChangedListener() {
            @Override
            public void onForeground(Activity activity) {
                updateInterval(false);
            }

            @Override
            public void onBackground(Activity activity) {
                updateInterval(true);
            }
        });
    }

    /**
     * The interval comes from getInterval, which reads the current foreground state, not from the
     * flag. startLocation then restarts updates with the new option.
     */
    private void updateInterval(boolean isBack) {
        if (mLocationOption != null) {
            mLocationOption.setInterval(getInterval());
        }
        if (mlocationClient != null) {
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    /**
     * For example, 5 * 60 * 1000 = 300000 ms in the foreground and 30 * 60 * 1000 = 1800000 ms in
     * the background, both within int range.
     */
    private long getInterval() {
        // 前台5分钟  后台30分钟
        return (AppUtils.isAppForeground() ? 5 : 30) * 60 * 1000;
    }

    /**
     * 开始定位
     **/
    public void startGpsLocation() {
        // Exceptions are printed and swallowed. If the client constructor throws, mlocationClient
        // stays null and a later call tries again.
        try {
            if (mlocationClient == null) {
                LogUtils.e(TAG, "startGpsLocation: 开启定位");
                mlocationClient = new AMapLocationClient(Utils.getApp());
                //初始化定位参数
                mLocationOption = new AMapLocationClientOption();
                //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                mLocationOption.setInterval(getInterval());
                // 8000 ms HTTP timeout. Requesting the address is what fills getAddress, getCity
                // and getProvince in the callback.
                mLocationOption.setHttpTimeOut(8000);
                mLocationOption.setNeedAddress(true);
                mlocationClient.setLocationListener(this);
                mlocationClient.setLocationOption(mLocationOption);
                mlocationClient.startLocation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false when no client has been created yet.
     */
    private boolean isMapStart() {
        if (mlocationClient != null) {
            return mlocationClient.isStarted();
        }
        LogUtils.e(TAG, "isMapStart started:" + false);
        return false;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        //aMapLocation：定位对象
        if (aMapLocation == null) {
            LogUtils.w(TAG, "onLocationChanged aMapLocation is null");
            return;
        }
        LogUtils.i(TAG, "onLocationChanged：", aMapLocation.toString());
        if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            //可在其中解析amapLocation获取相应内容。
            double latitude = LocationConverterUtils.gcj02ToWgs84(new LocationConverterUtils.LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude())).latitude;
            double longitude = LocationConverterUtils.gcj02ToWgs84(new LocationConverterUtils.LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude())).longitude;
            locationPoint.setLatData(latitude);
            locationPoint.setLonData(longitude);
            locationPoint.setAddress(aMapLocation.getAddress());
            // The timestamp is the local time the fix was handled, not the fix's own time.
            locationPoint.setTime(System.currentTimeMillis());

            // All values are saved as strings, with numbers turned into text by concatenation.
            PreferencesUtils.putString("time", "" + System.currentTimeMillis());
            PreferencesUtils.putString("latitude", latitude + "");
            PreferencesUtils.putString("longitude", longitude + "");
            PreferencesUtils.putString("address", aMapLocation.getAddress() + "");
            PreferencesUtils.putString("city", aMapLocation.getCity());
            PreferencesUtils.putString("province", aMapLocation.getProvince());
            // For an adcode "110105", provinceCode becomes "1100" and cityCode becomes "11010000".
            // A code shorter than 2 characters writes neither key.
            char[] adcode = aMapLocation.getAdCode().toCharArray();
            if (adcode.length >= 2) {
                PreferencesUtils.putString("provinceCode", adcode[0] + "" + adcode[1] + "00");
            }
            if (adcode.length >= 4) {
                PreferencesUtils.putString("cityCode", adcode[0] + "" + adcode[1] + "" + adcode[2] + "" + adcode[3] + "0000");
            }
            // Country fields come from the device locale, not from the location fix.
            Locale locale = Locale.getDefault();
            PreferencesUtils.putString("countryCode", locale.getCountry());
            PreferencesUtils.putString("countryName", locale.getDisplayCountry());
            LogUtils.e(TAG, "onLocationChanged: " + locationPoint);
            // Passes the shared point itself, so any later fix changes the object that was passed.
            MapLocationTool.Companion.getInstance().checkSendServer(locationPoint);
        } else {
            //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
            LogUtils.e("AmapError", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
        }
    }
}
