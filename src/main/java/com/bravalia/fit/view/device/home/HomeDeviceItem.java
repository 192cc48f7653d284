/*
 * Holds one row of the home device list, tagged with a view type that a multi-type adapter reads
 * through getItemType to pick a layout. Instances come only from the static factories, because the
 * constructor is private.
 */
package com.bravalia.fit.view.device.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HomeDeviceItem implements MultiItemEntity {

    public static final int TYPE_DEVICE = 0;
    public static final int TYPE_ADD = 1;
    public static final int TYPE_HEADSET = 2;

    /**
     * The defaults keep every field non-null. An add row keeps the empty mac, name and image URL,
     * because createAdd sets only the type.
     */
    private int itemType = TYPE_DEVICE;
    private String mac = "";
    private String bleName = "";
    private String imageUrl = "";

    private HomeDeviceItem() {
    }

    public static HomeDeviceItem createDevice(String mac, String bleName, String imageUrl) {
        HomeDeviceItem item = new HomeDeviceItem();
        item.itemType = TYPE_DEVICE;
        item.mac = mac;
        item.bleName = bleName;
        item.imageUrl = imageUrl;
        return item;
    }

    /**
     * Takes the same fields as createDevice and differs only in the TYPE_HEADSET tag.
     */
    public static HomeDeviceItem createHeadset(String mac, String bleName, String imageUrl) {
        HomeDeviceItem item = new HomeDeviceItem();
        item.itemType = TYPE_HEADSET;
        item.mac = mac;
        item.bleName = bleName;
        item.imageUrl = imageUrl;
        return item;
    }

    public static HomeDeviceItem createAdd() {
        HomeDeviceItem item = new HomeDeviceItem();
        item.itemType = TYPE_ADD;
        return item;
    }

    public String getMac() {
        return mac;
    }

    public String getBleName() {
        return bleName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
