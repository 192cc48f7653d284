/*
 * Carries one speed interval of a workout (time stamp, duration and distance) as a Parcelable and
 * as JSON, plus a transient anchorDistance that lives only in memory. CREATOR rebuilds a record
 * through the protected Parcel constructor, which reads the three fields in the order
 * writeToParcel writes them, so the two must change together.
 */
package com.bravalia.commponent.module.sport;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Distance covered over one interval of a workout: speed is distance / duration.
 */
public class SportSpeedEntity implements Parcelable {
    private long timeStamp;
    private int duration;
    private int distance;
    /**
     * Transient and never parceled: set again where a replay anchors a label on the track.
     */
    private transient double anchorDistance;

    public SportSpeedEntity(long timeStamp, int duration, int distance) {
        this.timeStamp = timeStamp;
        this.duration = duration;
        this.distance = distance;
    }

    /**
     * anchorDistance is not read here, so a record rebuilt from a Parcel holds 0.0 there until
     * setAnchorDistance is called again.
     */
    protected SportSpeedEntity(Parcel in) {
        timeStamp = in.readLong();
        duration = in.readInt();
        distance = in.readInt();
    }

    public static final Creator<SportSpeedEntity> CREATOR = new Creator<SportSpeedEntity>() {
        @Override
        public SportSpeedEntity createFromParcel(Parcel in) {
            return new SportSpeedEntity(in);
        }

        @Override
        public SportSpeedEntity[] newArray(int size) {
            return new SportSpeedEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order long, int, int must stay in step with the Parcel constructor, or the values
        // come back under the wrong fields.
        dest.writeLong(timeStamp);
        dest.writeInt(duration);
        dest.writeInt(distance);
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

    /**
     * Set by the caller after building or unparceling a record; no method here derives it from
     * distance.
     */
    public void setAnchorDistance(double anchorDistance) {
        this.anchorDistance = anchorDistance;
    }

    public double getAnchorDistance() {
        return anchorDistance;
    }

    @Override
    public String toString() {
        return "SportSpeedEntity{" +
                "timeStamp=" + timeStamp +
                ", duration=" + duration +
                ", distance=" + distance +
                '}';
    }

    /**
     * The keys are the field names, anchorDistance is left out.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        // On a JSONException the trace is printed and whatever keys were put are still returned.
        try {
            json.put("timeStamp", timeStamp);
            json.put("duration", duration);
            json.put("distance", distance);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
