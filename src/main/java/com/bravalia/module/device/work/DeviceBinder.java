/*
 * Local Binder returned to clients that bind DeviceService; it keeps the service and creates one
 * DeviceConnectMgr per binder, which clients reach directly.
 */
package com.bravalia.module.device.work;

import android.os.Binder;

/**
 * DeviceService 的本地 Binder：绑定方由它拿到服务里的连接管理器
 */
public class DeviceBinder extends Binder {

    public final DeviceService mService;
    public final DeviceConnectMgr mConnectHandler = new DeviceConnectMgr();

    public DeviceBinder(DeviceService service) {
        mService = service;
    }
}
