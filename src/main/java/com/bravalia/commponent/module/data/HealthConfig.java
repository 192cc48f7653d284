/*
 * HealthConfig carries the parameters of a health-data query: a time range, a type, a MAC, sort
 * order, paging-style limits and two flags. Outside code can create one only through the nested
 * Builder, whose chained setters collect values and whose build() copies them into a fresh
 * instance. The object can also be passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the same nine fields in the same order.
 */
package com.bravalia.commponent.module.data;

import android.os.Parcel;
import android.os.Parcelable;

public class HealthConfig implements Parcelable {
    private long startTime;
    private long endTime;
    private int type;
    private int limitDay;
    private String mac;
    private boolean isDesc;
    private boolean isStatistics;
    private boolean isQueryOss; //是否从云端查询
    private int limit;

    /**
     * Private so that Builder is the only way to create an instance from outside. These defaults
     * are overwritten by every assignment in build(), so the Builder's defaults are the ones that
     * take effect.
     */
    private HealthConfig() {
        isStatistics = false;
        isQueryOss = true;
        mac = "";
        limit = 0;
        limitDay = 0;
    }


    /**
     * The read order is the parcel's write order, not the field declaration order, which is why
     * mac comes before isDesc here and limitDay comes after limit. Each flag is stored as a byte,
     * and any non-zero byte reads back as true.
     */
    protected HealthConfig(Parcel in) {
        startTime = in.readLong();
        endTime = in.readLong();
        type = in.readInt();
        mac = in.readString();
        isDesc = in.readByte() != 0;
        isStatistics = in.readByte() != 0;
        limit = in.readInt();
        limitDay = in.readInt();
        isQueryOss = in.readByte() != 0;
    }

    /**
     * Parcelable requires this static CREATOR; Android uses it to rebuild instances and arrays
     * from a Parcel.
     */
    public static final Creator<HealthConfig> CREATOR = new Creator<HealthConfig>() {
        @Override
        public HealthConfig createFromParcel(Parcel in) {
            return new HealthConfig(in);
        }

        @Override
        public HealthConfig[] newArray(int size) {
            return new HealthConfig[size];
        }
    };

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getType() {
        return type;
    }

    public int getLimitDay() {
        return limitDay;
    }

    public String getMac() {
        return mac;
    }

    public boolean isDesc() {
        return isDesc;
    }

    public boolean isStatistics() {
        return isStatistics;
    }

    public int getLimit() {
        return limit;
    }

    public boolean isQueryOss() {
        return isQueryOss;
    }

    public static class Builder {
        private long startTime;
        private long endTime;
        /**
         * The type is fixed when the Builder is constructed and has no setter.
         */
        private final int type;
        private String mac = "";
        private boolean isDesc;
        private boolean isStatistics = false;
        private int limit = 0;
        private int limitDay = 0;
        private boolean isQueryOss = true;

        /**
         * With this constructor, startTime and endTime stay 0 unless setStartTime or setEndTime is
         * called. Both constructors default isDesc to true.
         */
        public Builder(int type) {
            this.isDesc = true;
            this.type = type;
        }

        public Builder(int type, long startTime, long endTime) {
            this.startTime = startTime;
            this.endTime = endTime;
            this.type = type;
            this.isDesc = true;
        }

        public Builder setLimitDay(int limitDay) {
            this.limitDay = limitDay;
            return this;
        }

        public Builder setIsDesc(boolean isDesc) {
            this.isDesc = isDesc;
            return this;
        }

        public Builder setMac(String mac) {
            this.mac = mac;
            return this;
        }

        public Builder setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder setEndTime(long endTime) {
            this.endTime = endTime;
            return this;
        }

        public Builder setStatistics(boolean isStatistics) {
            this.isStatistics = isStatistics;
            return this;
        }

        public Builder setLimit(int limit) {
            this.limit = limit;
            return this;
        }

        public Builder setQueryOss(boolean queryOss) {
            isQueryOss = queryOss;
            return this;
        }

        public HealthConfig build() {
            // Every Builder field is copied, so two build() calls give two independent instances
            // with the same values.
            HealthConfig config = new HealthConfig();
            config.startTime = startTime;
            config.endTime = endTime;
            config.type = type;
            config.limitDay = limitDay;
            config.mac = mac;
            config.isDesc = isDesc;
            config.isStatistics = isStatistics;
            config.limit = limit;
            config.isQueryOss = isQueryOss;
            return config;
        }
    }


    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only primitives and a String, with no file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match HealthConfig(Parcel)
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeInt(type);
        dest.writeString(mac);
        // Each boolean is written as 1 or 0, matching the != 0 check in the Parcel constructor.
        dest.writeByte((byte) (isDesc ? 1 : 0));
        dest.writeByte((byte) (isStatistics ? 1 : 0));
        dest.writeInt(limit);
        dest.writeInt(limitDay);
        dest.writeByte((byte) (isQueryOss ? 1 : 0));
    }
}
