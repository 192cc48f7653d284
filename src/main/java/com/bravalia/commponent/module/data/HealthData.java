package com.bravalia.commponent.module.data;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One health record (type 10000 steps, 10001 heart rate, 10002 blood pressure, 10011 weight, ...)
 * at a time in epoch seconds, from a device mac or "Phone". values holds its readings by key; a
 * record with a single reading keeps it under "value". Statistics results carry their series in
 * detailList.
 */
public class HealthData {
    private static final String KEY_VALUE = "value";

    private long time;
    private int type;
    private String mac;
    private JSONObject values;
    private JSONObject otherValues;
    private int syncState;
    private List<HealthItem> detailList;

    public HealthData(long time, int type, String mac, JSONObject values, JSONObject otherValues,
                      int syncState, List<HealthItem> detailList) {
        this.time = time;
        this.type = type;
        this.mac = mac == null ? "" : mac;
        this.values = values == null ? new JSONObject() : values;
        this.otherValues = otherValues == null ? new JSONObject() : otherValues;
        this.syncState = syncState;
        this.detailList = detailList == null ? new ArrayList<>() : detailList;
    }

    /**
     * A record with one reading, such as a weight in kg.
     */
    public static HealthData create(int type, long time, String mac, float value) {
        HealthData data = new HealthData(time, type, mac, null, null, 0, null);
        data.put(KEY_VALUE, value);
        return data;
    }

    /**
     * A blood pressure record: diastolic (low), systolic (high) and pulse.
     */
    public static HealthData createBP(int type, long time, String mac, int low, int high, int pulse) {
        HealthData data = new HealthData(time, type, mac, null, null, 0, null);
        data.put("value_diastolic", low);
        data.put("value_systolic", high);
        data.put("value_pulse", pulse);
        return data;
    }

    /**
     * A step record: total and hourly (shallow) steps both start at step, with the kcal they burn.
     * deviceName is kept in otherValues.
     */
    public static HealthData createStep(int type, long time, String mac, String deviceName, int step, int kcal) {
        HealthData data = new HealthData(time, type, mac, null, null, 0, null);
        data.put("value_step_total", step);
        data.put("value_step_shallow", step);
        data.put("value_step_kcal", kcal);
        try {
            data.otherValues.put("deviceName", deviceName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    private void put(String key, Object value) {
        try {
            values.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMac() {
        return mac;
    }

    public JSONObject getValues() {
        return values;
    }

    public JSONObject getOtherValues() {
        return otherValues;
    }

    public int getSyncState() {
        return syncState;
    }

    public void setSyncState(int syncState) {
        this.syncState = syncState;
    }

    public List<HealthItem> getDetailList() {
        return detailList;
    }

    public int getValue() {
        return values.optInt(KEY_VALUE, 0);
    }

    public void setValue(int value) {
        put(KEY_VALUE, value);
    }

    public void setValue(String key, int value) {
        put(key, value);
    }

    public float getValueF() {
        return (float) values.optDouble(KEY_VALUE, 0);
    }

    public int getValue(String key) {
        return values.optInt(key, 0);
    }

    public float getValueF(String key) {
        return (float) values.optDouble(key, 0);
    }

    public String getOtherValueString(String key) {
        return otherValues.optString(key, "");
    }

    @Override
    public String toString() {
        return "HealthData{time=" + time + ", type=" + type + ", mac='" + mac + "', values=" + values
                + ", otherValues=" + otherValues + ", syncState=" + syncState + '}';
    }
}
