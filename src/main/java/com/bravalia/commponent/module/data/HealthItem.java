package com.bravalia.commponent.module.data;

import org.json.JSONObject;

/**
 * One point of a statistics series (a bar or a chart point) inside a HealthData. position is the
 * point's index on the x axis; values holds its figures by key, stored with the number type that
 * the readers take (getValueY hands the stored value back as it is).
 */
public class HealthItem {
    private int position;
    private JSONObject values;

    public HealthItem(int position, JSONObject values) {
        this.position = position;
        this.values = values == null ? new JSONObject() : values;
    }

    public int getPosition() {
        return position;
    }

    public JSONObject getValues() {
        return values;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValueY(String key) {
        return (T) values.opt(key);
    }

    public float getValueF(String key) {
        return (float) values.optDouble(key, 0);
    }

    @Override
    public String toString() {
        return "HealthItem{position=" + position + ", values=" + values + '}';
    }
}
