/*
 * Shows a month-by-month list of past workouts that loads a month's records the first time its row
 * is tapped and afterwards only opens or closes it. The month rows are built once in initViews,
 * newest first. A row tap stores its position in index and calls loadData, which asks the view
 * model for that month. The observer in addObserve hands the returned position and list to
 * setData, which fills and opens the row. Tapping a single record opens either the course share
 * screen or the path screen, depending on its movement type.
 */
package com.bravalia.fit.view.sport.motionRecord;

import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bravalia.common.base.BaseActivity;
import com.bravalia.common.network.entity.MovementModel;
import com.bravalia.common.network.entity.sport.MovementByMonthModel;
import com.bravalia.common.utils.DateUtil;
import com.bravalia.commponent.module.adv.AdvManger;
import com.bravalia.commponent.module.bi.PageEventConstants;
import com.bravalia.commponent.module.bi.PageEventManager;
import com.bravalia.feature.course.activity.CourseSportShareActivity;
import com.bravalia.fit.databinding.ActivityMotionrecordBinding;
import com.bravalia.fit.view.adapter.MotionRecordTimeAdapter;
import com.bravalia.fit.view.sport.map.PathRecordActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @desc 运动记录页面
 */
public class MotionRecordActivity extends BaseActivity<MotionRecordViewModel, ActivityMotionrecordBinding> implements MotionRecordTimeAdapter.OnMotionRecordTimeAdapterCallBack {

    /**
     * Holds one MovementByMonthModel per month, and its positions are the index values passed to
     * the view model and returned with each result.
     */
    private final MotionRecordTimeAdapter adapter = new MotionRecordTimeAdapter();

    /**
     * Row whose data loadData requests, so it must be set before loadData runs. Each result comes
     * back with the row that asked for it.
     */
    private int index = 0;

    @Override
    public void initViews() {
        //标题
        mBinding.topBar.setCallBack(this::finish);
        // Each row starts closed with no records, and its timestamp is the millisecond time of the
        // moment it was built for.
        List<MovementByMonthModel> monthModels = new ArrayList<>();
        Date nowDate = TimeUtils.getNowDate();
        Date creatTime = DateUtil.String2Data("2020-5-1", "yyyy-MM-dd");
        // Steps back one month per pass from now and adds a row while the time is not earlier than
        // the fixed start, so position 0 is the current month.
        while (true) {
            if (nowDate.getTime() >= creatTime.getTime()) {
                monthModels.add(new MovementByMonthModel(DateUtil.toString(nowDate, "yyyy-MM"), false, nowDate.getTime()));
                nowDate = new Date(DateUtil.addMonth(nowDate.getTime(), -1));
            } else {
                break;
            }
        }
        adapter.setNewInstance(monthModels);
        adapter.setCallBack(this);
        mBinding.recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter, view, position) -> onClickSection(position));
        // 加载广告
        AdvManger.Companion.getInstance().loadData(this, Integer.parseInt("26"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_HOME_SPORT);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_HOME_SPORT);
    }

    @Override
    public void loadData() {
        // The row's millisecond timestamp is divided by 1000 and sent as seconds, and with index
        // still 0 this asks for the current month.
        mViewModel.getMotion(index, adapter.getItem(index).getTimestamp() / 1000L);
    }

    @Override
    public void addObserve() {
        //运动数据
        mViewModel.getMotionData().observe(this, result -> {
            // The result goes to the row that started its request.
            setData(result.getFirst(), result.getSecond());
        });
    }

    /**
     * The parameter hides the field, so the field is updated explicitly before loadData reads it.
     */
    private void onClickSection(int index) {
        PageEventManager.get().onEventMessage(PageEventConstants.EVENT_SPORT_HISTORY);
        this.index = index;
        MovementByMonthModel movementByMonthModel = adapter.getItem(index);
        //未加载过数据时请求数据，否则切换展开状态
        if (movementByMonthModel.getItem() == null || movementByMonthModel.getItem().isEmpty()) {
            loadData(); //获取数据
        } else {
            movementByMonthModel.setShow(!movementByMonthModel.isShow());
            adapter.notifyItemChanged(index);
        }
    }

    @Override
    public void onClickItem(int section, MovementModel movementModel) {
        // Type 6 records open by their id, and every other type opens the path screen with its
        // type and sync id as extras.
        if (movementModel.getMovementType() == 6) {
            CourseSportShareActivity.Companion.start(this, movementModel.id);
        } else {
            Intent intent = new Intent(MotionRecordActivity.this, PathRecordActivity.class);
            intent.putExtra("movementType", movementModel.getMovementType());
            intent.putExtra("syncId",movementModel.getSyncId());
            startActivity(intent);
        }
    }


    /**
     * Flips the open state instead of setting it, so a row that was closed when its data arrives
     * is shown open with the new items.
     */
    private void setData(int index, List<MovementModel> info) {
        LogUtils.d(TAG, "运动记录数据：" + info);
        MovementByMonthModel movementByMonthModel = adapter.getItem(index);
        movementByMonthModel.setShow(!movementByMonthModel.isShow());
        movementByMonthModel.setItem(info);
        adapter.notifyItemChanged(index);
    }
}
