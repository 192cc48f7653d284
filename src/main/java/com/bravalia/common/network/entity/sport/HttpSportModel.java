/*
 * Holds one sport record's summary figures: movement type, source String, create time, duration,
 * steps, kcal, distance, average speed, average distribution speed, average heart rate and step
 * frequency. Numeric widths differ by field: distance is float, avgDistributionSpeed is double,
 * createTime is long and every other number is int, so the int fields cannot carry a fraction.
 * Accessors store and return values unchanged.
 */
package com.bravalia.common.network.entity.sport;

public class HttpSportModel {

    private double avgDistributionSpeed;
    private int avgHeartRate;
    private int avgSpeed;
    private int consumeKcal;
    private long createTime;
    private float distance;
    private String fromType;
    private int motionDuration;
    private int movementType;
    private int stepCount;
    private int stepFrequency;

    /**
     * movementType is a bare int code; no constants or checks for it appear here.
     */
    public int getMovementType() {
        return movementType;
    }

    public void setMovementType(int movementType) {
        this.movementType = movementType;
    }

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getMotionDuration() {
        return motionDuration;
    }

    public void setMotionDuration(int motionDuration) {
        this.motionDuration = motionDuration;
    }

    public int getStepCount() {
        return stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public int getConsumeKcal() {
        return consumeKcal;
    }

    public void setConsumeKcal(int consumeKcal) {
        this.consumeKcal = consumeKcal;
    }

    /**
     * distance is a float, which keeps about seven significant digits.
     */
    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    /**
     * avgSpeed is an int, so a caller holding 5.8 must cast or round; a cast (int) 5.8 stores 5.
     */
    public int getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(int avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    /**
     * Unlike avgSpeed, avgDistributionSpeed is a double and keeps its fraction.
     */
    public double getAvgDistributionSpeed() {
        return avgDistributionSpeed;
    }

    public void setAvgDistributionSpeed(double avgDistributionSpeed) {
        this.avgDistributionSpeed = avgDistributionSpeed;
    }

    public int getAvgHeartRate() {
        return avgHeartRate;
    }

    public void setAvgHeartRate(int avgHeartRate) {
        this.avgHeartRate = avgHeartRate;
    }

    public int getStepFrequency() {
        return stepFrequency;
    }

    public void setStepFrequency(int stepFrequency) {
        this.stepFrequency = stepFrequency;
    }
}
