/*
 * Offers static calls to system endpoints. Each one asks RetrofitManager for the system API,
 * applies NetworkScheduler's transformer and subscribes the given observer, so results and errors
 * arrive only through that observer and nothing is returned.
 */
package com.bravalia.common.network.net;

import com.bravalia.common.network.BaseObserver;
import com.bravalia.common.network.NetworkScheduler;
import com.bravalia.common.network.RetrofitManager;
import com.bravalia.common.utils.SystemUtils;

public class SysNet {

    /**
     * 获取条款
     * @param type
     * @param observer
     */
    public static void getRegulations(int type, BaseObserver<String> observer) {
        // The first argument is a fixed string and type is sent as text, e.g. 2 becomes "2"; the
        // language code comes from SystemUtils.
        RetrofitManager.Companion.getInstance().getApiSystem().getRegulations("HFfit Pro", SystemUtils.getLanguage().getLanguage(), String.valueOf(type))
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(observer);
    }

    public static void getDownloadQr(BaseObserver<String> observer) {
        RetrofitManager.Companion.getInstance().getApiSystem().getDownloadQrCode(SystemUtils.getLanguage().getLanguage())
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(observer);
    }

    public static void forceUserLogout(BaseObserver<String> observer) {
        RetrofitManager.Companion.getInstance().getApiSystem().getForceUserLogout()
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(observer);
    }
}
