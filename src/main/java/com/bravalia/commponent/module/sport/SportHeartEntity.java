/*
 * Holds one heart-rate sample with its timestamp for parcelling and JSON export, plus
 * anchorDistance, a value set only by callers and kept out of the Parcel, the JSON and toString.
 */
package com.bravalia.commponent.module.sport;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class SportHeartEntity implements Parcelable {
    private long timeStamp;
    private int heart;
    /**
     * Not written by writeToParcel, so an unparcelled copy reads 0.0 until setAnchorDistance runs
     * again.
     */
    private transient double anchorDistance;

    public SportHeartEntity(long timeStamp, int heart) {
        this.timeStamp = timeStamp;
        this.heart = heart;
    }

    /**
     * Reads the long and then the int, matching writeToParcel; anchorDistance stays at 0.0.
     */
    protected SportHeartEntity(Parcel in) {
        timeStamp = in.readLong();
        heart = in.readInt();
    }

    public static final Creator<SportHeartEntity> CREATOR = new Creator<SportHeartEntity>() {
        @Override
        public SportHeartEntity createFromParcel(Parcel in) {
            return new SportHeartEntity(in);
        }

        @Override
        public SportHeartEntity[] newArray(int size) {
            return new SportHeartEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(timeStamp);
        dest.writeInt(heart);
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getHeart() {
        return heart;
    }

    public void setHeart(int heart) {
        this.heart = heart;
    }

    public void setAnchorDistance(double anchorDistance) {
        this.anchorDistance = anchorDistance;
    }

    public double getAnchorDistance() {
        return anchorDistance;
    }

    @Override
    public String toString() {
        return "SportHeartEntity{" +
                "timeStamp=" + timeStamp +
                ", heart=" + heart +
                '}';
    }

    /**
     * Exports timeStamp and heart only, under those key names.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("timeStamp", timeStamp);
            json.put("heart", heart);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
