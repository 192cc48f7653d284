/*
 * Shows a shareable card for blood oxygen data and lets the user export it as an image. The
 * companion starter passes an image path and a tab index as extras. initData loads that image into
 * the card, adds the current user's avatar and nickname, draws a shadow and builds four fixed
 * tabs, selecting the one at the given index. The title bar menu renders the scroll view to a
 * bitmap, saves it as a JPEG and hands the file to the share helper.
 */
package com.bravalia.feature.health.bloodOxygen

import android.content.Context
import android.content.Intent
import android.text.TextUtils

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ShadowUtils
import com.google.android.material.tabs.TabLayout
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.storage.UserDao
import com.bravalia.common.utils.ShareUtils
import com.bravalia.commonui.MyTitleBar
import com.bravalia.commonui.utils.ImageUtil
import com.bravalia.commonui.utils.ImageUtils
import com.bravalia.commonui.utils.UIHelper
import com.bravalia.feature.health.R
import com.bravalia.feature.health.databinding.ActivityBloodOxygenShareBinding

class BloodOxygenShareActivity : BaseActivity<BaseViewModel, ActivityBloodOxygenShareBinding>() {

    companion object {
        /**
         * The extra keys written here must match the ones read in initData. position picks the tab
         * to highlight, counting from 0.
         */
        fun startShareBloodOxygenShareActivity(
            context: Context, path: String, position: Int
        ) {
            val intent = Intent(context, BloodOxygenShareActivity::class.java)
            intent.putExtra("path", path)
            intent.putExtra("position", position)
            context.startActivity(intent)

        }

    }

    override fun initData() {
        super.initData()
        val path = intent.getStringExtra("path")
        val position = intent.getIntExtra("position", 0)
        // A missing or empty path leaves the card image unset instead of attempting a load.
        if (!TextUtils.isEmpty(path)) {
            ImageUtil.load(mBinding.shareLayout, path)
        }
        val user = UserDao.getUser()
        ImageUtil.loadImageWithCircleCrop(mBinding.icon, user.getAvatar())
        mBinding.userName.text = user.getNickname()
        // Drop shadow around the shared card
        ShadowUtils.apply(
            mBinding.container, ShadowUtils.Config()
                .setShadowColor(ContextCompat.getColor(this, R.color.color_1A333333))
                .setShadowRadius(UIHelper.dp2px(12F).toFloat())
                .setShadowSize(UIHelper.dp2px(8F))
        )
        mBinding.tabLayout.addTab(createTab(getString(R.string.pilao_ri)))
        mBinding.tabLayout.addTab(createTab(getString(R.string.pilao_zhou)))
        mBinding.tabLayout.addTab(createTab(getString(R.string.pilao_yue)))
        mBinding.tabLayout.addTab(createTab(getString(R.string.pilao_nian)))
        // An index outside 0 to 3 makes getTabAt return null, so the safe call skips selection and
        // the tab selection is left as it was.
        mBinding.tabLayout.getTabAt(position)?.select()
    }

    override fun initViews() {
        super.initViews()
        mBinding.mTopBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                super.onClickMenu()
                // The millisecond timestamp gives each saved JPEG its own name, so repeated shares
                // do not write to the same file name.
                ShareUtils.shareImage(
                    this@BloodOxygenShareActivity,
                    ImageUtils.saveBitMap(
                        ImageUtils.getScrollViewBitmap(mBinding.nestedScrollView),
                        System.currentTimeMillis().toString() + ".jpg"
                    )
                )
            }
        })
    }

    private fun createTab(title: String): TabLayout.Tab {
        val tabLayout: TabLayout = mBinding!!.tabLayout
        val tab = tabLayout.newTab()
        tab.text = title
        // These tabs only label the period. Making their views unclickable keeps the selection
        // fixed at the position passed in.
        tab.view.isClickable = false
        return tab
    }
}
