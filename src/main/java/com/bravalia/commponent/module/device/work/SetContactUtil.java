/*
 * Uploads a list of contacts to the connected device as a chain of BLE writes, where each
 * write-confirmation event triggers the next step. start registers mCallback for device write
 * events, creates the Handler and two timeout runnables, then setSos sends the contact count and
 * SOS index. handlerWrite then moves the chain forward: a confirmed count leads to the name of
 * contact index, a confirmed name to that contact's phone, and a confirmed phone to index++ and
 * the next name, until setContact reaches the list size. A failed write or a 5-second timeout goes
 * to onFail, and both outcomes end in setNull, which clears all state so start can run again.
 */
package com.bravalia.commponent.module.device.work;

import android.os.Handler;

import com.bravalia.common.log.LogUtils;
import com.bravalia.common.temp.model.ContactModel;
import com.bravalia.commponent.ServiceManager;
import com.bravalia.commponent.module.ble.BleOrderManager;
import com.bravalia.commponent.module.device.EventType;
import com.bravalia.commponent.module.device.OnEventListener;

import java.util.List;

/**
 * One shared instance, so only one upload sequence can be in progress across all callers.
 */
public class SetContactUtil {

    private static final String TAG = "SetContactUtil";

    private static SetContactUtil instance;

    public static synchronized SetContactUtil getInstance() {
        if (instance == null) {
            instance = new SetContactUtil();
        }
        return instance;
    }

    /**
     * A value of 0 counts as success, and data is cast to String as the write label that picks the
     * step. The same instance is passed to both register and unregister.
     */
    private final OnEventListener mCallback = (type, value, data) -> {
        if (type == EventType.TYPE_DEVICE_WRITE) {
            handlerWrite((String) data, value == 0);
        }
    };

    /**
     * Holds the caller's list by reference for the whole run, so it should not change until the
     * run finishes.
     */
    private List<ContactModel> clockModelList;
    private Handler handler;
    private Runnable mSetNameRunnable;
    private Runnable mSetPhoneRunnable;
    /**
     * Position of the contact being written; reset to 0 when the count is confirmed and in
     * setNull.
     */
    private int index;
    private boolean isStart;

    public void start(List<ContactModel> list) {
        if (list == null) {
            LogUtils.w(TAG, "start 异常：list == null");
            return;
        }
        // A second start while a run is active is ignored, so two chains never share the fields.
        if (isStart) {
            LogUtils.w(TAG, "start 异常：isStart = " + isStart);
            return;
        }
        isStart = true;
        ServiceManager.getDeviceService().registerListener(mCallback, EventType.TYPE_DEVICE_WRITE);
        clockModelList = list;
        // new Handler() binds to the calling thread's Looper, so start must run on a Looper
        // thread, and the timeouts fire there.
        handler = new Handler();
        mSetNameRunnable = () -> {
            LogUtils.w(TAG, "设置名字超时");
            onFail();
        };
        mSetPhoneRunnable = () -> {
            LogUtils.w(TAG, "设置电话超时");
            onFail();
        };
        setSos();
    }

    /**
     * Uses the first contact flagged SOS and falls back to 0 if none is flagged. For example,
     * flags [false, true, true] give sos = 1 and size = 3, while an empty list gives sos = 0 and
     * size = 0.
     */
    private void setSos() {
        int size = clockModelList.size();
        int sos = -1;
        for (int i = 0; i < size; i++) {
            if (clockModelList.get(i).isSos()) {
                sos = i;
                break;
            }
        }
        if (sos == -1) {
            sos = 0;
        }
        size = clockModelList.size();
        LogUtils.i(TAG, "设置SOS和联系人数量：sos = " + sos + "    size = " + size);
        // The count write uses the name timeout, which is why a confirmed count removes
        // mSetNameRunnable.
        handler.postDelayed(mSetNameRunnable, 5000);
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().setContactNum(sos, size));
    }

    private void handlerWrite(String type, boolean ok) {
        if ("设置联系人个数和谁是SOS".equals(type)) {
            if (!ok) {
                LogUtils.i(TAG, "设置SOS和联系人数量   失败");
                onFail();
                return;
            }
            LogUtils.i(TAG, "设置SOS和联系人数量   成功");
            // The pending timeout is cancelled before setContact arms a new one, so a stale
            // timeout cannot fail the next step.
            handler.removeCallbacks(mSetNameRunnable);
            index = 0;
            setContact();
        } else if ("设置联系人姓名".equals(type)) {
            if (!ok) {
                LogUtils.i(TAG, "设置联系人姓名   失败");
                onFail();
                return;
            }
            LogUtils.i(TAG, "设置联系人姓名   成功");
            handler.removeCallbacks(mSetNameRunnable);
            // The phone timeout is armed before sending, so a confirmation that never arrives
            // still ends the run through onFail.
            handler.postDelayed(mSetPhoneRunnable, 5000);
            ServiceManager.getDeviceService()
                    .sendData(BleOrderManager.getWatchService()
                            .sendContactPhone(index, clockModelList.get(index).getPhone(), 0));
        } else if ("设置联系人电话号码".equals(type)) {
            if (!ok) {
                LogUtils.i(TAG, "设置联系人电话   失败");
                onFail();
                return;
            }
            LogUtils.i(TAG, "设置联系人电话   成功");
            handler.removeCallbacks(mSetPhoneRunnable);
            // The index only advances after the phone is confirmed, so each contact's name and
            // phone go out as a pair.
            index++;
            setContact();
        }
    }

    private void setContact() {
        // This is the loop exit. With an empty list, success comes right after the count write is
        // confirmed.
        if (index >= clockModelList.size()) {
            onSuccess();
            return;
        }
        LogUtils.i(TAG, "发送联系人姓名");
        handler.postDelayed(mSetNameRunnable, 5000);
        ServiceManager.getDeviceService()
                .sendData(BleOrderManager.getWatchService()
                        .sendContactName(index, clockModelList.get(index).getName(), 0));
    }

    public void onFail() {
        LogUtils.i(TAG, "设置失败");
        setNull();
    }

    public void onSuccess() {
        LogUtils.i(TAG, "设置成功");
        setNull();
    }

    /**
     * Both timeouts are cancelled before the fields are nulled, so a pending runnable cannot call
     * onFail after the run ends. Setting isStart to false lets start run again.
     */
    public void setNull() {
        handler.removeCallbacks(mSetNameRunnable);
        handler.removeCallbacks(mSetPhoneRunnable);
        mSetNameRunnable = null;
        mSetPhoneRunnable = null;
        handler = null;
        ServiceManager.getDeviceService().unregisterListener(mCallback);
        clockModelList = null;
        index = 0;
        isStart = false;
    }

    public boolean isStart() {
        return isStart;
    }
}
