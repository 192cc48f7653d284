/*
 * Lets the user choose which function code one gesture triggers on the left or right earbud of the
 * headset identified by mac. initData reads mac, side, gesture type and current function from the
 * intent, and the title, option list and saved slot all depend on those fields, so it has to run
 * first. loadData builds the options and marks the current one. A tap moves the mark, writes the
 * code into the cached settings through HeadsetCacheMgr and sends it to the headset service.
 */
package com.bravalia.module.bt.headset.activity

import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.BaseViewModel
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.device.headset.HeadsetCacheMgr
import com.bravalia.module.bt.headset.R
import com.bravalia.module.bt.headset.adapter.HeadsetKeyDefineAdapter
import com.bravalia.module.bt.headset.bean.HeadsetKeyFunction
import com.bravalia.module.bt.headset.databinding.ActivityHeadsetKeyDefineBinding

//耳机按键定义
class HeadsetKeyDefineActivity : BaseActivity<BaseViewModel, ActivityHeadsetKeyDefineBinding>() {

    private var function: Int = 0

    private var mac: String = ""

    private val adapter = HeadsetKeyDefineAdapter()

    private val left: String by lazy { getString(R.string.hs_control_l_headset) }

    private val right: String by lazy { getString(R.string.hs_control_r_headset) }

    // 耳机左耳还是右耳
    private var leftOrRight: Boolean = true

    // 1：单击，2：双击，3：三击 4：长按
    private var optionType: Int = 1


    override fun initData() {
        super.initData()
        mac = intent.getStringExtra("mac") ?: ""
        leftOrRight = intent.getBooleanExtra("isLeft", true)
        optionType = intent.getIntExtra("type", 1)
        function = intent.getIntExtra("function", 0)
    }

    override fun initViews() {
        mBinding.topBar.setCallBack { finish() }
        mBinding.topBar.setTitleText(getTitles())

        mBinding.hKeyRv.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val function = adapter.data[position]
            // Tapping the row that is already selected returns early, so nothing is saved or sent
            // again.
            if (function.select) return@setOnItemClickListener
            // All flags are cleared first so that exactly one row stays marked.
            for (t in adapter.data) t.select = false
            function.select = true

            //保存设置 发送数据到耳机
            saveData(function.function)
            sendOrder(function.function)
            // Two rows changed their select flag in place, so the whole list is redrawn.
            adapter.notifyDataSetChanged()
        }
    }

    override fun loadData() {
        super.loadData()

        // Long press (4) offers codes 1 and 2 on top of the seven options shared by every other
        // gesture type.
        val list = when (optionType) {
            4 -> {
                listOf(
                    HeadsetKeyFunction(0),
                    HeadsetKeyFunction(7),
                    HeadsetKeyFunction(3),
                    HeadsetKeyFunction(4),
                    HeadsetKeyFunction(5),
                    HeadsetKeyFunction(6),
                    HeadsetKeyFunction(8),
                    HeadsetKeyFunction(1),
                    HeadsetKeyFunction(2),
                )
            }
            else -> {
                listOf(
                    HeadsetKeyFunction(0),
                    HeadsetKeyFunction(7),
                    HeadsetKeyFunction(3),
                    HeadsetKeyFunction(4),
                    HeadsetKeyFunction(5),
                    HeadsetKeyFunction(6),
                    HeadsetKeyFunction(8),
                )
            }
        }

        // If the stored code is not among the options, no row is marked. For example, function 1
        // with optionType 2 leaves every row unselected.
        for (function in list) function.select = function.function == this.function
        adapter.setList(list)
    }


    private fun getTitles(): String {
        val prefix = when (optionType) {
            2 -> {
                getString(R.string.headphone_double_click)
            }
            3 -> {
                getString(R.string.headphone_three_click)
            }
            4 -> {
                getString(R.string.headphone_long_press)
            }
            else -> {
                getString(R.string.hs_control_single_click)
            }
        }

        // The title is the gesture name followed by the side, for example the double-click string
        // followed by the left string.
        val suffix = if (leftOrRight) left else right

        return "$prefix$suffix"
    }

    private fun saveData(function: Int) {
        // This is a read-modify-write: it loads the whole setting for mac, changes the one slot
        // picked by side and optionType, and saves it back. An optionType outside 1 to 4 changes
        // no slot.
        val headsetSetting = HeadsetCacheMgr.getHeadsetSetting(mac)
        val keySettings = headsetSetting.keySettings
        if (leftOrRight) {
            when (optionType) {
                1 -> {
                    keySettings.leftOneKey = function
                }
                2 -> {
                    keySettings.leftDoubleKey = function

                }
                3 -> {
                    keySettings.leftThreeKey = function
                }
                4 -> {
                    keySettings.leftLongKey = function

                }
            }
        } else {
            when (optionType) {
                1 -> {
                    keySettings.rightOneKey = function
                }
                2 -> {
                    keySettings.rightDoubleKey = function
                }
                3 -> {
                    keySettings.rightThreeKey = function
                }
                4 -> {
                    keySettings.rightLongKey = function
                }
            }

        }
        HeadsetCacheMgr.saveHeadsetSetting(mac, headsetSetting)

    }

    /**
     * 发送指令
     */
    private fun sendOrder(function: Int) {
        // This passes the side flag, the raw optionType and the code, and it is called even when
        // saveData matched no slot.
        ServiceManager.getHeadsetService().sendKeySettings(leftOrRight, optionType, function)
    }


}
