/*
 * Lets the user pick a whole number from 2 to 15 on a wheel and saves it as severalDay on the
 * entity passed in by the previous screen. Next then forwards that entity to
 * MenstrualSetCycleActivity. initData reads the entity and registers a SetMenstrualManager
 * callback, so a finish signal from the manager closes this screen. onDestroy removes that
 * callback. The starting wheel position is set 100 ms after the views are built.
 */
package com.bravalia.feature.health.menstrual

import android.os.Bundle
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
import com.bravalia.feature.health.databinding.ActivityMenstrualSetSeveralDayBinding

class MenstrualSetSeveralDayActivity : BaseActivity<BaseViewModel, ActivityMenstrualSetSeveralDayBinding>() {

    private lateinit var menuEntity: MenstrualEntity
    /**
     * Read once, when the activity is constructed, and used only to choose the initial wheel
     * position.
     */
    private val hasData = MenstrualManager.hasData()


    /**
     * Holds the values in ascending order, so wheel position i always maps to value i + 2.
     */
    val mList = ArrayList<Int>()
    private val mHandle = Handler(Looper.getMainLooper())

    override fun initData() {
        super.initData()
        SetMenstrualManager.getInstance().registerCallback(callback)
        // The previous screen must pass a MenstrualEntity under "entity". If the extra is missing
        // or has another type, this cast throws.
        menuEntity = intent.getSerializableExtra("entity") as MenstrualEntity
    }

    override fun initViews() {
        super.initViews()

        mBinding.mTopBar.setCallBack {
            finish()
        }

        mBinding.tvNext.setOnClickListener {
            // The wheel position indexes mList directly. For example, position 3 gives 5.
            val intValue =  mList[mBinding.wheelView.currentItemPosition] as Int
            menuEntity.severalDay = intValue
            val bundle = Bundle()
            bundle.putSerializable("entity", menuEntity)
            Navigator.start(context, MenstrualSetCycleActivity::class.java, bundle)
        }

        // The upper bound 16 is excluded, so the list has 14 entries, 2 through 15.
        for (i in 2 until 16) {
            mList.add(i)
        }


        mBinding.wheelView.isCurved = false
        mBinding.wheelView.isCyclic = false

        // 设置数据集
        mBinding.wheelView.data = mList.map {
           // Labels are built in the same order as mList, so a label's position matches its
           // value's index.
           it.toString() + "  " + getString(R.string.assistant_tian)
        }
        mBinding.wheelView.visibleItemCount = 3
        mBinding.wheelView.setSelectedItemTextColor(ContextCompat.getColor(context, R.color.color_24D1BD))
        mBinding.wheelView.itemTextSize = UIHelper.dp2px(18f)

        mHandle.postDelayed({
            // Falls back to index 3 (value 5) when there is no stored data or the stored value is
            // outside 2..15.
            val indexOf = if (hasData) {
                if (mList.contains(menuEntity.severalDay)) mList.indexOf(menuEntity.severalDay) else 3
            } else {
                3
            }
            mBinding.wheelView.setSelectedItemPosition(indexOf)
        }, 100)


    }


    private val callback: SetMenstrualManager.Callback = object : SetMenstrualManager.Callback {
        override fun finish() {
            this@MenstrualSetSeveralDayActivity.finish()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops the manager from holding or calling this destroyed activity.
        SetMenstrualManager.getInstance().unregisterCallback(callback)
    }
}
