/*
 * Carries one cadence sample (a time stamp and a step-frequency value) that travels as a
 * Parcelable or as JSON, with a transient anchorDistance kept only in memory. CREATOR rebuilds a
 * sample through the protected Parcel constructor, which reads the long and the int in the order
 * writeToParcel writes them, so the two must change together.
 */
package com.bravalia.commponent.module.sport;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One step-frequency (cadence, steps per minute) sample at a time stamp.
 */
public class SportStepFrequencyEntity implements Parcelable {
    private long timeStamp;
    private int stepFrequency;
    /**
     * Transient and never parceled: set again where a replay anchors a label on the track.
     */
    private transient double anchorDistance;

    public SportStepFrequencyEntity(long timeStamp, int stepFrequency) {
        this.timeStamp = timeStamp;
        this.stepFrequency = stepFrequency;
    }

    /**
     * anchorDistance is not restored, so a sample read from a Parcel holds 0.0 there until it is
     * set again.
     */
    protected SportStepFrequencyEntity(Parcel in) {
        timeStamp = in.readLong();
        stepFrequency = in.readInt();
    }

    public static final Creator<SportStepFrequencyEntity> CREATOR = new Creator<SportStepFrequencyEntity>() {
        @Override
        public SportStepFrequencyEntity createFromParcel(Parcel in) {
            return new SportStepFrequencyEntity(in);
        }

        @Override
        public SportStepFrequencyEntity[] newArray(int size) {
            return new SportStepFrequencyEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the long before the int; the Parcel constructor reads them back in the same
        // order.
        dest.writeLong(timeStamp);
        dest.writeInt(stepFrequency);
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getStepFrequency() {
        return stepFrequency;
    }

    public void setStepFrequency(int stepFrequency) {
        this.stepFrequency = stepFrequency;
    }

    /**
     * toString also leaves this value out.
     */
    public void setAnchorDistance(double anchorDistance) {
        this.anchorDistance = anchorDistance;
    }

    public double getAnchorDistance() {
        return anchorDistance;
    }

    @Override
    public String toString() {
        return "SportStepFrequencyEntity{" +
                "timeStamp=" + timeStamp +
                ", stepFrequency=" + stepFrequency +
                '}';
    }

    /**
     * The keys are the field names, anchorDistance is left out.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        // A JSONException only prints its trace; the object built so far is returned.
        try {
            json.put("timeStamp", timeStamp);
            json.put("stepFrequency", stepFrequency);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
