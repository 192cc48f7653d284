/*
 * Lets the user pick a feedback category from a fixed list of five and returns the choice to the
 * screen that started it. The list is built in initData and shown through FeedBackTypeAdapter. The
 * adapter calls back toFeedBackType, which puts the chosen name and type number in the result
 * intent and closes the screen.
 */
package com.bravalia.fit.view.user.user;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bravalia.common.base.BaseActivity;
import com.bravalia.common.base.BaseViewModel;
import com.bravalia.common.utils.StringUtils;
import com.bravalia.commonui.MyTitleBar;
import com.bravalia.fit.R;
import com.bravalia.fit.databinding.ActivityFeedbacktypeBinding;
import com.bravalia.fit.model.entity.FeedBackTypeModel;
import com.bravalia.fit.view.adapter.FeedBackTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 问题反馈 页面
 */
public class FeedBackTypeActivity extends BaseActivity<BaseViewModel, ActivityFeedbacktypeBinding> implements FeedBackTypeAdapter.OnFeedBackTypeCallBack {

    private List<FeedBackTypeModel> mList;

    private FeedBackTypeAdapter adapter;

    @Override
    protected void initData() {

        // Each entry holds a name, an optional second string that is null for the last three, and
        // the problem type number that is returned to the caller.
        mList = new ArrayList<>();
        mList.add(new FeedBackTypeModel(
                StringUtils.getString(R.string.tip_21_0619_04),
                StringUtils.getString(R.string.tip_21_0619_01),
                5));
        mList.add(new FeedBackTypeModel(
                StringUtils.getString(R.string.tip_21_0619_05),
                StringUtils.getString(R.string.tip_21_0619_02),
                3));
        mList.add(new FeedBackTypeModel(
                StringUtils.getString(R.string.tip_21_0619_06),
                null,
                4));
        mList.add(new FeedBackTypeModel(
                StringUtils.getString(R.string.tip_21_0619_09),
                null,
                2));
        mList.add(new FeedBackTypeModel(
                StringUtils.getString(R.string.tip_21_0619_10),
                null,
                1));

        adapter = new FeedBackTypeAdapter(mList, this);
        // The context field comes from BaseActivity and must already be set when initData runs.
        mBinding.mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mBinding.mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews() {
        mBinding.mTopBar.setTitle(StringUtils.getString(R.string.tip_21_0618_09));
        mBinding.tv1.setText(StringUtils.getString(R.string.tip_21_0619_03));
        mBinding.mTopBar.setCallBack(new MyTitleBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {

            }
        });
    }

    @Override
    public void toFeedBackType(int position, FeedBackTypeModel item) {
        // The values are read from mList at the given position rather than from item, so the
        // adapter's positions have to match mList.
        Intent intent = new Intent();
        intent.putExtra("typeName", mList.get(position).getTypeName());
        intent.putExtra("problemTypeNum", mList.get(position).getProblemTypeNum());
        // RESULT_OK together with the two extras is the only result this screen sets, and pressing
        // back returns without it.
        setResult(RESULT_OK, intent);
        finish();
    }
}
