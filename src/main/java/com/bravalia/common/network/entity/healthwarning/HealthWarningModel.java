/*
 * Mutable record of a user's health-warning status: a long appTime, a contact number and contact
 * type, a day count, an int state and six int counters, three for bought times (left, used, user)
 * and three for free times. Each counter is its own field and is never derived from the others, so
 * changing usedBuyTimes leaves leftBuyTimes as it was. Unset fields read as 0, or null for the two
 * Strings.
 */
package com.bravalia.common.network.entity.healthwarning;

/**
 * desc:健康预警信息对象
 */
public class HealthWarningModel {

    /**
     * appTime
     */
    private long appTime;
    /**
     * contactNumber
     */
    private String contactNumber;
    /**
     * contactType
     */
    private String contactType;
    /**
     * days
     */
    private int days;
    /**
     * leftBuyTimes
     */
    private int leftBuyTimes;
    /**
     * leftFreeTimes
     */
    private int leftFreeTimes;
    /**
     * state
     */
    private int state;
    /**
     * usedBuyTimes
     */
    private int usedBuyTimes;
    /**
     * usedFreeTimes
     */
    private int usedFreeTimes;
    /**
     * userBuyTimes
     */
    private int userBuyTimes;
    /**
     * userFreeTimes
     */
    private int userFreeTimes;
    /**
     * userId
     */
    private int userId;

    /**
     * appTime is a long, wide enough for an epoch-millisecond value, but the class attaches no
     * unit to it.
     */
    public long getAppTime() {
        return appTime;
    }

    public void setAppTime(long appTime) {
        this.appTime = appTime;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getContactType() {
        return contactType;
    }

    public void setContactType(String contactType) {
        this.contactType = contactType;
    }

    /**
     * A fresh object reports 0 days until this setter runs.
     */
    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getLeftBuyTimes() {
        return leftBuyTimes;
    }

    /**
     * Setters store the value as given, so negative or inconsistent counts are accepted; for
     * example leftBuyTimes 5 with usedBuyTimes 3 and userBuyTimes 2 is kept without complaint.
     */
    public void setLeftBuyTimes(int leftBuyTimes) {
        this.leftBuyTimes = leftBuyTimes;
    }

    public int getLeftFreeTimes() {
        return leftFreeTimes;
    }

    public void setLeftFreeTimes(int leftFreeTimes) {
        this.leftFreeTimes = leftFreeTimes;
    }

    /**
     * state is a bare int code; no constants or checks here limit which values it may take.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getUsedBuyTimes() {
        return usedBuyTimes;
    }

    public void setUsedBuyTimes(int usedBuyTimes) {
        this.usedBuyTimes = usedBuyTimes;
    }

    public int getUsedFreeTimes() {
        return usedFreeTimes;
    }

    public void setUsedFreeTimes(int usedFreeTimes) {
        this.usedFreeTimes = usedFreeTimes;
    }

    public int getUserBuyTimes() {
        return userBuyTimes;
    }

    public void setUserBuyTimes(int userBuyTimes) {
        this.userBuyTimes = userBuyTimes;
    }

    public int getUserFreeTimes() {
        return userFreeTimes;
    }

    public void setUserFreeTimes(int userFreeTimes) {
        this.userFreeTimes = userFreeTimes;
    }

    /**
     * userId is an int, unlike the long id in GuardianPackagePriceModel, so values above
     * 2,147,483,647 cannot be held.
     */
    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
