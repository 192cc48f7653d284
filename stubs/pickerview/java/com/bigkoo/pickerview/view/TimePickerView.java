// Stand-in for Android-PickerView (not served): written from this project's calls only.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

/**
 * A bottom dialog with a wheel for each chosen field of a date and time, labelled, and cancel and
 * submit buttons; submit reports the picked time with the fields not shown taken from setDate.
 */
public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    /**
     * Days always run 1 to 31 here, so a day past the month's end goes to Calendar.set and rolls
     * into the next month on a lenient Calendar such as getInstance gives. The library instead
     * fits the day wheel to the chosen month.
     */
    private static final int[][] RANGES = {{1900, 2100}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};

    private final TimePickerBuilder mBuilder;
    private final Dialog mDialog;
    private final WheelView[] mWheels = new WheelView[6];
    private Calendar mDate = Calendar.getInstance();

    public TimePickerView(TimePickerBuilder builder) {
        mBuilder = builder;
        mDialog = new Dialog(builder.context);
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout buttons = new LinearLayout(builder.context);
        Button cancel = new Button(builder.context);
        cancel.setText(builder.cancelText);
        cancel.setOnClickListener(v -> dismiss());
        Button submit = new Button(builder.context);
        submit.setText(builder.submitText);
        submit.setOnClickListener(v -> {
            dismiss();
            if (mBuilder.listener != null) {
                mBuilder.listener.onTimeSelect(picked().getTime(), v);
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        LinearLayout wheels = new LinearLayout(builder.context);
        wheels.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            if (!builder.type[i]) {
                continue;
            }
            final int min = RANGES[i][0];
            final int max = RANGES[i][1];
            WheelView wheel = new WheelView(builder.context);
            // Every wheel except the year wraps around here, whatever the builder holds. The
            // library's builder has setCyclic for all wheels, off by default.
            wheel.setCyclic(i != 0);
            wheel.setLabel(builder.labels[i]);
            wheel.setAdapter(new WheelAdapter<Integer>() {
                @Override
                public int getItemsCount() {
                    return max - min + 1;
                }

                @Override
                public Integer getItem(int index) {
                    return min + index;
                }

                @Override
                public int indexOf(Integer o) {
                    return o - min;
                }
            });
            mWheels[i] = wheel;
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);
        mDialog.setContentView(root);
    }

    public void setDate(Calendar date) {
        mDate = (Calendar) date.clone();
        for (int i = 0; i < 6; i++) {
            if (mWheels[i] != null) {
                int value = mDate.get(FIELDS[i]) + (i == 1 ? 1 : 0);
                mWheels[i].setCurrentItem(value - RANGES[i][0]);
            }
        }
    }

    private Calendar picked() {
        Calendar c = (Calendar) mDate.clone();
        for (int i = 0; i < 6; i++) {
            if (mWheels[i] != null) {
                int value = RANGES[i][0] + mWheels[i].getCurrentItem();
                c.set(FIELDS[i], i == 1 ? value - 1 : value);
            }
        }
        return c;
    }

    public void show() {
        if (mDialog.getWindow() != null) {
            mDialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }
}
