/*
 * Collects headset serial numbers and battery levels through setters only, and keeps every value
 * as a string.
 */
package com.bravalia.common.network.entity.headset;

/**
 * 耳机信息：sn（左右耳各12位）与左耳、右耳、充电盒电量
 */
public class HeadSetDeviceInfo {

    private String sn;
    private String left_Sn;
    private String right_Sn;
    /**
     * Battery levels stay text, so any numeric parsing or range check falls to whoever reads them.
     */
    private String left_dl;
    private String right_dl;
    private String box_dl;

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setLeft_Sn(String left_Sn) {
        this.left_Sn = left_Sn;
    }

    public void setRight_Sn(String right_Sn) {
        this.right_Sn = right_Sn;
    }

    public void setLeft_dl(String left_dl) {
        this.left_dl = left_dl;
    }

    public void setRight_dl(String right_dl) {
        this.right_dl = right_dl;
    }

    public void setBox_dl(String box_dl) {
        this.box_dl = box_dl;
    }
}
