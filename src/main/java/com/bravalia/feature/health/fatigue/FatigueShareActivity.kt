/*
 * Builds a share screen for a fatigue result and shares a picture of it. startFatigueShareActivity
 * passes an image path and a tab index as extras, and initData reads them back under the same
 * keys. initData fills in the image, the current user's avatar and nickname, a shadow, and four
 * fixed tabs, then selects the tab at that index. The title bar's menu button renders the nested
 * scroll view to a timestamped JPEG and hands that file to ShareUtils.
 */
package com.bravalia.feature.health.fatigue

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ShadowUtils
import com.google.android.material.tabs.TabLayout
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.storage.UserDao
import com.bravalia.common.utils.ShareUtils
import com.bravalia.commonui.MyTitleBar
import com.bravalia.commonui.utils.ImageUtil
import com.bravalia.commonui.utils.ImageUtils
import com.bravalia.commonui.utils.UIHelper
import com.bravalia.feature.health.R
import com.bravalia.feature.health.databinding.ActivityFatigueShareBinding
import com.bravalia.feature.health.viewmodel.FatigueViewModel

class FatigueShareActivity: BaseActivity<FatigueViewModel, ActivityFatigueShareBinding>() {

    companion object{
        /**
         * The "path" and "position" keys must match the ones read in initData. position is an
         * index into the four tabs added there.
         */
        fun startFatigueShareActivity(context: Context,path:String,position: Int) {
            val intent = Intent(context,FatigueShareActivity::class.java)
            intent.putExtra("path",path)
            intent.putExtra("position",position)
            context.startActivity(intent)
        }
    }

    override fun initData() {
        super.initData()
        val path = intent.getStringExtra("path")
        val position = intent.getIntExtra("position",0)

        // A null or empty path skips the load, so shareLayout gets no image from this screen.
        if (!TextUtils.isEmpty(path)){
            ImageUtil.load(mBinding.shareLayout,path)
        }
        val user = UserDao.getUser()
        // The avatar is drawn circle-cropped next to the nickname, so both appear in the shared
        // picture.
        ImageUtil.loadImageWithCircleCrop(mBinding.icon,user.avatar)
        mBinding.userName.text = user.nickname

        ShadowUtils.apply(
            mBinding.container,
            ShadowUtils.Config()
                .setShadowColor(ContextCompat.getColor(this,R.color.color_1A333333))
                .setShadowRadius(UIHelper.dp2px(12f).toFloat())
                .setShadowSize(UIHelper.dp2px(8f))
        )
        
        // Tabs are added in this fixed order, so position 0 selects the first tab and position 3
        // the last.
        mBinding.tabLayout.addTab(createTab(getString(R.string.pilao_ri)))
        mBinding.tabLayout.addTab(createTab(getString(R.string.pilao_zhou)))
        mBinding.tabLayout.addTab(createTab(getString(R.string.pilao_yue)))
        mBinding.tabLayout.addTab(createTab(getString(R.string.pilao_nian)))
        
        // getTabAt returns null for an index outside 0–3, so the safe call skips selection and the
        // tab TabLayout selected on the first addTab stays selected.
        mBinding.tabLayout.getTabAt(position)?.select()

    }

    override fun initViews() {
        super.initViews()
        mBinding.mTopBar.setCallBack(object : MyTitleBar.OnTopBarCallBack{
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                super.onClickMenu()
                // The file name is the current time in milliseconds plus ".jpg". For example, a
                // time of 1234567890123 gives 1234567890123.jpg, so repeated shares do not
                // overwrite each other.
                val saveBitMap = ImageUtils.saveBitMap(
                    ImageUtils.getScrollViewBitmap(mBinding.nestedScrollView),
                    System.currentTimeMillis().toString() + ".jpg"
                )
                ShareUtils.shareImage(this@FatigueShareActivity, saveBitMap)
            }
        })
    }


    /**
     * Tab views are made unclickable, so the user cannot change the selection. Only
     * getTabAt(position).select() in initData picks the tab shown in the shared picture.
     */
    private fun createTab(title: String): TabLayout.Tab {
        return mBinding.tabLayout.newTab().apply {
            text = title
            view.isClickable = false
        }
    }

}
