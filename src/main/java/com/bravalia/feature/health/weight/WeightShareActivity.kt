/*
 * Shows a saved weight snapshot next to the user's avatar and nickname. A row of four tabs marks
 * which period the image came from, with the tab selected by the "position" extra. The title bar
 * menu shares a bitmap of the whole scroll view. startWeightShareActivity supplies the "path" and
 * "position" extras that initData reads.
 */
package com.bravalia.feature.health.weight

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
import com.bravalia.feature.health.databinding.ActivityWeightShareBinding

class WeightShareActivity : BaseActivity<BaseViewModel, ActivityWeightShareBinding>() {

    override fun initData() {
        super.initData()

        val path = intent.getStringExtra("path")
        val position = intent.getIntExtra("position", 0)

        // The image is loaded only when a non-empty path was passed.
        if (!TextUtils.isEmpty(path)) {
            ImageUtil.load(mBinding.shareLayout, path)
        }

        val user = UserDao.getUser()
        ImageUtil.loadImageWithCircleCrop(mBinding.icon, user.avatar)
        mBinding.userName.setText(user.nickname)

        ShadowUtils.apply(
            mBinding.container, ShadowUtils.Config()
                .setShadowColor(ContextCompat.getColor(this, R.color.color_1A333333))
                .setShadowRadius(UIHelper.dp2px(12f).toFloat())
                .setShadowSize(UIHelper.dp2px(8f))
        )

        // The tab order here must match the position values passed in by callers.
        mBinding.tabLayout.addTab(createTab(getString(R.string.pilao_ri)))
        mBinding.tabLayout.addTab(createTab(getString(R.string.pilao_zhou)))
        mBinding.tabLayout.addTab(createTab(getString(R.string.pilao_yue)))
        mBinding.tabLayout.addTab(createTab(getString(R.string.pilao_nian)))

        // An out-of-range position gives null, and no tab is selected.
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
                // Captures the full content of the nested scroll view, not just its visible part.
                // The capture is saved as a jpg named by the current milliseconds and handed to
                // ShareUtils.
                ShareUtils.shareImage(
                    this@WeightShareActivity, ImageUtils.saveBitMap(
                        ImageUtils.getScrollViewBitmap(mBinding.nestedScrollView),
                        System.currentTimeMillis().toString() + ".jpg"
                    )
                )
            }
        })
    }

    private fun createTab(title: String): TabLayout.Tab {
        val tab: TabLayout.Tab = mBinding.tabLayout.newTab()
        tab.setText(title)
        // The tabs only label the period; touching them does not switch the image.
        tab.view.isClickable = false
        return tab
    }

    companion object {
        /**
         * The extra keys must match those read in initData.
         */
        fun startWeightShareActivity(context: Context, path: String, position: Int) {
            val intent = Intent(context, WeightShareActivity::class.java)
            intent.putExtra("path", path)
            intent.putExtra("position", position)
            context.startActivity(intent)
        }
    }
}
