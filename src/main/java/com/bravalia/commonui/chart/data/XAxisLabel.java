package com.bravalia.commonui.chart.data;

import com.bravalia.commonui.chart.ChartUtils;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

/**
 * A label under the x axis at value. The day sets mark 00:00 to 24:00 every six hours on each
 * slot scale (hours, half hours, 5 minutes, minutes); an hour slot i covers i:00 to i+1:00, so
 * its hours fall on the slot edges.
 */
public class XAxisLabel {

    private final float value;
    private final String label;

    public XAxisLabel(float value, String label) {
        this.value = value;
        this.label = label;
    }

    public float getValue() {
        return value;
    }

    public String getFormatLabel() {
        return label;
    }

    private static final String[] SIX_HOURS = {"00:00", "06:00", "12:00", "18:00", "24:00"};

    /**
     * The six-hourly labels, the first at start and each next one step further.
     */
    private static XAxisLabel[] dayLabels(float start, float step) {
        XAxisLabel[] labels = new XAxisLabel[SIX_HOURS.length];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = new XAxisLabel(start + step * i, SIX_HOURS[i]);
        }
        return labels;
    }

    public static final XAxisLabel[] DAY_LABELS = dayLabels(-0.5f, 6f);
    public static final XAxisLabel[] DAY_LABELS_HALF_HOUR = dayLabels(0f, 12f);
    public static final XAxisLabel[] DAY_LABELS_5_MINUTE = dayLabels(0f, 72f);
    public static final XAxisLabel[] DAY_LABELS_MINUTE = dayLabels(0f, 360f);

    /**
     * Slots 1 (Monday) to 7 (Sunday), with the short weekday names of the default locale.
     */
    public static final XAxisLabel[] WEEK_LABELS = weekLabels();

    /**
     * Slots 1 to 12, with the short month names of the default locale.
     */
    public static final XAxisLabel[] YEAR_LABELS = yearLabels();

    private static XAxisLabel[] weekLabels() {
        String[] names = DateFormatSymbols.getInstance(Locale.getDefault()).getShortWeekdays();
        XAxisLabel[] labels = new XAxisLabel[7];
        for (int i = 1; i <= 7; i++) {
            // Calendar counts Sunday as 1, so slot 7 wraps to it.
            labels[i - 1] = new XAxisLabel(i, names[i % 7 + Calendar.SUNDAY]);
        }
        return labels;
    }

    private static XAxisLabel[] yearLabels() {
        String[] names = DateFormatSymbols.getInstance(Locale.getDefault()).getShortMonths();
        XAxisLabel[] labels = new XAxisLabel[12];
        for (int i = 0; i < 12; i++) {
            labels[i] = new XAxisLabel(i + 1, names[i]);
        }
        return labels;
    }

    /**
     * Days 1, 8, 15, 22 and the last day of the month that holds time (Unix seconds).
     */
    public static XAxisLabel[] getMonthLabels(long time) {
        int[] days = {1, 8, 15, 22, ChartUtils.getDayCount(time)};
        XAxisLabel[] labels = new XAxisLabel[days.length];
        for (int i = 0; i < days.length; i++) {
            labels[i] = new XAxisLabel(days[i], String.valueOf(days[i]));
        }
        return labels;
    }
}
