/*
 * Holds one movement record (sync id, calories, creation time, distance, source type, duration and
 * movement type) behind getters and setters, plus public course fields id, name and courseType.
 * The class also defines int constants for movement types: a six-level group and a group named by
 * the hexadecimal form of each value.
 */
package com.bravalia.common.network.entity;

import android.text.TextUtils;

public class MovementModel {

    /**
     * SPORT_6 holds 6 and stands apart from the SPORT_6_n constants below, each of which holds its
     * own n from 0 to 4.
     */
    public static final int SPORT_6 = 6;//六级运动 0-6依次递减

    public static final int SPORT_6_0 = 0;//六级运动 0
    public static final int SPORT_6_1 = 1;//六级运动 1
    public static final int SPORT_6_2 = 2;//六级运动 2
    public static final int SPORT_6_3 = 3;//六级运动 3
    public static final int SPORT_6_4 = 4;//六级运动 4

    /**
     * Each name spells its value in hexadecimal: SPORT_0X10 is 16, SPORT_0X1A is 26 and SPORT_0X2D
     * is 45.
     */
    public static final int SPORT_0X10 = 16;
    public static final int SPORT_0X11 = 17;
    public static final int SPORT_0X12 = 18;
    public static final int SPORT_0X13 = 19;
    public static final int SPORT_0X14 = 20;
    public static final int SPORT_0X15 = 21;
    public static final int SPORT_0X16 = 22;
    public static final int SPORT_0X17 = 23;
    public static final int SPORT_0X18 = 24;
    public static final int SPORT_0X19 = 25;
    public static final int SPORT_0X1A = 26;
    public static final int SPORT_0X1B = 27;
    public static final int SPORT_0X1C = 28;
    public static final int SPORT_0X1D = 29;
    public static final int SPORT_0X1F = 31;
    public static final int SPORT_0X20 = 32;
    public static final int SPORT_0X21 = 33;
    public static final int SPORT_0X22 = 34;
    public static final int SPORT_0X23 = 35;
    public static final int SPORT_0X24 = 36;
    public static final int SPORT_0X25 = 37;
    public static final int SPORT_0X26 = 38;
    public static final int SPORT_0X27 = 39;
    public static final int SPORT_0X28 = 40;
    public static final int SPORT_0X29 = 41;
    public static final int SPORT_0X2A = 42;
    public static final int SPORT_0X2B = 43;
    public static final int SPORT_0X2C = 44;
    public static final int SPORT_0X2D = 45;
    /**
     * syncId
     */
    private String syncId;
    /**
     * consumeKcal
     */
    private float consumeKcal;
    /**
     * createTime
     */
    private long createTime;
    /**
     * distance
     */
    private float distance;
    /**
     * fromType
     */
    private String fromType;
    /**
     * motionDuration
     */
    private long motionDuration;
    /**
     * movementType
     */
    private int movementType;

    public String getSyncId() {
        return syncId;
    }

    public void setSyncId(String syncId) {
        this.syncId = syncId;
    }

    public float getConsumeKcal() {
        return consumeKcal;
    }

    public void setConsumeKcal(float consumeKcal) {
        this.consumeKcal = consumeKcal;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public String getFromType() {
        // A null or empty source type is replaced by "1" and that default is written back into the
        // field, so toString prints "1" once this getter has run but the raw value before it.
        if (TextUtils.isEmpty(fromType)) {
            fromType = "1";
        }
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public long getMotionDuration() {
        return motionDuration;
    }

    public void setMotionDuration(long motionDuration) {
        this.motionDuration = motionDuration;
    }

    public int getMovementType() {
        return movementType;
    }

    public void setMovementType(int movementType) {
        this.movementType = movementType;
    }

    //课程
    public int id;
    public String name;
    public int courseType;

    /**
     * Lists only the private record fields; the public course fields id, name and courseType are
     * left out.
     */
    @Override
    public String toString() {
        return "MovementModel{" +
                "syncId='" + syncId + '\'' +
                ", consumeKcal=" + consumeKcal +
                ", createTime=" + createTime +
                ", distance=" + distance +
                ", fromType='" + fromType + '\'' +
                ", motionDuration=" + motionDuration +
                ", movementType=" + movementType +
                '}';
    }
}
