package com.bravalia.commonui.chart;

import android.graphics.Path;

/**
 * The outlines of SleepChart's segment blocks, one row high (sleepRectHeight). A convex block
 * hangs from its top edge y, a concave one stands on its bottom edge y. The up-low and low-up
 * blocks sit between an awake and a deep neighbour and hang from y like a convex one. The chart's
 * paints round the corners.
 */
class SleepPath {

    private final SleepChart mChart;

    SleepPath(SleepChart chart) {
        mChart = chart;
    }

    private Path block(float start, float dis, float top) {
        Path path = new Path();
        path.moveTo(start, top);
        path.lineTo(start + dis, top);
        path.lineTo(start + dis, top + mChart.sleepRectHeight);
        path.lineTo(start, top + mChart.sleepRectHeight);
        path.close();
        return path;
    }

    Path getConvexPath(float start, float dis, float top) {
        return block(start, dis, top);
    }

    Path getConcavePath(float start, float dis, float bottom) {
        return block(start, dis, bottom - mChart.sleepRectHeight);
    }

    Path getUpLowPath(float start, float dis, float top) {
        return block(start, dis, top);
    }

    Path getLowUpPath(float start, float dis, float top) {
        return block(start, dis, top);
    }
}
