/*
 * Application entry point that initializes logging, utility helpers and the router in every
 * process. Only in the main process, it then loads app configuration, installs a crash handler
 * that relaunches the app, and sets up the file downloader. The analyzer service is initialized
 * last, again in every process, after the process check.
 */
package com.bravalia.fit.remote;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CrashUtils;
import com.blankj.utilcode.util.ProcessUtils;
import com.blankj.utilcode.util.Utils;
import com.bravalia.common.base.BaseApplication;
import com.bravalia.common.log.LogUtils;
import com.bravalia.common.storage.AppConfigManager;
import com.bravalia.common.utils.AppPath;
import com.bravalia.commponent.ServiceManager;
import com.liulishuo.filedownloader.FileDownloader;

public class MyApp extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        LogUtils.init();//log日志的输出初始化
        Utils.init(this);

        ARouter.init(this);
        LogUtils.i("MyApp", "onCreate");

        if (ProcessUtils.isMainProcess()) {
            init();
        }

        ServiceManager.analyzerInit();// 初始化analyzer
    }

    /**
     * 主进程中的初始化：配置、崩溃重启、下载器
     */
    private void init() {
        AppConfigManager.init();
        CrashUtils.init(AppPath.getAppLogDir(), crashInfo -> {
            AppUtils.relaunchApp(true);
        });
        FileDownloader.setupOnApplicationOnCreate(this);
    }


}
