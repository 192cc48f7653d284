/*
 * Shows the detail screen for one recorded workout. Query values from the launching Intent go to
 * UserNet.getSportDetail. The returned SportResultModel is kept in mSportResultModel and drives a
 * summary card, metric tiles, a per-unit pace list and up to three line charts. Its location list
 * goes to a map fragment. select() runs both from onResume and from the network callback; until
 * the model has arrived it only creates the fragment and returns. The charts get their tick arrays
 * from the static helpers getAxis and getYaxis, and their axis bounds come from the same rounded
 * values, so ticks and drawn line stay aligned.
 */
package com.bravalia.fit.view.sport.map;

import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.bravalia.common.base.BaseActivity;
import com.bravalia.common.base.BaseViewModel;
import com.bravalia.common.network.BaseObserver;
import com.bravalia.common.network.entity.sport.SportResultModel;
import com.bravalia.common.network.net.UserNet;
import com.bravalia.common.utils.DateUtil;
import com.bravalia.common.utils.StringUtils;
import com.bravalia.common.utils.ToastUtils;
import com.bravalia.commonui.utils.CommonUtil;
import com.bravalia.commonui.utils.ImageUtil;
import com.bravalia.commonui.utils.UIHelper;
import com.bravalia.commonui.utils.UnitConvertUtils;
import com.bravalia.fit.R;
import com.bravalia.fit.databinding.ActivityPathrecordBinding;
import com.bravalia.fit.view.adapter.DistributionSpeedAdapter;
import com.sxu.shadowdrawable.ShadowDrawable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Uses the plain BaseViewModel; all state lives in the fields below, and the generated
 * ActivityPathrecordBinding gives access to mapLayout (back button, map container) and mainLayout
 * (the scrolling detail sheet).
 */
public class PathRecordActivity extends BaseActivity<BaseViewModel, ActivityPathrecordBinding> {
    /**
     * movementType, syncId, maxType and maxValue are read from Intent extras in initData and
     * passed unchanged to getSportDetail. The two ints default to 0 when the extra is missing.
     */
    private int movementType;
    private String syncId;

    /**
     * Bottom-sheet behaviour attached to mainLayout.rlMain, which holds the details over the map.
     */
    private BottomSheetBehavior behavior;
    private int maxType;
    private String maxValue;
    /**
     * Null until the first non-null response arrives; select() and showSportData() both read it
     * and rely on that.
     */
    private SportResultModel mSportResultModel;

    /**
     * Created lazily in select() and then reused, so every replace() installs the same instance
     * with a freshly set location list.
     */
    private AMapPathRecordFragment aMapPathRecordFragment;

    @Override
    protected void initData() {
        movementType = getIntent().getIntExtra("movementType", 0);
        syncId = getIntent().getStringExtra("syncId");
        maxType = getIntent().getIntExtra("maxType", 0);
        maxValue = getIntent().getStringExtra("maxValue");

        // BottomSheetBehavior.from needs rlMain to be a direct child of a CoordinatorLayout and
        // throws otherwise.
        behavior = BottomSheetBehavior.from(mBinding.mainLayout.rlMain);
        // With hiding disabled, a downward drag stops at the collapsed state instead of removing
        // the sheet.
        behavior.setHideable(false);//设置是否可以隐藏
    }

    @Override
    protected void initViews() {
        // Captions are set in code from string resources. tv3 instead takes
        // UnitConvertUtils.getEnergyUnit(), so the calorie caption comes from the unit helper
        // rather than a fixed string.
        mBinding.mainLayout.tv1.setText(StringUtils.getString(R.string.sport_yundongshichang));
        mBinding.mainLayout.tv2.setText(StringUtils.getString(R.string.sport_xiaohaoreliang));
        mBinding.mainLayout.tv3.setText(UnitConvertUtils.getEnergyUnit());
        mBinding.mainLayout.tv4.setText(StringUtils.getString(R.string.sport_pingjunpeisu));
        mBinding.mainLayout.tv5.setText(StringUtils.getString(R.string.sport_pingjunsudu));
        mBinding.mainLayout.tv6.setText(StringUtils.getString(R.string.sport_yundongbushu));
        mBinding.mainLayout.tv7.setText(StringUtils.getString(R.string.set_bu));
        mBinding.mainLayout.tv8.setText(StringUtils.getString(R.string.sport_pingjunbuping));
        mBinding.mainLayout.tv9.setText(StringUtils.getString(R.string.sport_bufenzhong));
        mBinding.mainLayout.tv10.setText(StringUtils.getString(R.string.sport_pingjunbufu));
        mBinding.mainLayout.tv11.setText(StringUtils.getString(R.string.sport_leijipasheng));
        mBinding.mainLayout.tv12.setText(StringUtils.getString(R.string.qinyou_pingjunxinlv));
        mBinding.mainLayout.tv13.setText(StringUtils.getString(R.string.xinlv_ci_fenzhong));
        mBinding.mainLayout.tv14.setText(StringUtils.getString(R.string.sport_peisugongli));
        mBinding.mainLayout.tv15.setText(StringUtils.getString(R.string.sport_xinlv));
        mBinding.mainLayout.tv16.setText(StringUtils.getString(R.string.qinyou_zuigaoxinlv));
        mBinding.mainLayout.tv17.setText(StringUtils.getString(R.string.qinyou_pingjunxinlv));
        mBinding.mainLayout.tv18.setText(StringUtils.getString(R.string.qinyou_zuidixinlv));
        mBinding.mainLayout.tv19.setText(StringUtils.getString(R.string.sport_buping));
        mBinding.mainLayout.tv20.setText(StringUtils.getString(R.string.qinyou_zongbushu));
        mBinding.mainLayout.tv21.setText(StringUtils.getString(R.string.qinyou_zuidabupin));
        mBinding.mainLayout.tv22.setText(StringUtils.getString(R.string.qinyou_pingjunbupin));
        mBinding.mainLayout.tv23.setText(StringUtils.getString(R.string.sport_haiba));
        mBinding.mainLayout.tv24.setText(StringUtils.getString(R.string.sport_leijipasheng));
        mBinding.mainLayout.tv25.setText(StringUtils.getString(R.string.sport_zuigaohaiba));
        mBinding.mainLayout.tv26.setText(StringUtils.getString(R.string.sport_zuidihaiba));

        // White card with a 12dp radius and a translucent black 2dp shadow. showSportData repeats
        // the same parameters for each chart card so all cards match.
        ShadowDrawable.setShadowDrawable(mBinding.mainLayout.llMain,
                Color.parseColor("#FFFFFF"),
                UIHelper.dp2px(12.0F),
                Color.parseColor("#33000000"),
                UIHelper.dp2px(2.0F),
                0, 0);

        // Renders the scroll content, which holds the ShadowDrawable cards, in a software layer.
        mBinding.mainLayout.mNestedScrollView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        initListener();
    }

    @Override
    protected void loadData() {
        // The four intent values form the whole query. On failure the server message is toasted
        // and the screen keeps whatever it showed before.
        new UserNet().getSportDetail(movementType, syncId, maxType, maxValue, new BaseObserver<SportResultModel>() {
            @Override
            public void onFail(int code, String msg) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(SportResultModel sportResultModel) {
                // A null body is ignored, which leaves mSportResultModel untouched and select() a
                // no-op.
                if (sportResultModel == null) {
                    return;
                }
                // Stored before showSportData() and select(), because both read the field rather
                // than a parameter.
                mSportResultModel = sportResultModel;
                showSportData();
                // Stricter than select() itself, which only rejects a null list. Here an empty
                // list also adds no map from this path, though a later onResume can still add the
                // fragment with an empty list.
                if (CollectionUtils.isNotEmpty(mSportResultModel.getLocationList())) {
                    select();
                }
            }
        });
    }

    protected void initListener() {
        // The back arrow sits in mapLayout and simply finishes the activity.
        mBinding.mapLayout.ivBack.setOnClickListener(v -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. Before the response it only creates the fragment. After it, the
        // fragment is replaced with itself, carrying the same location list again.
        select();
    }

    /**
     * Creates the fragment once, then, if a model with a non-null location list exists, hands it
     * the list and places it in mFrameLayout.
     */
    private void select() {
        if (aMapPathRecordFragment == null) {
            aMapPathRecordFragment = new AMapPathRecordFragment();
        }
        if (mSportResultModel == null) {
            return;
        }
        if (mSportResultModel.getLocationList() == null) {
            return;
        }
        aMapPathRecordFragment.setLocationList(mSportResultModel.getLocationList());
        // commitAllowingStateLoss lets the transaction proceed even when the state has already
        // been saved, for example when the network callback lands after onSaveInstanceState. In
        // that case the change may not survive a restore.
        mFragmentManager.beginTransaction()
                .replace(R.id.mFrameLayout, aMapPathRecordFragment)
                .commitAllowingStateLoss();
    }

    /**
     * Fills every section from mSportResultModel, which must be non-null. The manu loop has to run
     * before the heart chart block, because that block checks the visibility of rlAvgHeartRate,
     * which only the loop can set.
     */
    private void showSportData() {
        // Types 1 to 5 map to a label. Any other value leaves tvSportType with its previous text.
        switch (mSportResultModel.getMovementType()) {
            case 1:
                mBinding.mainLayout.tvSportType.setText(StringUtils.getString(R.string.sport_huwaipao));
                break;
            case 2:
                mBinding.mainLayout.tvSportType.setText(StringUtils.getString(R.string.sport_shineipao));
                break;
            case 3:
                mBinding.mainLayout.tvSportType.setText(StringUtils.getString(R.string.sport_buxing));
                break;
            case 4:
                mBinding.mainLayout.tvSportType.setText(StringUtils.getString(R.string.sport_qixing));
                break;
            case 5:
                mBinding.mainLayout.tvSportType.setText(StringUtils.getString(R.string.sport_pashan));
                break;
        }

        ImageUtil.load(this, mSportResultModel.getAvatar(), mBinding.mainLayout.ivAvatar);
        mBinding.mainLayout.tvNickName.setText(mSportResultModel.getNickName());

        // Values under 10^12 are taken as seconds and scaled to milliseconds; larger ones are
        // already milliseconds. For example, 1600000000 becomes 1600000000000 before formatting,
        // while 1600000000000 is used as is.
        if (mSportResultModel.getCreateTime() < 1000000000000L) {
            mBinding.mainLayout.tvTimestamp.setText(DateUtil.toString(mSportResultModel.getCreateTime() * 1000L, "yyyy.MM.dd HH:mm"));
        } else {
            mBinding.mainLayout.tvTimestamp.setText(DateUtil.toString(mSportResultModel.getCreateTime(), "yyyy.MM.dd HH:mm"));
        }
        // The distance goes through Km2Mile and is printed with two decimals. The unit label next
        // to it is chosen from the same getUnit() setting.
        mBinding.mainLayout.tvDistance.setText(String.format("%.2f", UnitConvertUtils.Km2Mile(mSportResultModel.getDistance())));
        mBinding.mainLayout.tvDistanceUnit.setText(StringUtils.getString(UnitConvertUtils.getUnit() == UnitConvertUtils.UNIT_METRIC ? R.string.unit_gongli : R.string.mile));

        // The fastest/slowest row appears only when both values exist. Each is formatted by
        // getTimeStr, so a fastest value of 4.5 reads as the label followed by 4'50".
        if (mSportResultModel.getFastest() != null && mSportResultModel.getSlowest() != null) {
            mBinding.mainLayout.speedLine.setVisibility(View.VISIBLE);
            mBinding.mainLayout.llSpeed.setVisibility(View.VISIBLE);
            mBinding.mainLayout.tvFast.setText(StringUtils.getString(R.string.sport_zuikuaix) + getTimeStr(mSportResultModel.getFastest()));
            mBinding.mainLayout.tvSlow.setText(StringUtils.getString(R.string.sport_zuimanx) + getTimeStr(mSportResultModel.getSlowest()));
        } else {
            mBinding.mainLayout.speedLine.setVisibility(View.GONE);
            mBinding.mainLayout.llSpeed.setVisibility(View.GONE);
        }

        // Each entry's type picks one tile and unknown types are skipped. Tiles are only ever
        // switched to VISIBLE here, never hidden. Values are parsed with Float.valueOf, so a
        // non-numeric value throws NumberFormatException, except avgDistributionSpeed, which is
        // shown as raw text.
        if (mSportResultModel.getManuList() != null && !mSportResultModel.getManuList().isEmpty()) {
            for (int i = 0; i < mSportResultModel.getManuList().size(); i++) {
                SportResultModel.MenuBean menu = mSportResultModel.getManuList().get(i);
                switch (menu.getType()) {
                    case "motionDuration":
                        mBinding.mainLayout.rlMotionDuration.setVisibility(View.VISIBLE);
                        // The value is read as seconds, multiplied by 1000 into a Date and
                        // formatted as HH:mm:ss. For example, 3725 becomes 3725000 ms.
                        mBinding.mainLayout.tvMotionDuration.setText(CommonUtil.toString(new Date((long) ((Float.valueOf(menu.getValue()) * 1000))), "HH:mm:ss"));
                        break;
                    case "stepCount":
                        mBinding.mainLayout.rlStepCount.setVisibility(View.VISIBLE);
                        // Parsed as float and truncated, so "123.7" shows as 123.
                        mBinding.mainLayout.tvStepCount.setText(String.valueOf(Float.valueOf(menu.getValue()).intValue()));
                        break;
                    case "stepFrequency":
                        mBinding.mainLayout.rlStepFrequency.setVisibility(View.VISIBLE);
                        mBinding.mainLayout.tvStepFrequency.setText(String.valueOf(Float.valueOf(menu.getValue()).intValue()));
                        break;
                    case "consumeKcal":
                        mBinding.mainLayout.rlConsumeKcal.setVisibility(View.VISIBLE);
                        mBinding.mainLayout.tvConsumeKcal.setText(String.valueOf(Float.valueOf(menu.getValue()).intValue()));
                        break;
                    case "avgSpeed":
                        mBinding.mainLayout.rlAvgSpeed.setVisibility(View.VISIBLE);
                        // Average speed is shown with two decimals as sent. Only the unit label
                        // switches between metric and imperial.
                        mBinding.mainLayout.tvAvgSpeed.setText(String.format("%.2f", Float.valueOf(menu.getValue())));
                        mBinding.mainLayout.tvAvgSpeedUnit.setText(StringUtils.getString(UnitConvertUtils.getUnit() == UnitConvertUtils.UNIT_METRIC ? R.string.sport_gonglixiaoshi : R.string.sport_yinglixiaoshi));
                        break;
                    case "avgDistributionSpeed":
                        mBinding.mainLayout.rlAvgDistributionSpeed.setVisibility(View.VISIBLE);
                        mBinding.mainLayout.tvAvgDistributionSpeed.setText(menu.getValue());
                        mBinding.mainLayout.tvAvgDistributionSpeedUnit.setText(StringUtils.getString(UnitConvertUtils.getUnit() == UnitConvertUtils.UNIT_METRIC ? R.string.sport_gongli : R.string.sport_yingli));
                        break;
                    case "avgHeartRate":
                        // A zero average keeps the tile hidden, and that in turn keeps the
                        // heart-rate chart hidden further down.
                        int avgHeartRate = (int) Float.valueOf(menu.getValue()).floatValue();
                        if (avgHeartRate != 0) {
                            mBinding.mainLayout.rlAvgHeartRate.setVisibility(View.VISIBLE);
                            mBinding.mainLayout.tvAvgHeartRate.setText(String.valueOf(avgHeartRate));
                        }
                        break;
                    case "altitude":
                        // Zero altitude keeps the tile hidden. Otherwise the value goes through
                        // Meter2Foot and gets a metre or foot label.
                        float altitude = Float.valueOf(menu.getValue()).floatValue();
                        if (altitude != 0) {
                            mBinding.mainLayout.rlAltitude.setVisibility(View.VISIBLE);
                            mBinding.mainLayout.tvAltitude.setText(String.format("%.2f", UnitConvertUtils.Meter2Foot(altitude)));
                            mBinding.mainLayout.tvAltitudeUnit.setText(StringUtils.getString(UnitConvertUtils.getUnit() == UnitConvertUtils.UNIT_METRIC ? R.string.sport_mi : R.string.ft));
                        }
                        break;
                    case "avgStepDistance":
                        mBinding.mainLayout.rlAvgStepDistance.setVisibility(View.VISIBLE);
                        // Step length goes through CM2Inch and is truncated to a whole number.
                        mBinding.mainLayout.tvAvgStepDistance.setText(String.valueOf((int) UnitConvertUtils.CM2Inch(Float.valueOf(menu.getValue()).floatValue())));
                        mBinding.mainLayout.tvAvgStepDistanceTip.setText(StringUtils.getString(UnitConvertUtils.getUnit() == UnitConvertUtils.UNIT_METRIC ? R.string.set_limi : R.string.inch));
                        break;
                }
            }
        }

        if (mSportResultModel.getDistributionSpeedList() != null && !mSportResultModel.getDistributionSpeedList().isEmpty()) {
            int size = mSportResultModel.getDistributionSpeedList().size();
            // -1 means "not yet set". Both values are seeded from the first entry considered. For
            // y values 5.2, 6.1, 4.8 and 9.0, the last (9.0) is skipped, giving max 6.1 and min
            // 4.8. A single-entry list leaves both at -1, and that is what the adapter receives.
            float maxfloat = -1.0f, minfloat = -1.0f;
            // the last entry is left out of the max/min search
            for (int i = 0; i < size; i++) {
                if ((i + 1) == size) {
                    continue;
                }
                if (maxfloat == -1.0f) {
                    maxfloat = mSportResultModel.getDistributionSpeedList().get(i).getFloatY();
                } else if (mSportResultModel.getDistributionSpeedList().get(i).getFloatY() > maxfloat) {
                    maxfloat = mSportResultModel.getDistributionSpeedList().get(i).getFloatY();
                }
                if (minfloat == -1.0f) {
                    minfloat = mSportResultModel.getDistributionSpeedList().get(i).getFloatY();
                } else if (mSportResultModel.getDistributionSpeedList().get(i).getFloatY() < minfloat) {
                    minfloat = mSportResultModel.getDistributionSpeedList().get(i).getFloatY();
                }
            }
            ShadowDrawable.setShadowDrawable(mBinding.mainLayout.llAvgDistributionSpeed,
                    Color.parseColor("#FFFFFF"),
                    UIHelper.dp2px(12.0F),
                    Color.parseColor("#33000000"),
                    UIHelper.dp2px(2.0F),
                    0, 0);
            mBinding.mainLayout.llAvgDistributionSpeed.setVisibility(View.VISIBLE);
            mBinding.mainLayout.mListView.setLayoutManager(new LinearLayoutManager(context));
            // The adapter receives the full list, including the last entry, together with the
            // bounds from the shortened search and the window width.
            mBinding.mainLayout.mListView.setAdapter(new DistributionSpeedAdapter(mSportResultModel.getDistributionSpeedList(), maxfloat, minfloat, UIHelper.getWindowWidth(context)));
        } else {
            mBinding.mainLayout.llAvgDistributionSpeed.setVisibility(View.GONE);
        }

        // Besides a non-empty list, the chart requires the average-heart-rate tile to be visible,
        // so a zero or absent avgHeartRate entry suppresses the chart.
        if (mSportResultModel.getHeartRateList() != null && !mSportResultModel.getHeartRateList().isEmpty() && mBinding.mainLayout.rlAvgHeartRate.getVisibility() == View.VISIBLE) {
            ShadowDrawable.setShadowDrawable(mBinding.mainLayout.rlHeartRate,
                    Color.parseColor("#FFFFFF"),
                    UIHelper.dp2px(12.0F),
                    Color.parseColor("#33000000"),
                    UIHelper.dp2px(2.0F),
                    0, 0);
            mBinding.mainLayout.rlHeartRate.setVisibility(View.VISIBLE);
            showLineChartHeart(mSportResultModel.getHeartRateList());
        } else {
            mBinding.mainLayout.rlHeartRate.setVisibility(View.GONE);
        }

        // The step-frequency card depends only on its list being non-empty. Unlike the heart
        // chart, no tile visibility is checked.
        if (mSportResultModel.getStepFrequencyList() != null && !mSportResultModel.getStepFrequencyList().isEmpty()) {
            ShadowDrawable.setShadowDrawable(mBinding.mainLayout.rlStepFrequencyChart,
                    Color.parseColor("#FFFFFF"),
                    UIHelper.dp2px(12.0F),
                    Color.parseColor("#33000000"),
                    UIHelper.dp2px(2.0F),
                    0, 0);
            mBinding.mainLayout.rlStepFrequencyChart.setVisibility(View.VISIBLE);
            showLineChartStepFrequency(mSportResultModel.getStepFrequencyList());
        } else {
            mBinding.mainLayout.rlStepFrequencyChart.setVisibility(View.GONE);
        }

        // The altitude card is shown whenever altitudeList has entries, even if the altitude tile
        // above stayed hidden because its value was 0.
        if (mSportResultModel.getAltitudeList() != null && !mSportResultModel.getAltitudeList().isEmpty()) {
            ShadowDrawable.setShadowDrawable(mBinding.mainLayout.rlAltitudeChart,
                    Color.parseColor("#FFFFFF"),
                    UIHelper.dp2px(12.0F),
                    Color.parseColor("#33000000"),
                    UIHelper.dp2px(2.0F),
                    0, 0);
            mBinding.mainLayout.rlAltitudeChart.setVisibility(View.VISIBLE);
            showLineChartAltitude(mSportResultModel.getAltitudeList());
        } else {
            mBinding.mainLayout.rlAltitudeChart.setVisibility(View.GONE);
        }
    }

    /**
     * Draws the heart-rate line with no touch, axes or legend. A separate scale view draws the
     * ticks, and the highest, average and lowest labels come from non-zero readings only. The
     * caller guarantees a non-empty list.
     */
    private void showLineChartHeart(List<SportResultModel.ChartBean> list) {
        mBinding.mainLayout.mLineChartHeart.setViewPortOffsets(0f, 0f, 0f, 0f);
        mBinding.mainLayout.mLineChartHeart.setBackgroundColor(context.getResources().getColor(R.color.transp));
        mBinding.mainLayout.mLineChartHeart.getDescription().setEnabled(false);
        mBinding.mainLayout.mLineChartHeart.setTouchEnabled(false);
        mBinding.mainLayout.mLineChartHeart.setDragEnabled(false);
        mBinding.mainLayout.mLineChartHeart.setScaleEnabled(false);
        mBinding.mainLayout.mLineChartHeart.setPinchZoom(false);
        mBinding.mainLayout.mLineChartHeart.setDrawGridBackground(false);
        mBinding.mainLayout.mLineChartHeart.setMaxHighlightDistance(300);
        mBinding.mainLayout.mLineChartHeart.getXAxis().setEnabled(false);
        mBinding.mainLayout.mLineChartHeart.getAxisLeft().setEnabled(false);
        mBinding.mainLayout.mLineChartHeart.getAxisRight().setEnabled(false);
        mBinding.mainLayout.mLineChartHeart.getLegend().setEnabled(false);
        mBinding.mainLayout.mLineChartHeart.animateXY(1000, 1000);
        mBinding.mainLayout.mLineChartHeart.invalidate();

        ArrayList<Entry> yValues = new ArrayList<>();


        // xarr and yarr collect every sample for the axis ranges. readings is filled only up to
        // count and is trimmed with copyOf before use.
        float xarr[] = new float[list.size()], yarr[] = new float[list.size()], readings[] = new float[list.size()];

        int size = list.size(), count = 0;
        for (int i = 0; i < size; i++) {
            xarr[i] = list.get(i).getFloatX();
            yarr[i] = list.get(i).getFloatY();
            // Zero readings are missing samples: they are left out of the line, though the first
            // point is kept even if it is zero, and out of readings, which give the highest,
            // average and lowest shown below. Zeros still go into yarr, which sets the scale.
            if (list.get(i).getFloatY() != 0) {
                readings[count++] = list.get(i).getFloatY();
            }
            if (list.get(i).getFloatY() != 0 || i == 0) {
                yValues.add(new Entry(list.get(i).getFloatX(), list.get(i).getFloatY()));
            }
        }
        // The arrays returned by getMax_Min are used here as [0] upper bound, [1] lower bound and
        // [2] average. The X bounds become the chart's visible x range.
        float[] X_arr = CommonUtil.getMax_Min(true, xarr);
        float[] Y_arr = CommonUtil.getMax_Min(false, yarr);

        // The Y bounds are rounded to multiples of 5 with about five steps. The same AxisModel
        // supplies both the scale labels and the chart's left-axis limits.
        AxisModel axisModelY = getAxis((int) Y_arr[0], (int) Y_arr[1], 5, 5);

        mBinding.mainLayout.mBaseScaleViewHeart.setDrawIndicator(false);
        // X ticks come from CommonUtil.getAxis on the largest x value with 5 as its second
        // argument; the Y ticks are the array from getAxis above.
        mBinding.mainLayout.mBaseScaleViewHeart.initView("other", CommonUtil.getAxis((int) X_arr[0], 5), axisModelY.getAxis());

        mBinding.mainLayout.mLineChartHeart.getXAxis().setAxisMinimum(X_arr[1]);
        mBinding.mainLayout.mLineChartHeart.getXAxis().setAxisMaximum(X_arr[0]);

        mBinding.mainLayout.mLineChartHeart.getAxisLeft().setAxisMinimum(axisModelY.getMin());
        mBinding.mainLayout.mLineChartHeart.getAxisLeft().setAxisMaximum(axisModelY.getMax());

        // Only non-zero readings feed these labels, so missing samples do not drag the lowest or
        // average value down to 0.
        float[] heart = CommonUtil.getMax_Min(false, Arrays.copyOf(readings, count));
        mBinding.mainLayout.tvHighestHeart.setText(String.valueOf((int) heart[0]));
        mBinding.mainLayout.tvAvgHeart.setText(String.valueOf((int) heart[2]));
        mBinding.mainLayout.tvLowestHeart.setText(String.valueOf((int) heart[1]));

        // create a dataset and give it a type
        LineDataSet set = new LineDataSet(yValues, "");
        // A horizontal Bezier with low intensity smooths the line slightly without overshooting
        // between samples. The area below the line is filled with a gradient drawable.
        set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set.setCubicIntensity(0.1f);
        set.setDrawCircles(false);
        set.setLineWidth(1f);
        set.setDrawFilled(true);
        set.setColor(context.getResources().getColor(R.color.color_ff3333));
        set.setFillDrawable(ContextCompat.getDrawable(context, R.drawable.shape_jb_ff3333_ffffff));
        set.setDrawHorizontalHighlightIndicator(false);
        // create a data object with the data sets
        LineData data = new LineData(set);
        data.setDrawValues(false);
        // set data
        mBinding.mainLayout.mLineChartHeart.setData(data);
    }

    /**
     * Same chart setup as the heart chart, but the y range is rounded to hundreds and the ticks
     * come from getYaxis. The summary labels use every sample, zeros included.
     */
    private void showLineChartStepFrequency(List<SportResultModel.ChartBean> list) {
        mBinding.mainLayout.mLineChartStepFrequency.setViewPortOffsets(0f, 0f, 0f, 0f);
        mBinding.mainLayout.mLineChartStepFrequency.setBackgroundColor(context.getResources().getColor(R.color.transp));
        mBinding.mainLayout.mLineChartStepFrequency.getDescription().setEnabled(false);
        mBinding.mainLayout.mLineChartStepFrequency.setTouchEnabled(false);
        mBinding.mainLayout.mLineChartStepFrequency.setDragEnabled(false);
        mBinding.mainLayout.mLineChartStepFrequency.setScaleEnabled(false);
        mBinding.mainLayout.mLineChartStepFrequency.setPinchZoom(false);
        mBinding.mainLayout.mLineChartStepFrequency.setDrawGridBackground(false);
        mBinding.mainLayout.mLineChartStepFrequency.setMaxHighlightDistance(300);
        mBinding.mainLayout.mLineChartStepFrequency.getXAxis().setEnabled(false);
        mBinding.mainLayout.mLineChartStepFrequency.getAxisLeft().setEnabled(false);
        mBinding.mainLayout.mLineChartStepFrequency.getAxisRight().setEnabled(false);
        mBinding.mainLayout.mLineChartStepFrequency.getLegend().setEnabled(false);
        mBinding.mainLayout.mLineChartStepFrequency.animateXY(1000, 1000);
        mBinding.mainLayout.mLineChartStepFrequency.invalidate();


        ArrayList<Entry> yValues = new ArrayList<>();


        float xarr[] = new float[list.size()], yarr[] = new float[list.size()];

        // index_arr holds [min, max] of all y values, with -1 as the unset marker. Zeros count
        // here even though they are left out of the drawn line.
        float index_arr[] = {-1, -1};

        int size = list.size();
        for (int i = 0; i < size; i++) {
            float fxy = list.get(i).getFloatY();
            xarr[i] = list.get(i).getFloatX();
            yarr[i] = fxy;
            if (index_arr[0] == -1 || fxy < index_arr[0]) {
                index_arr[0] = fxy;
            }
            if (index_arr[1] == -1 || fxy > index_arr[1]) {
                index_arr[1] = fxy;
            }
            // A zero sample is left out of the line; the first point is kept so the line has an
            // anchor.
            if (fxy != 0 || i == 0) {
                yValues.add(new Entry(list.get(i).getFloatX(), fxy));
            }
        }
        // The 0–400 fallback applies only when no sample set a bound.
        if (index_arr[0] == -1 && index_arr[1] == -1) {
            index_arr[0] = 0f;
            index_arr[1] = 400f;
        } else {
            // The min is rounded down to a hundred, and the max always goes up to the next
            // hundred. For min 88 and max 172 the range becomes 0–200; a max of exactly 200
            // becomes 300.
            index_arr[0] = (int) (index_arr[0] / 100) * 100;
            index_arr[1] = (int) (index_arr[1] / 100 + 1) * 100;
        }

        float[] X_arr = CommonUtil.getMax_Min(true, xarr);
        float[] Y_arr = CommonUtil.getMax_Min(false, yarr);

        mBinding.mainLayout.mBaseScaleViewStepFrequency.setDrawIndicator(false);
        // For the range 0–200, getYaxis gives the ticks 0, 40, 80, 120, 160, 200, matching the
        // axis limits set just below.
        mBinding.mainLayout.mBaseScaleViewStepFrequency.initView("other", CommonUtil.getAxis((int) X_arr[0], 5), getYaxis(index_arr));

        mBinding.mainLayout.mLineChartStepFrequency.getXAxis().setAxisMinimum(X_arr[1]);
        mBinding.mainLayout.mLineChartStepFrequency.getXAxis().setAxisMaximum(X_arr[0]);

        mBinding.mainLayout.mLineChartStepFrequency.getAxisLeft().setAxisMinimum(index_arr[0]);
        mBinding.mainLayout.mLineChartStepFrequency.getAxisLeft().setAxisMaximum(index_arr[1]);


        // Y_arr comes from yarr, which still holds the zero samples. So the average shown here
        // includes zeros, unlike the heart chart's average, and index 3 is what tvAllStepFrequency
        // shows.
        mBinding.mainLayout.tvAllStepFrequency.setText(String.valueOf((int) Y_arr[3]));
        mBinding.mainLayout.tvMaxStepFrequency.setText(String.valueOf((int) Y_arr[0]));
        mBinding.mainLayout.tvAvgStepFrequency.setText(String.valueOf((int) Y_arr[2]));


        // create a dataset and give it a type
        LineDataSet set = new LineDataSet(yValues, "");
        set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set.setCubicIntensity(0.1f);
        set.setDrawCircles(false);
        set.setLineWidth(1f);
        set.setDrawFilled(true);
        set.setColor(context.getResources().getColor(R.color.color_ffaa00));
        set.setFillDrawable(ContextCompat.getDrawable(context, R.drawable.shape_jb_ffcc00_ffffff));
        set.setDrawHorizontalHighlightIndicator(false);
        // create a data object with the data sets
        LineData data = new LineData(set);
        data.setDrawValues(false);
        // set data
        mBinding.mainLayout.mLineChartStepFrequency.setData(data);
    }

    /**
     * Same setup as the heart chart with a cyan palette. The summary shows highest, lowest and the
     * gap between them.
     */
    private void showLineChartAltitude(List<SportResultModel.ChartBean> list) {
        mBinding.mainLayout.mLineChartAltitude.setViewPortOffsets(0f, 0f, 0f, 0f);
        mBinding.mainLayout.mLineChartAltitude.setBackgroundColor(context.getResources().getColor(R.color.transp));
        mBinding.mainLayout.mLineChartAltitude.getDescription().setEnabled(false);
        mBinding.mainLayout.mLineChartAltitude.setTouchEnabled(false);
        mBinding.mainLayout.mLineChartAltitude.setDragEnabled(false);
        mBinding.mainLayout.mLineChartAltitude.setScaleEnabled(false);
        mBinding.mainLayout.mLineChartAltitude.setPinchZoom(false);
        mBinding.mainLayout.mLineChartAltitude.setDrawGridBackground(false);
        mBinding.mainLayout.mLineChartAltitude.setMaxHighlightDistance(300);
        mBinding.mainLayout.mLineChartAltitude.getXAxis().setEnabled(false);
        mBinding.mainLayout.mLineChartAltitude.getAxisLeft().setEnabled(false);
        mBinding.mainLayout.mLineChartAltitude.getAxisRight().setEnabled(false);
        mBinding.mainLayout.mLineChartAltitude.getLegend().setEnabled(false);
        mBinding.mainLayout.mLineChartAltitude.animateXY(1000, 1000);
        mBinding.mainLayout.mLineChartAltitude.invalidate();

        ArrayList<Entry> yValues = new ArrayList<>();

        float xarr[] = new float[list.size()], yarr[] = new float[list.size()];

        int size = list.size();
        for (int i = 0; i < size; i++) {
            xarr[i] = list.get(i).getFloatX();
            yarr[i] = list.get(i).getFloatY();
            if (list.get(i).getFloatY() != 0 || i == 0) {
                yValues.add(new Entry(list.get(i).getFloatX(), list.get(i).getFloatY()));
            }
        }
        float[] X_arr = CommonUtil.getMax_Min(true, xarr);
        // yarr keeps zero samples, so one zero altitude reading makes the lower bound, the axis
        // minimum and the lowest label all 0.
        float[] Y_arr = CommonUtil.getMax_Min(false, yarr);

        AxisModel axisModelY = getAxis((int) Y_arr[0], (int) Y_arr[1], 5, 5);

        mBinding.mainLayout.mBaseScaleViewAltitude.setDrawIndicator(false);
        mBinding.mainLayout.mBaseScaleViewAltitude.initView("other", CommonUtil.getAxis((int) X_arr[0], 5), axisModelY.getAxis());


        mBinding.mainLayout.mLineChartAltitude.getXAxis().setAxisMinimum(X_arr[1]);
        mBinding.mainLayout.mLineChartAltitude.getXAxis().setAxisMaximum(X_arr[0]);

        mBinding.mainLayout.mLineChartAltitude.getAxisLeft().setAxisMinimum(axisModelY.getMin());
        mBinding.mainLayout.mLineChartAltitude.getAxisLeft().setAxisMaximum(axisModelY.getMax());

        // tvAllAltitude shows highest minus lowest, not a sum of climbs. Readings between 45 and
        // 120 show 75. The difference is truncated before abs.
        int altitude = Math.abs((int) (Y_arr[0] - Y_arr[1]));

        mBinding.mainLayout.tvAllAltitude.setText(String.valueOf(altitude));

        mBinding.mainLayout.tvHighestAltitude.setText(String.valueOf((int) Y_arr[0]));
        mBinding.mainLayout.tvLowestAltitude.setText(String.valueOf((int) Y_arr[1]));


        // create a dataset and give it a type
        LineDataSet set = new LineDataSet(yValues, "");
        set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set.setCubicIntensity(0.1f);
        set.setDrawCircles(false);
        set.setLineWidth(1f);
        set.setDrawFilled(true);
        set.setColor(context.getResources().getColor(R.color.color_00cccc));
        set.setFillDrawable(ContextCompat.getDrawable(context, R.drawable.shape_jb_00dddd_ffffff));
        set.setDrawHorizontalHighlightIndicator(false);
        // create a data object with the data sets
        LineData data = new LineData(set);
        data.setDrawValues(false);
        // set data
        mBinding.mainLayout.mLineChartAltitude.setData(data);
    }


    /**
     * Builds tick values for the span min..max, with avg as the intended number of steps and w as
     * the rounding unit. For max 163, min 72 and w 5: min goes to 70, max to 165, the step
     * (165-70)/5 = 19 is trimmed to 15, and the ticks are 70, 85, …, 145, then 165. It returns the
     * ticks with the rounded bounds.
     */
    public static AxisModel getAxis(float max, float min, float avg, float w) {
        // A zero max becomes avg*w (25 for 5, 5), so all-zero data still gets a non-empty axis.
        if (max == 0) {
            max = avg * w;
        }

        // round min down to a multiple of w
        min = min - min % w - (min % w < 0 ? w : 0);

        // round max up to a multiple of w
        if (max % w != 0) {
            max += w - max % w;
        }

        float stratV = (max - min) / avg;

        if (stratV > w) {
            // Steps larger than w are cut to a multiple of w, so ticks land on round values. 19
            // becomes 15 in the example.
            stratV = stratV - stratV % w;
        }
        // A zero step happens when min equals max after rounding, for example both 100. Without
        // falling back to w, the loop below would never end.
        if (stratV <= 0) {
            stratV = w;
        }

        List<Float> axis = new ArrayList<>();

        // The float counter works because every value involved is a whole multiple of w when w and
        // avg are whole numbers, as in every call here.
        for (float i = min; i <= max; i = i + stratV) {
            axis.add(i);
        }

        if (axis.size() > 0) {
            // The last tick is replaced, not appended, so the top label always equals max even
            // when the final gap is wider than the step (145 to 165 in the example).
            if (axis.get(axis.size() - 1) != max) {
                axis.set(axis.size() - 1, max);
            }
        }

        float[] axisY = new float[axis.size()];
        for (int i = 0, length = axis.size(); i < length; i++) {
            axisY[i] = axis.get(i);
        }
        return new AxisModel(axisY, max, min);
    }

    /**
     * Immutable result of getAxis. axis feeds a scale view's labels, and max/min become the
     * matching chart axis limits.
     */
    public static class AxisModel {
        private float[] axis;
        private float max;
        private float min;

        public AxisModel(float[] axis, float max, float min) {
            this.axis = axis;
            this.max = max;
            this.min = min;
        }

        public float[] getAxis() {
            return axis;
        }

        public float getMax() {
            return max;
        }

        public float getMin() {
            return min;
        }
    }


    /**
     * arr is [low, high]. Six ticks start at low and step by the whole part of (high-low)/5. For
     * [0, 400] the step is 80. A range not divisible by 5, such as [0, 7], gives step 1, so the
     * top tick is 5.
     */
    public static float[] getYaxis(float[] arr) {
        float[] item = new float[6];
        int avg = (int) (Math.abs(arr[1] - arr[0]) / 5);
        for (int i = 0; i < 6; i++) {
            item[i] = arr[0] + i * avg;
        }
        return item;
    }

    /**
     * Rounds to two decimals and prints the whole part before the apostrophe and the two decimal
     * digits, zero-padded, after it. 5.3 becomes 530 and prints 5'30"; 4.05 prints 4'05".
     */
    public static String getTimeStr(float time) {
        int f = Math.round(time * 100);
        return String.format("%s'%02d\"", f / 100, f % 100);
    }
}
