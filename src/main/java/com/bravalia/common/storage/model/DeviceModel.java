/*
 * Holds one device's record in plain fields set and read through accessors. One view is derived:
 * getSupportList parses the JSON text in supports into a list of ints. The model is Serializable,
 * and so is MessageAppEntity, so the elements of messageAppList are serialized with it.
 */
package com.bravalia.common.storage.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 绑定设备的记录
 */
public class DeviceModel implements Serializable {

    private String mac;
    private String name;
    private String bluetoothName;
    private String motherBluetoothName;
    private String code;
    private String version;
    private int productId;
    private String url;
    /**
     * JSON text. getSupports returns this raw string and setSupports stores it as given;
     * getSupportList parses it again on every call.
     */
    private String supports;
    private String described;
    private List<MessageAppEntity> messageAppList;
    /**
     * 临时设备：连接后尚未在服务端绑定
     */
    private boolean temp;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    /**
     * supports是功能编号的JSON数组（见DeviceFeatures.createInitSupport），为空时没有功能
     */
    public List<Integer> getSupportList() {
        // Null and the empty string both take this branch, so an unset record yields an empty list
        // without calling Gson.
        if (TextUtils.isEmpty(supports)) {
            return new ArrayList<>();
        }
        // The TypeToken keeps the element type, so "[1,3,5]" parses to the Integers [1, 3, 5].
        // Text that is not such an array makes Gson throw, and nothing here catches it.
        List<Integer> list = new Gson().fromJson(supports, new TypeToken<List<Integer>>() {
        }.getType());
        // Gson returns null for the text "null", so that case also ends in an empty list. The list
        // is new on each call, so editing it leaves supports unchanged.
        return list == null ? new ArrayList<>() : list;
    }

    public boolean isTemp() {
        return temp;
    }

    public void setTemp(boolean temp) {
        this.temp = temp;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBluetoothName() {
        return bluetoothName;
    }

    public void setBluetoothName(String bluetoothName) {
        this.bluetoothName = bluetoothName;
    }

    public String getMotherBluetoothName() {
        return motherBluetoothName;
    }

    public void setMotherBluetoothName(String motherBluetoothName) {
        this.motherBluetoothName = motherBluetoothName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSupports() {
        return supports;
    }

    public void setSupports(String supports) {
        this.supports = supports;
    }

    public String getDescribed() {
        return described;
    }

    public void setDescribed(String described) {
        this.described = described;
    }

    /**
     * Returns the stored reference, which is null until setMessageAppList is called; unlike
     * getSupportList there is no empty default.
     */
    public List<MessageAppEntity> getMessageAppList() {
        return messageAppList;
    }

    public void setMessageAppList(List<MessageAppEntity> messageAppList) {
        this.messageAppList = messageAppList;
    }
}
