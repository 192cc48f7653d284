/*
 * Plain holder for one package's pricing: four float prices split two ways (members versus
 * regular, and a Cn versus an En variant), plus a name, a numbers string and a long id. Each
 * getter and setter reads or writes its field directly, with no check or conversion.
 */
package com.bravalia.common.network.entity.healthwarning;

/**
 * desc:Guardian
 */
public class GuardianPackagePriceModel {

    /**
     * Prices are float, so a value such as 0.1 is kept as the nearest binary float; format it
     * before display and avoid exact equality tests.
     */
    private float androidMembersPriceCn;
    private float androidMembersPriceEn;
    private float androidPriceCn;
    private float androidPriceEn;
    private String guardName;
    /**
     * guardNumbers is held as a String, so no parsing or range check happens here.
     */
    private String guardNumbers;
    private long id;

    public float getAndroidMembersPriceCn() {
        return androidMembersPriceCn;
    }

    public void setAndroidMembersPriceCn(float androidMembersPriceCn) {
        this.androidMembersPriceCn = androidMembersPriceCn;
    }

    public float getAndroidMembersPriceEn() {
        return androidMembersPriceEn;
    }

    public void setAndroidMembersPriceEn(float androidMembersPriceEn) {
        this.androidMembersPriceEn = androidMembersPriceEn;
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

    public String getGuardName() {
        return guardName;
    }

    public void setGuardName(String guardName) {
        this.guardName = guardName;
    }

    public String getGuardNumbers() {
        return guardNumbers;
    }

    public void setGuardNumbers(String guardNumbers) {
        this.guardNumbers = guardNumbers;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
