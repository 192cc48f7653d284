/*
 * Holds account-level helpers. logout wipes the stored user, device and cache data and disconnects
 * the device, and canSignStatus decides from the user's app time whether signing is still open
 * today.
 */
package com.bravalia.commponent.module.temp;

import com.bravalia.common.PreferencesUtils;
import com.bravalia.common.storage.AppConfigManager;
import com.bravalia.common.storage.CacheManager;
import com.bravalia.common.storage.DeviceDao;
import com.bravalia.common.storage.HealthWarningDao;
import com.bravalia.common.storage.HomeCardManager;
import com.bravalia.common.storage.HttpCacheManager;
import com.bravalia.common.storage.IntegralTaskDao;
import com.bravalia.common.storage.MenstrualManager;
import com.bravalia.common.storage.UserDao;
import com.bravalia.common.storage.model.UserModel;
import com.bravalia.common.utils.DateUtil;
import com.bravalia.commponent.ServiceManager;

public class UserBiz {

    /**
     * 退出账号
     */
    public static void logout() {
        // The device service is told to stop scanning and to disconnect before the stored devices
        // and last MAC are removed. Preference and cache keys are cleared by their literal names,
        // so they must match the keys used where these values are written.
        HomeCardManager.getInstance().clear();
        AppConfigManager.removeConfig();
        UserDao.removeUser();
        ServiceManager.getDeviceService().stopScanDevice();
        ServiceManager.getDeviceService().disconnectDevice();
        DeviceDao.removeAllDevice();
        HttpCacheManager.removeAll();
        IntegralTaskDao.removeAll();
        HealthWarningDao.removeHealthWarning();
        DeviceDao.clearLastMac();
        PreferencesUtils.remove("user_level_time_str");
        PreferencesUtils.remove("user_vip_time_str");
        CacheManager.INSTANCE.remove("TASK_QUERY_TIME");
        CacheManager.INSTANCE.remove("TASK_REFRESH_TIME");
        MenstrualManager.clear();
    }

    /**
     * Returns true when there is no user, when app time is 0, or when app time falls on a
     * different day than now. Both times are formatted as "yyyy-MM-dd" and compared as strings, so
     * any earlier time of today gives false and any time on another day gives true.
     */
    public static boolean canSignStatus(UserModel user) {
        if (user == null) return true;

        if (user.getAppTime() == 0) return true;

        // App time is held in seconds; multiplying by the long literal 1000L turns it into
        // milliseconds and keeps the product in long range.
        String appDay = DateUtil.toString(user.getAppTime() * 1000L, "yyyy-MM-dd");
        String today = DateUtil.toString(System.currentTimeMillis(), "yyyy-MM-dd");
        return !appDay.equals(today);
    }
}
