/*
 * DeviceOtaService is an ARouter IProvider contract for firmware installs, with three start
 * methods that report an Integer through BaseCallback. It also holds an installing flag and can
 * clear listeners.
 */
package com.bravalia.commponent.module.device;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.bravalia.common.base.BaseCallback;

public interface DeviceOtaService extends IProvider {
    void setInstalling(boolean installing);

    boolean isInstalling();

    void startFOta(String mac, BaseCallback<Integer> callback);

    void startNordic(String filePath, String mac, String type, BaseCallback<Integer> callback);

    void startSiChe(Context context, String filePath, String type, BaseCallback<Integer> callback);

    void clearListener();
}
