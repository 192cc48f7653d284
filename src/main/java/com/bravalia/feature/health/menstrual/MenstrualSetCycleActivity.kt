/*
 * Lets the user pick a cycle length of 15 to 60 days on a wheel and saves it into the
 * MenstrualEntity passed in the "entity" extra via SetMenstrualManager. When nothing was stored
 * before the save, it then opens MenstrualActivity; it always closes itself afterwards. The
 * wheel's starting position is the entity's cycle when stored data exists, or else index 12.
 */
package com.bravalia.feature.health.menstrual

import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.storage.MenstrualManager
import com.bravalia.common.storage.model.MenstrualEntity
import com.bravalia.commonui.utils.UIHelper
import com.bravalia.commponent.Navigator
import com.bravalia.feature.health.R
import com.bravalia.feature.health.databinding.ActivityMenstrualSetCycleBinding

class MenstrualSetCycleActivity : BaseActivity<BaseViewModel, ActivityMenstrualSetCycleBinding>() {
    lateinit var menuEntity: MenstrualEntity
    /**
     * Read once when the activity object is constructed; used only to choose the wheel's starting
     * position.
     */
    private val hasData = MenstrualManager.hasData()
    val mList: ArrayList<Int> = arrayListOf()
    private val mHandle = Handler(Looper.getMainLooper())

    override fun initData() {
        super.initData()
        // A missing or differently typed extra makes this cast throw.
        menuEntity = intent.getSerializableExtra("entity") as MenstrualEntity
    }

    override fun initViews() {
        super.initViews()

        mBinding.mTopBar.setCallBack {
            finish()
        }
        mBinding.tvNext.setOnClickListener {
            // Read again at click time, before saving, to tell first-time setup apart from an
            // edit.
            val hasData = MenstrualManager.hasData()
            val index = mBinding.wheelView.currentItemPosition
            val value = mList[index]
            menuEntity.cycle = value
            SetMenstrualManager.getInstance().saveMenstrual(menuEntity)
            // Before the first save there is no calendar screen to return to, so one is opened.
            if (!hasData) {
                Navigator.start(context, MenstrualActivity::class.java)
            }
            finish()
        }

        // 46 values; index i stands for 15 + i days.
        for (i in 15..60) {
            mList.add(i)
        }
        mBinding.wheelView.setCurved(false)
        mBinding.wheelView.setCyclic(false)
        mBinding.wheelView.setData(mList.map { "$it  ${getString(R.string.assistant_tian)}" })
        mBinding.wheelView.setVisibleItemCount(3)
        mBinding.wheelView.setSelectedItemTextColor(ContextCompat.getColor(context, R.color.color_24D1BD))
        mBinding.wheelView.setItemTextSize(UIHelper.dp2px(18f))

        // Index 12 is 27 days, used when no data is stored or the stored cycle is outside 15 to
        // 60; the selection is set 100 ms later on the main thread.
        mHandle.postDelayed({
            val pos = if (hasData && mList.contains(menuEntity.cycle)) {
                mList.indexOf(menuEntity.cycle)
            } else 12
            mBinding.wheelView.setSelectedItemPosition(pos)
        }, 100)
    }

}
