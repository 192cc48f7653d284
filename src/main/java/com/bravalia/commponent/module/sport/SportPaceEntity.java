/*
 * Carries one pace record of a workout (when it was taken, how long it lasted, how far it went and
 * whether it is per mile) so it can pass between Android components as a Parcelable or be sent out
 * as JSON. CREATOR rebuilds a record through the protected Parcel constructor, which reads the
 * fields back in exactly the order writeToParcel writes them. Setters let a record be changed
 * after it is built.
 */
package com.bravalia.commponent.module.sport;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Time taken for one kilometre, or one mile when isMile is set, of a workout.
 */
public class SportPaceEntity implements Parcelable {
    private boolean isMile;
    private long timeStamp;
    private int duration;
    private int distance;

    /**
     * Leaves isMile false, so this form always builds a per-kilometre record.
     */
    public SportPaceEntity(long timeStamp, int duration, int distance) {
        this.timeStamp = timeStamp;
        this.duration = duration;
        this.distance = distance;
    }

    public SportPaceEntity(boolean isMile, long timeStamp, int duration, int distance) {
        this.isMile = isMile;
        this.timeStamp = timeStamp;
        this.duration = duration;
        this.distance = distance;
    }

    /**
     * Reads byte, long, int, int in the order writeToParcel writes them; adding or moving a field
     * in one place without the other shifts every later read.
     */
    protected SportPaceEntity(Parcel in) {
        isMile = in.readByte() != 0;
        timeStamp = in.readLong();
        duration = in.readInt();
        distance = in.readInt();
    }

    public static final Creator<SportPaceEntity> CREATOR = new Creator<SportPaceEntity>() {
        @Override
        public SportPaceEntity createFromParcel(Parcel in) {
            return new SportPaceEntity(in);
        }

        @Override
        public SportPaceEntity[] newArray(int size) {
            return new SportPaceEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean goes out as one byte, 1 or 0, because the constructor reads any non-zero
        // byte as true.
        dest.writeByte((byte) (isMile ? 1 : 0));
        dest.writeLong(timeStamp);
        dest.writeInt(duration);
        dest.writeInt(distance);
    }

    public boolean isMile() {
        return isMile;
    }

    public void setMile(boolean isMile) {
        this.isMile = isMile;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    @Override
    public String toString() {
        return "SportPaceEntity{" +
                "isMile=" + isMile +
                ", timeStamp=" + timeStamp +
                ", duration=" + duration +
                ", distance=" + distance +
                '}';
    }

    /**
     * The keys are the field names.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        // On a JSONException the trace is printed and the keys put so far are still returned.
        try {
            json.put("isMile", isMile);
            json.put("timeStamp", timeStamp);
            json.put("duration", duration);
            json.put("distance", distance);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
