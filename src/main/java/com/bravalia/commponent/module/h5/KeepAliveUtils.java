/*
 * Opens help pages through the app's H5 service, picking the page variant by the device ROM. Each
 * method lowercases the ROM name, appends it as an id only when it matches one of ten listed
 * names, and opens the URL with a KeepAliveJsApi attached.
 */
package com.bravalia.commponent.module.h5;

import android.content.Context;

import com.blankj.utilcode.util.RomUtils;
import com.bravalia.commponent.ServiceManager;
import com.bravalia.commponent.module.h5.api.KeepAliveJsApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class KeepAliveUtils {
    /**
     * Lowercase ROM names that get their own id; any other ROM opens the page without one.
     */
    private static List<String> BRANDS = new ArrayList<>();

    static {
        BRANDS.add("huawei");
        BRANDS.add("honor");
        BRANDS.add("xiaomi");
        BRANDS.add("oppo");
        BRANDS.add("vivo");
        BRANDS.add("realme");
        BRANDS.add("oneplus");
        BRANDS.add("meizu");
        BRANDS.add("samsung");
        BRANDS.add("lenovo");
    }

    public static void jumpPage(Context context) {
        String lang = "zh";
        RomUtils.RomInfo rom = RomUtils.getRomInfo();
        // Locale.ROOT keeps the lowercasing independent of the device language, so the match
        // against the lowercase list stays stable.
        String name = rom.getName().toLowerCase(Locale.ROOT);
        String url = "https://h5.vendorh5.example/wearfitpro_backstage/index.html?lang=" + lang;
        if (BRANDS.contains(name)) {
            // '&' because the URL already carries the lang query; jumpSportPage uses '?' since its
            // URL has no query yet.
            url += "&id=" + name;
        }
        ServiceManager.getH5Service().open(context, new H5Config.Builder().setUrl(url).addApi(new KeepAliveJsApi()).build());
    }

    public static void jumpSportPage(Context context) {
        RomUtils.RomInfo rom = RomUtils.getRomInfo();
        String name = rom.getName().toLowerCase(Locale.ROOT);
        String url = "https://help.vendor.example/h5/sportPermissionSettingIndex";
        if (BRANDS.contains(name)) {
            url += "?id=" + name;
        }
        ServiceManager.getH5Service().open(context, new H5Config.Builder().setUrl(url).addApi(new KeepAliveJsApi()).build());
    }

}
