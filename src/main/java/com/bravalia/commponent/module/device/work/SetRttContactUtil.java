/*
 * Sends a single RTT contact to the device as a name write followed by a phone write, both tagged
 * with a caller-given type. start must come first, because it registers mCallback for write events
 * and creates the Handler and timeout runnables that setRttContact uses. setRttContact stores the
 * model and type, arms a 5-second name timeout and sends the name. When the name is confirmed,
 * handlerWrite swaps to the phone timeout and sends the phone. A phone confirmation only cancels
 * that timeout, while timeouts and a failed count write go through onFail to setNull.
 */
package com.bravalia.commponent.module.device.work;

import android.os.Handler;

import com.bravalia.common.log.LogUtils;
import com.bravalia.common.temp.model.ContactModel;
import com.bravalia.commponent.ServiceManager;
import com.bravalia.commponent.module.ble.BleOrderManager;
import com.bravalia.commponent.module.device.EventType;
import com.bravalia.commponent.module.device.OnEventListener;

public class SetRttContactUtil {

    private static final String TAG = "SetContactUtil";

    private static SetRttContactUtil instance;

    public static synchronized SetRttContactUtil getInstance() {
        if (instance == null) {
            instance = new SetRttContactUtil();
        }
        return instance;
    }

    /**
     * A value of 0 counts as success, and data is read as the write label that selects the branch.
     */
    private final OnEventListener mCallback = (type, value, data) -> {
        if (type == EventType.TYPE_DEVICE_WRITE) {
            handlerWrite((String) data, value == 0);
        }
    };

    private ContactModel mContactModel;
    private Handler handler;
    private Runnable mSetNameRunnable;
    private Runnable mSetPhoneRunnable;
    /**
     * Only ever set to 0 in this class, so both writes address slot 0.
     */
    private int index;
    private boolean isStart;
    /**
     * Kept from setRttContact so that the phone write carries the same type as the name write.
     */
    private int mType = 0;

    /**
     * Call on a thread with a Looper, since new Handler() binds to it, and call before
     * setRttContact, which dereferences handler.
     */
    public void start() {
        ServiceManager.getDeviceService().registerListener(mCallback, EventType.TYPE_DEVICE_WRITE);
        handler = new Handler();
        isStart = true;
        mSetNameRunnable = () -> {
            LogUtils.w(TAG, "设置名字超时");
            onFail();
        };
        mSetPhoneRunnable = () -> {
            LogUtils.w(TAG, "设置电话超时");
            onFail();
        };
    }

    private void handlerWrite(String type, boolean ok) {
        if ("设置联系人个数和谁是SOS".equals(type)) {
            if (ok) {
                LogUtils.i(TAG, "设置SOS和联系人数量   成功");
            } else {
                LogUtils.i(TAG, "设置SOS和联系人数量   失败");
                onFail();
            }
        } else if ("设置联系人姓名".equals(type)) {
            // A failed name write only logs here. The name timeout stays armed, so onFail still
            // runs about 5 seconds later.
            if (ok) {
                LogUtils.i(TAG, "设置联系人姓名   成功");
                handler.removeCallbacks(mSetNameRunnable);
                handler.postDelayed(mSetPhoneRunnable, 5000);
                ServiceManager.getDeviceService()
                        .sendData(BleOrderManager.getWatchService()
                                .sendContactPhone(index, mContactModel.getPhone(), mType));
            } else {
                LogUtils.i(TAG, "设置联系人姓名   失败");
            }
        } else if ("设置联系人电话号码".equals(type)) {
            // The phone timeout is cancelled whether the write succeeded or failed, so neither
            // outcome triggers onFail.
            handler.removeCallbacks(mSetPhoneRunnable);
            if (ok) {
                LogUtils.i(TAG, "设置联系人电话   成功");
            } else {
                LogUtils.i(TAG, "设置联系人电话   失败");
            }
        }
    }

    public void setRttContact(ContactModel model, int type) {
        LogUtils.i(TAG, "发送RTT联系人姓名");
        mType = type;
        mContactModel = model;
        // The timeout is armed before sending, so a missing confirmation ends in onFail and
        // setNull.
        handler.postDelayed(mSetNameRunnable, 5000);
        ServiceManager.getDeviceService()
                .sendData(BleOrderManager.getWatchService()
                        .sendContactName(index, model.getName(), mType));
    }


    public void onFail() {
        LogUtils.i(TAG, "设置失败");
        setNull();
    }

    public void onSuccess() {
        LogUtils.i(TAG, "设置成功");
        setNull();
    }

    public void setNull() {
        // The null check lets setNull run before start or a second time without failing on
        // handler.
        if (handler != null) {
            handler.removeCallbacks(mSetNameRunnable);
            handler.removeCallbacks(mSetPhoneRunnable);
        }
        handler = null;
        ServiceManager.getDeviceService().unregisterListener(mCallback);
        mContactModel = null;
        index = 0;
        isStart = false;
    }

    public boolean isStart() {
        return isStart;
    }
}
