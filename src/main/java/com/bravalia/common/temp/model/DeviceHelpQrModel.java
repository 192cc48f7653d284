/*
 * Mutable holder for two strings that stay null until their setters run; it has no logic of its
 * own.
 */
package com.bravalia.common.temp.model;

/**
 * 帮助二维码：type与tag一起查询要打开的内容
 */
public class DeviceHelpQrModel {

    private String type;
    private String tag;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
