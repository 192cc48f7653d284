/*
 * Carries a background image's mac and path, which are read-only here, and a selection flag that
 * can only be set.
 */
package com.bravalia.common.storage.model;

/**
 * 自定义表盘背景图：所属设备、图片路径、是否选中
 */
public class CustomDialModel {

    private String mac;
    private String path;
    private boolean select;

    public String getMac() {
        return mac;
    }

    public String getPath() {
        return path;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
