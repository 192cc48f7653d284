/*
 * Holds one app's notification setting as a mutable bean. Name, package, message id, switch and
 * version are plain fields. applicationInfo and appIcon are transient, so they come back null
 * after any serialization round trip and must be set again.
 */
package com.bravalia.common.storage.model;

import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;

/**
 * 消息提醒里的一个应用，保存在设备设置的noticeJson中；图标与应用信息只在内存里
 */
public class AppMessageModel {

    private String appName;
    private String packageName;
    private int messageId;
    /**
     * Stays false after the no-argument constructor, while the three-argument one turns it on.
     */
    private boolean isOpen;
    private String versionName;
    private int versionCode;
    /**
     * Public and transient, so it can be set directly but is never saved with the other fields.
     */
    public transient ApplicationInfo applicationInfo;
    private transient Drawable appIcon;

    public AppMessageModel() {
    }

    /**
     * The version fields stay null and 0 here until they are set.
     */
    public AppMessageModel(String appName, String packageName, int messageId) {
        this.appName = appName;
        this.packageName = packageName;
        this.messageId = messageId;
        this.isOpen = true;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }
}
