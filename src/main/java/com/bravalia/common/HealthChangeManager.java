/*
 * Keeps one process-wide registry that maps an int change type to its listeners. sendDataChange
 * posts one callback per registered listener to the main looper, so listeners run later on the
 * main thread, even when the sender is already on it. The instance is created on the first
 * getInstance call through the holder class.
 */
package com.bravalia.common;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 健康数据变化回调
 */
public class HealthChangeManager {
    private final Map<Integer, List<OnHealthChangeListener>> mCallbackMap = new HashMap<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static final int TYPE_STEP_GOAL = 30001; // 步数目标

    public static final int TYPE_MENSTRUAL = 30002; // 经期预测数据

    private HealthChangeManager() {
    }

    public static HealthChangeManager getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final HealthChangeManager INSTANCE = new HealthChangeManager();
    }

    /**
     * 发送数据变化监听
     *
     * @param type int, 是哪个类型的的信息变化
     */
    public void sendDataChange(int type) {
        if (!mCallbackMap.containsKey(type)) {
            return;
        }

        List<OnHealthChangeListener> listeners = mCallbackMap.get(type);
        if (CollectionUtils.isNotEmpty(listeners)) {
            for (OnHealthChangeListener listener : listeners) {
                // With two listeners registered for type 30001, a send posts two separate
                // callbacks; nothing is posted when the list is empty.
                mHandler.post(() -> listener.onDataChange(type));
            }
        }
    }

    /**
     * 注册数据变化监听
     *
     * @param type           int, 要监听的信息类型
     * @param dataChangeListener 信息变化回调接口
     */
    public void registerListener(int type, OnHealthChangeListener dataChangeListener) {
        List<OnHealthChangeListener> listeners;
        if (mCallbackMap.containsKey(type)) {
            listeners = mCallbackMap.get(type);
        } else {
            listeners = new ArrayList<>();
        }

        // A listener registered twice is stored twice and called twice per send; put matters only
        // when the list is new.
        listeners.add(dataChangeListener);
        mCallbackMap.put(type, listeners);
    }

    /**
     * 取消注册数据变化监听
     *
     * @param type           int, 要监听的信息类型
     * @param dataChangeListener 信息变化回调接口
     */
    public void unregisterListener(int type, OnHealthChangeListener dataChangeListener) {
        if (mCallbackMap.containsKey(type)) {
            List<OnHealthChangeListener> listeners = mCallbackMap.get(type);
            if (listeners != null) {
                // List.remove drops only the first matching entry, and the emptied list stays in
                // the map, where sendDataChange skips it.
                listeners.remove(dataChangeListener);
            }
        }
    }

    public interface OnHealthChangeListener {
        /**
         * 信息发生变化回调
         *
         * @param type int, 变化的信息类型
         */
        void onDataChange(int type);
    }
}
