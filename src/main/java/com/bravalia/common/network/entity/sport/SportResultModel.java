/*
 * Carries a finished sport result for display: avatar and nickname, movement type, distance,
 * create time, nullable fastest and slowest, a menu list of MenuBean type/value String pairs, and
 * five lists of ChartBean X/Y points (location, distribution speed, step frequency, altitude and
 * heart rate). The nine MENU_ constants are each spelled the same as a PostSportModel field name.
 * Nothing here ties a MenuBean type to those constants or fills the lists; callers set each field
 * through its accessor.
 */
package com.bravalia.common.network.entity.sport;

import java.util.List;

public class SportResultModel {
    /**
     * Comparisons against these keys are case-sensitive: MENU_AVGHEARTRATE is "avgHeartRate", so
     * "avgheartrate".equals(MENU_AVGHEARTRATE) is false.
     */
    public static final String MENU_ALTITUDE = "altitude";
    public static final String MENU_AVGDISTRIBUTIONSPEED = "avgDistributionSpeed";
    public static final String MENU_AVGHEARTRATE = "avgHeartRate";
    public static final String MENU_AVGSPEED = "avgSpeed";
    public static final String MENU_AVGSTEPDISTANCE = "avgStepDistance";
    public static final String MENU_CONSUMEKCAL = "consumeKcal";
    public static final String MENU_MOTIONDURATION = "motionDuration";
    public static final String MENU_STEPCOUNT = "stepCount";
    public static final String MENU_STEPFREQUENCY = "stepFrequency";

    /**
     * All list fields stay null until set, and getters return the stored list, not a copy.
     */
    private List<ChartBean> altitudeList;
    private String avatar;
    private long createTime;
    private float distance;
    private List<ChartBean> distributionSpeedList;
    /**
     * Float wrappers can be null, so unboxing a missing value, as in float f = getFastest(),
     * throws NullPointerException.
     */
    private Float fastest;
    private List<ChartBean> heartRateList;
    private List<ChartBean> locationList;
    /**
     * manuList is the field behind getManuList and setManuList and holds the MenuBean pairs.
     */
    private List<MenuBean> manuList;
    private int movementType;
    private String nickName;
    private Float slowest;
    private List<ChartBean> stepFrequencyList;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getMovementType() {
        return movementType;
    }

    public void setMovementType(int movementType) {
        this.movementType = movementType;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns null when no fastest value was set; check before unboxing.
     */
    public Float getFastest() {
        return fastest;
    }

    public void setFastest(Float fastest) {
        this.fastest = fastest;
    }

    public Float getSlowest() {
        return slowest;
    }

    public void setSlowest(Float slowest) {
        this.slowest = slowest;
    }

    public List<ChartBean> getLocationList() {
        return locationList;
    }

    public void setLocationList(List<ChartBean> locationList) {
        this.locationList = locationList;
    }

    public List<MenuBean> getManuList() {
        return manuList;
    }

    public void setManuList(List<MenuBean> manuList) {
        this.manuList = manuList;
    }

    public List<ChartBean> getDistributionSpeedList() {
        return distributionSpeedList;
    }

    public void setDistributionSpeedList(List<ChartBean> distributionSpeedList) {
        this.distributionSpeedList = distributionSpeedList;
    }

    public List<ChartBean> getStepFrequencyList() {
        return stepFrequencyList;
    }

    public void setStepFrequencyList(List<ChartBean> stepFrequencyList) {
        this.stepFrequencyList = stepFrequencyList;
    }

    public List<ChartBean> getAltitudeList() {
        return altitudeList;
    }

    public void setAltitudeList(List<ChartBean> altitudeList) {
        this.altitudeList = altitudeList;
    }

    public List<ChartBean> getHeartRateList() {
        return heartRateList;
    }

    public void setHeartRateList(List<ChartBean> heartRateList) {
        this.heartRateList = heartRateList;
    }

    /**
     * Pairs a type String with a value String; its only constructor takes both, so there is no
     * no-argument constructor.
     */
    public static class MenuBean {

        private String type;
        private String value;

        public MenuBean(String type, String value) {
            this.type = type;
            this.value = value;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * One chart point with double X and Y; the int and float getters narrow copies of them and
     * leave the stored doubles intact.
     */
    public static class ChartBean {

        private double X;
        private double Y;

        public double getX() {
            return X;
        }

        public void setX(double X) {
            this.X = X;
        }

        public double getY() {
            return Y;
        }

        public void setY(double Y) {
            this.Y = Y;
        }

        /**
         * (int) truncates toward zero: 3.9 gives 3 and -3.9 gives -3; NaN gives 0, and values
         * beyond int range clamp to Integer.MAX_VALUE or Integer.MIN_VALUE.
         */
        public int getIntX() {
            return (int) X;
        }

        public int getIntY() {
            return (int) Y;
        }

        /**
         * Narrowing to float rounds to the nearest float and keeps about seven significant digits,
         * so an X of 123456789.0 returns 123456792.0.
         */
        public float getFloatX() {
            return (float) X;
        }

        public float getFloatY() {
            return (float) Y;
        }
    }
}
