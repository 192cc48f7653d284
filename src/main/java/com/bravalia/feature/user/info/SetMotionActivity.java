/*
 * Lets the user pick a goal value from a wheel filled with the motionArr integer array. It then
 * either returns the chosen value or, at the end of the setup flow, saves every collected answer
 * on the stored user and opens the main page. The position field links the wheel to mList: it
 * starts from the goalNum extra, follows each wheel selection and picks the goal on Next.
 * Navigation to the main page waits for the view model's update result, observed in initData,
 * instead of running straight after the save call.
 */
package com.bravalia.feature.user.info;

import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;
import com.bravalia.common.GlobalLiveDataManager;
import com.bravalia.common.base.BaseActivity;
import com.bravalia.common.storage.UserDao;
import com.bravalia.common.storage.model.UserModel;
import com.bravalia.common.utils.DateUtil;
import com.bravalia.commonui.adapter.ArrayWheelAdapter;
import com.bravalia.commponent.Navigator;
import com.bravalia.commponent.module.adv.AdvManger;
import com.bravalia.feature.user.R;
import com.bravalia.feature.user.databinding.ActivitySetmotionBinding;
import com.bravalia.feature.user.viewmodel.UserInfoViewModel;

import java.util.ArrayList;
import java.util.List;

public class SetMotionActivity extends BaseActivity<UserInfoViewModel, ActivitySetmotionBinding> {

    private final List<Integer> mList = new ArrayList<>();
    private int position;
    /**
     * 是否是初始化
     */
    private boolean isInit;

    private int areaId;

    private int sex;
    private String birthday;
    private int height;

    private float weight;

    @Override
    public void initData() {
        if (getIntent().hasExtra("goalNum")) {
            // The goal extra is mapped to a wheel index by dividing by 1000 and subtracting 1, so
            // 5000 gives 4; without the extra the index is also 4.
            position = getIntent().getIntExtra("goalNum", 1000)/1000 - 1;
        } else {
            position = 4;
        }

        LogUtils.e(TAG, "initData: position = " + position);

        areaId = getIntent().getIntExtra("areaId", 0);
        isInit = getIntent().getBooleanExtra("isInit", false);
        sex = getIntent().getIntExtra("sex",1);
        birthday = getIntent().getStringExtra("birthday");
        height = getIntent().getIntExtra("height",0);
        weight = getIntent().getFloatExtra("weight",0);

        // Every emitted update result, whatever its content, leads to next().
        mViewModel.getUserAllInfoUpdateResult().observe(this, pair -> next());
    }

    @Override
    public void initViews() {
        for (int i : this.getResources().getIntArray(R.array.motionArr)) {
            mList.add(i);
        }

        mBinding.mWheelView.setItemsVisibleCount(5);
        mBinding.mWheelView.setTextColorCenter(getResources().getColor(R.color.color_24D1BD));
        mBinding.mWheelView.setTextColorOut(getResources().getColor(R.color.textGray));
        mBinding.mWheelView.setTextSize(26);
        mBinding.mWheelView.setCurrentItem(position);
        mBinding.mWheelView.setDividerColor(getResources().getColor(R.color.transp));
        mBinding.mWheelView.setAdapter(new ArrayWheelAdapter<>(mList));
        initListener();

        AdvManger.Companion.getInstance().loadData(this,Integer.parseInt("27"));
    }

    private void initListener() {
        mBinding.mWheelView.setOnItemSelectedListener(index -> position = index);
        mBinding.btnNext.setOnClickListener(view -> {
            // position is an index into mList, which is filled in the same order as the array
            // passed to the wheel adapter.
            int goal =mList.get(position);
            // The chosen goal is posted to the shared goal LiveData before either branch runs, so
            // its observers receive it even when this screen only returns a result.
            GlobalLiveDataManager.Companion.getInstance().getGoalNumLivedata().postValue(goal);

            if (!isInit) {
                Intent intent = new Intent();
                intent.putExtra("result",String.valueOf(goal));
                setResult(RESULT_OK,intent);
                finish();
            } else {
                saveUserInfo(goal);
            }

        });
        mBinding.topBar.setCallBack(SetMotionActivity.this::finish);
    }


    private void saveUserInfo(int goal) {

        UserModel user = UserDao.getUser();
        user.setAreaId(areaId);
        // The yyyy-MM-dd birthday from SetBirthdayActivity becomes epoch seconds, the same unit
        // SetBirthdayActivity reads from its birthday extra.
        long birthdaySeconds = DateUtil.String2Data(birthday,"yyyy-MM-dd").getTime() / 1000;
        user.setBirthday(birthdaySeconds);
        user.setGender(sex);
        user.setGoalNum(goal);
        user.setHeight(height);
        user.setWeight(weight);
        user.setUnit(1);

        user.setHealthType(1);
        user.setListType(2);
        // This call does not navigate; the observer registered in initData calls next() when the
        // result arrives.
        mViewModel.userAllInfoUpdate(user,1);
    }

    public void next() {
        // Opens the main page by its route path.
        Navigator.start(context, "/appPage/main",true);
    }
}
