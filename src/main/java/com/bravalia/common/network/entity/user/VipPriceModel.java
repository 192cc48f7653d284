/*
 * Carries one membership plan's id, name, type and price figures as plain fields with getter and
 * setter pairs, and has no logic or validation.
 */
package com.bravalia.common.network.entity.user;

public class VipPriceModel {
    private int id;
    private String membersName; //名称
    private int momberType;  //套餐类型
    /**
     * Prices are float, so decimal amounts are approximate, e.g. 0.1f is not exactly one tenth;
     * format them before display or comparison.
     */
    private float androidPriceCn;    //安卓会员价格(人民币)
    private float androidPriceEn;    //安卓会员价格(美元)
    /**
     * The show prices are separate fields: nothing in this class derives them from androidPriceCn
     * or androidPriceEn, so each must be set on its own.
     */
    private float showAndroidPriceCn;
    private float showAndroidPriceEn;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMembersName() {
        return membersName;
    }

    public void setMembersName(String membersName) {
        this.membersName = membersName;
    }

    public int getMomberType() {
        return momberType;
    }

    public void setMomberType(int momberType) {
        this.momberType = momberType;
    }

    public float getAndroidPriceCn() {
        return androidPriceCn;
    }

    public void setAndroidPriceCn(float androidPriceCn) {
        this.androidPriceCn = androidPriceCn;
    }

    public float getAndroidPriceEn() {
        return androidPriceEn;
    }

    public void setAndroidPriceEn(float androidPriceEn) {
        this.androidPriceEn = androidPriceEn;
    }

    public float getShowAndroidPriceCn() {
        return showAndroidPriceCn;
    }

    public void setShowAndroidPriceCn(float showAndroidPriceCn) {
        this.showAndroidPriceCn = showAndroidPriceCn;
    }

    public float getShowAndroidPriceEn() {
        return showAndroidPriceEn;
    }

    public void setShowAndroidPriceEn(float showAndroidPriceEn) {
        this.showAndroidPriceEn = showAndroidPriceEn;
    }
}
