/*
 * Shows the connected device's alarm list, opens ClockDetailActivity to add, edit or delete an
 * alarm, and writes every change back. The alarms are stored as JSON in the device's
 * DeviceSettingModel. refreshData parses that JSON into the adapter, and saveData serializes the
 * adapter's list back to storage and to the device. Each edit result, switch toggle or
 * settings-change event goes through the adapter's data before it is saved or reloaded. The device
 * listener is registered in loadData and removed in onDestroy.
 */
package com.bravalia.feature.device.setting.clock

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.log.LogUtils
import com.bravalia.common.storage.DeviceInfoDao
import com.bravalia.common.storage.DeviceSettingDao
import com.bravalia.common.storage.model.DeviceSettingModel
import com.bravalia.common.temp.model.ClockModel
import com.bravalia.common.utils.RxTimerUtil
import com.bravalia.common.utils.ToastUtils
import com.bravalia.commonui.MyTitleBar
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.bi.PageEventConstants
import com.bravalia.commponent.module.bi.PageEventManager
import com.bravalia.commponent.module.device.DeviceState
import com.bravalia.commponent.module.device.EventType
import com.bravalia.commponent.module.device.OnEventListener
import com.bravalia.commponent.module.device.work.GetDeviceDataBiz
import com.bravalia.feature.device.R
import com.bravalia.feature.device.adapter.ClockAdapter
import com.bravalia.feature.device.databinding.ActivityClockBinding
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 闹钟设置页面
 */
class ClockActivity : BaseActivity<BaseViewModel, ActivityClockBinding>() {

    /**
     * Settings row for the connecting MAC, reloaded by refreshData and written back by saveData.
     */
    private var deviceSettingModel: DeviceSettingModel? = null

    private var adapter: ClockAdapter = ClockAdapter()

    /**
     *  跳转设置页面
     */
    private val detailActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A position of -1 marks a new alarm, because the menu launches the detail page with
            // -1.
            val position = result.data!!.getIntExtra("position", 0)
            if (position == -1) {
                val clockModel = result.data!!.getSerializableExtra("clockModel") as ClockModel
                adapter.addData(clockModel)
            } else {
                // For an existing position, an alarm extra in the result means it was edited, and
                // no extra means it was deleted.
                val hasClick = result.data!!.hasExtra("clockModel")
                if (hasClick) {
                    val clockModel = result.data!!.getSerializableExtra("clockModel") as ClockModel
                    adapter.setData(position, clockModel)
                } else {
                    //删除
                    adapter.removeAt(position)
                }
            }
            // The empty view and the add menu depend on the list size, so they are refreshed
            // before the new list is saved.
            updateEmptyView()
            saveData()
        }
    }

    private val rxTimerUtil = RxTimerUtil()

    override fun initViews() {
        // 打点统计页面
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_DEVICE_ALARM)
        //如果绑定设备为null，则退出
        val deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(
            ServiceManager.getDeviceService().getConnectingMac()
        )
        if (deviceInfoModel == null) {
            ToastUtils.showToast(getString(R.string.tip18))
            finish()
        }

        mBinding.mTopBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                // The menu item adds a new alarm, so no alarm model is passed.
                detailActivityLauncher.launch(
                    Intent(context, ClockDetailActivity::class.java).putExtra("position", -1)
                )
            }
        })

        adapter.setCallBack(object : ClockAdapter.OnClockAdapterCallBack {
            override fun onClickItem(position: Int, clockModel: ClockModel?) {
                detailActivityLauncher.launch(
                    Intent(context, ClockDetailActivity::class.java)
                        .putExtra("position", position)
                        .putExtra("clockModel", clockModel)
                )
            }

            override fun onChangeSwitch(clockModel: ClockModel?) {
                // This flips the flag on the model the adapter holds, so saveData serializes the
                // new state without a separate update call.
                clockModel!!.isOpen = !clockModel.isOpen
                saveData()
            }
        })

        mBinding.recyclerView.adapter = adapter
    }

    override fun loadData() {
        // The list is loaded before the listener is registered, so a settings change arriving
        // later reloads over it.
        refreshData()
        //注册监听
        ServiceManager.getDeviceService().registerListener(
            callback, EventType.TYPE_DEVICE_STATE,
            EventType.TYPE_SICHE_SETTING_CHANGE
        )
    }

    /**
     * 刷新设备数据
     */
    private fun refreshData() {
        deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(
            ServiceManager.getDeviceService().getConnectingMac()
        )
        val gson = Gson()
        // The TypeToken keeps the generic List type, which Gson cannot read from a plain class.
        val type: Type = object : TypeToken<List<ClockModel?>?>() {}.type
        val list: List<ClockModel> = gson.fromJson(deviceSettingModel?.clockJson, type)
        adapter.setList(list)
        updateEmptyView()
    }

    /**
     * 保存设备数据
     */
    private fun saveData() {
        GlobalScope.launch(Dispatchers.IO) {
            // The whole current list replaces the stored JSON, so the order and count on the
            // device follow the adapter.
            deviceSettingModel!!.clockJson = Gson().toJson(adapter.data)
            DeviceSettingDao.save(deviceSettingModel)
            //同步到设备端
            GetDeviceDataBiz.setClock(adapter.data)
        }
    }

    private fun updateEmptyView() {
        val isEmpty = adapter.data.isEmpty()
        if (isEmpty) {
            mBinding.ivEmptyData.visibility = View.VISIBLE
            mBinding.llData.visibility = View.GONE
        } else {
            mBinding.ivEmptyData.visibility = View.GONE
            mBinding.llData.visibility = View.VISIBLE
        }
        // The add menu is shown only under 8 alarms: with 7 it appears, and with 8 it is hidden.
        mBinding.mTopBar.isShowMenu(adapter.data.size < 8)
    }

    override fun onPause() {
        super.onPause()
        // 打点统计页面
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_DEVICE_ALARM)
    }

    private val callback: OnEventListener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type == EventType.TYPE_DEVICE_STATE) {
                // Any state other than connected closes the page, because its data belongs to that
                // device.
                if (code != DeviceState.STATE_CONNECTED) {
                    finish()
                }
            } else {
                // Cancelling before restarting the timer makes a burst of change events cause one
                // reload, 200 after the last event.
                rxTimerUtil.cancel()
                rxTimerUtil.timer(200) {
                    LogUtils.i(TAG, "refreshData")
                    refreshData()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the registration in loadData, so callbacks stop once the activity is
        // gone.
        ServiceManager.getDeviceService().unregisterListener(callback)
    }
}
