/*
 * Read-only pair of a package name and an int id, with no setters. It is Serializable, so it is
 * serialized along with DeviceModel's messageAppList.
 */
package com.bravalia.common.storage.model;

import java.io.Serializable;

/**
 * 设备支持提醒的应用：包名与设备端消息id
 */
public class MessageAppEntity implements Serializable {

    private String packageName;
    private int messageId;

    public String getPackageName() {
        return packageName;
    }

    public int getMessageId() {
        return messageId;
    }
}
