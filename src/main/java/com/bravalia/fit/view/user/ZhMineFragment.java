/*
 * Shows the signed-in user's avatar and nickname, with links to the profile, settings, help and
 * about screens, and redraws them when the profile changes. The header is refreshed on each resume
 * and on a refresh event of type 1 from EventBus. The subscription is registered in initData and
 * removed in onDestroy, so the two calls must stay paired.
 */
package com.bravalia.fit.view.user;

import android.view.View;

import com.bravalia.common.base.BaseFragment;
import com.bravalia.common.storage.UserDao;
import com.bravalia.common.storage.model.UserModel;
import com.bravalia.common.temp.event.RefreshUserInfoEvent;
import com.bravalia.commonui.utils.ImageUtil;
import com.bravalia.commponent.Navigator;
import com.bravalia.feature.user.info.UserInfoActivity;
import com.bravalia.fit.R;
import com.bravalia.fit.databinding.FragmentMineZhBinding;
import com.bravalia.fit.view.app.help.EditHelpActivity;
import com.bravalia.fit.view.app.setting.AboutActivity;
import com.bravalia.fit.view.app.setting.SettingActivity;

import java.lang.reflect.Constructor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZhMineFragment extends BaseFragment<MineViewModel, FragmentMineZhBinding> {

    private static final String TAG = "ZhMineFragment";

    // 通过反射调用无参构造创建实例
    public static ZhMineFragment newInstance() {
        try {
            Class<ZhMineFragment> clazz = ZhMineFragment.class;
            Constructor<ZhMineFragment> c = clazz.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void initViews() {
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redrawing on every resume picks up profile changes made on the screens opened from here.
        showUserView();
    }

    @Override
    public void loadData() {
        mViewModel.getMineMedalList();
    }

    @Override
    public void addObserve() {
        super.addObserve();
    }

    // ------------------------以下是自定义方法

    private void initListener() {
        mBinding.ivIcon.setOnClickListener(this::onViewClicked);
        mBinding.userName.setOnClickListener(this::onViewClicked);
        mBinding.mineItemLayout.clUserData.setOnClickListener(this::onViewClicked);
        mBinding.mineItemLayout.clSetting.setOnClickListener(this::onViewClicked);
        mBinding.mineItemLayout.clSuggest.setOnClickListener(this::onViewClicked);
        mBinding.mineItemLayout.clAbout.setOnClickListener(this::onViewClicked);
    }

    private void showUserView() {
        // Returns early when the fragment is detached, because getString and the views need a live
        // activity.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        UserModel userModel = UserDao.getUser();
        // With no stored user, the default avatar and a placeholder string are shown instead of a
        // nickname.
        if (userModel == null) {
            ImageUtil.load(getActivity(), R.drawable.image_default_avatar, mBinding.ivIcon);
            mBinding.userName.setText(getString(R.string.tip6));
            return;
        }
        // The default avatar is passed as both placeholder and error image, so a missing or broken
        // avatar URL still shows it.
        ImageUtil.load(mBinding.ivIcon, userModel.getAvatar(), R.drawable.image_default_avatar, R.drawable.image_default_avatar);
        mBinding.userName.setText(userModel.getNickname());
    }


    public void onViewClicked(View v) {
        int id = v.getId();
        // The avatar, the name and the user data row all open the same profile screen.
        if (id == R.id.cl_user_data || id == R.id.ivIcon || id == R.id.userName) {
            Navigator.start(mContext, UserInfoActivity.class);
        } else if (id == R.id.cl_setting) {
            Navigator.start(mContext, SettingActivity.class);
        } else if (id == R.id.cl_suggest) {
            Navigator.start(mContext, EditHelpActivity.class);
        } else if (id == R.id.cl_about) {
            Navigator.start(mContext, AboutActivity.class);
        }
    }


    /**
     * Runs on the main thread because it updates views, and events with any type other than 1 are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUserInfoEvent(RefreshUserInfoEvent event) {
        if (event.getType() == 1) {
            showUserView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
