/*
 * Carries one sport record to send, much like HttpSportModel, but keeps many measures as Strings
 * (distance, kcal, step count, average speed, step distance, step frequency and average
 * distribution speed) next to numeric altitude, heart rate, duration, times, speed, fastest and
 * slowest. Plural-named Strings (altitudes, distributionSpeeds, heartRates, locations,
 * stepFrequencys) sit beside single-value fields; their text form is whatever callers build, since
 * nothing here formats or parses it. Moving data between this class and HttpSportModel therefore
 * needs explicit String conversion, since avgSpeed, consumeKcal, stepCount, distance and
 * stepFrequency are numbers there.
 */
package com.bravalia.common.network.entity.sport;

public class PostSportModel {

    /**
     * altitude is a single double, while altitudes below is a separate String; setting one does
     * not update the other.
     */
    private double altitude;
    private String altitudes;
    private String avgDistributionSpeed;
    private int avgHeartRate;
    private String avgSpeed;
    private String avgStepDistance;
    private String consumeKcal;
    private long createTime;
    private String distance;
    private String distributionSpeeds;
    /**
     * fastest and slowest are primitive floats that default to 0, unlike the nullable Float fields
     * in SportResultModel, so an unset value cannot be told apart from a real 0.
     */
    private float fastest;
    private String fromType;
    private String heartRates;
    private String locations;
    private String mapType;
    /**
     * motionDuration is an int while movementTime is a long; they are independent fields with no
     * unit stated.
     */
    private int motionDuration;
    private long movementTime;
    private float slowest;
    private int speed;
    private String stepCount;
    private String stepFrequency;
    private String stepFrequencys;

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public String getAltitudes() {
        return altitudes;
    }

    public void setAltitudes(String altitudes) {
        this.altitudes = altitudes;
    }

    /**
     * The String form depends on how the caller converts: String.valueOf(5.5) gives "5.5", but
     * String.valueOf(1.0E7) gives "1.0E7", so pick one format when filling this from a double.
     */
    public String getAvgDistributionSpeed() {
        return avgDistributionSpeed;
    }

    public void setAvgDistributionSpeed(String avgDistributionSpeed) {
        this.avgDistributionSpeed = avgDistributionSpeed;
    }

    public int getAvgHeartRate() {
        return avgHeartRate;
    }

    public void setAvgHeartRate(int avgHeartRate) {
        this.avgHeartRate = avgHeartRate;
    }

    public String getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(String avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public String getAvgStepDistance() {
        return avgStepDistance;
    }

    public void setAvgStepDistance(String avgStepDistance) {
        this.avgStepDistance = avgStepDistance;
    }

    /**
     * consumeKcal is a String here but an int in HttpSportModel; copying it across needs
     * Integer.parseInt, which throws NumberFormatException on text like "12.5" or on null.
     */
    public String getConsumeKcal() {
        return consumeKcal;
    }

    public void setConsumeKcal(String consumeKcal) {
        this.consumeKcal = consumeKcal;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDistributionSpeeds() {
        return distributionSpeeds;
    }

    public void setDistributionSpeeds(String distributionSpeeds) {
        this.distributionSpeeds = distributionSpeeds;
    }

    public float getFastest() {
        return fastest;
    }

    public void setFastest(float fastest) {
        this.fastest = fastest;
    }

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public String getHeartRates() {
        return heartRates;
    }

    public void setHeartRates(String heartRates) {
        this.heartRates = heartRates;
    }

    public String getLocations() {
        return locations;
    }

    public void setLocations(String locations) {
        this.locations = locations;
    }

    public String getMapType() {
        return mapType;
    }

    public void setMapType(String mapType) {
        this.mapType = mapType;
    }

    public int getMotionDuration() {
        return motionDuration;
    }

    public void setMotionDuration(int motionDuration) {
        this.motionDuration = motionDuration;
    }

    public long getMovementTime() {
        return movementTime;
    }

    public void setMovementTime(long movementTime) {
        this.movementTime = movementTime;
    }

    /**
     * speed is an int separate from the String avgSpeed; the two are not kept in step.
     */
    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }
    public float getSlowest() {
        return slowest;
    }

    public void setSlowest(float slowest) {
        this.slowest = slowest;
    }

    public String getStepCount() {
        return stepCount;
    }

    public void setStepCount(String stepCount) {
        this.stepCount = stepCount;
    }

    public String getStepFrequency() {
        return stepFrequency;
    }

    public void setStepFrequency(String stepFrequency) {
        this.stepFrequency = stepFrequency;
    }

    /**
     * stepFrequencys holds text independent of the single stepFrequency value above.
     */
    public String getStepFrequencys() {
        return stepFrequencys;
    }

    public void setStepFrequencys(String stepFrequencys) {
        this.stepFrequencys = stepFrequencys;
    }
}
