/*
 * Builds and edits the app notification toggles for the current device. loadAppList keeps only
 * installed apps whose package appears in the device's notice map and adds fixed Call, Messages
 * and Other entries. It then restores each entry's on/off state from the stored notice JSON and
 * posts the list to msgModelList. saveSetting writes an edited list back as JSON, and sendOrder
 * tells the device over BLE to turn one message type on or off.
 */
package com.bravalia.feature.device.viewModel

import android.content.Context
import android.content.pm.PackageManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.CollectionUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.storage.DeviceSettingDao
import com.bravalia.common.storage.model.AppMessageModel
import com.bravalia.common.storage.model.DeviceSettingModel
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.ble.BleOrderManager
import com.bravalia.feature.device.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeviceNotifyViewModel : BaseViewModel() {

    /**
     * Filled from the IO coroutine with postValue, so observers receive the list on the main
     * thread.
     */
    val msgModelList = MutableLiveData<List<AppMessageModel>>()

    fun loadAppList(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            val mac = ServiceManager.deviceService.currentDeviceMac
            val packageManager = context.packageManager
            val localAppList = getLocalAppList(packageManager)
            val appNoticeMap = DeviceDao.getAppNoticeMap(mac)
            val appList: MutableList<AppMessageModel> = mutableListOf()
            localAppList.forEach {
                // An app is kept only if its package name is a key in the device's notice map, and
                // it then takes the map's value as its messageId.
                val endsWith = appNoticeMap.containsKey(it.packageName)
                if (endsWith) {
                    it.messageId = appNoticeMap[it.packageName]!!
                }
                //仅保留支持通知的app
                if (endsWith) {
                    appList.add(it)
                }
            }

            // Icons are loaded only for the apps that were kept, not for every installed package.
            for (model in appList) {
                loadIcon(model, packageManager)
            }

            // 特殊处理
            appList.add(
                0,
                AppMessageModel(
                    context.getString(R.string.tip_0927_2),
                    "Messages",
                    3
                )
            )

            // 特殊处理
            appList.add(
                0,
                AppMessageModel(
                    context.getString(R.string.devicemsg_dianhua),
                    "Call",
                    1
                )
            )

            //添加其他应用消息
            appList.add(
                AppMessageModel(
                    context.getString(R.string.other),
                    "Other",
                    33
                )
            )

            // Both fixed entries are inserted at index 0, so Call ends up first and Messages
            // second, while Other is appended last. Saved entries are then matched to these by
            // packageName, and the first match takes the saved isOpen. Entries with no saved match
            // keep their default state.
            val deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac)
            val settingAppList: MutableList<AppMessageModel> =
                Gson().fromJson(
                    deviceSettingModel.getNoticeJson(),
                    object : TypeToken<ArrayList<AppMessageModel?>?>() {}.type
                )
            for (settingApp in settingAppList) {
                for (messageModel in appList) {
                    if (messageModel.packageName == settingApp.packageName) {
                        messageModel.isOpen = settingApp.isOpen
                        break
                    }
                }
            }

            msgModelList.postValue(appList)
        }
    }

    /**
     * 获取本地App列表
     *
     * @param pm packageManager
     */
    private fun getLocalAppList(pm: PackageManager): List<AppMessageModel> {
        val appList: MutableList<AppMessageModel> = java.util.ArrayList()
        // Every installed package becomes an entry with isOpen set to true, which is the state an
        // app keeps when no saved setting names it.
        val packageInfoList = pm.getInstalledPackages(0)
        for (packageInfo in packageInfoList) {
            val localApp = AppMessageModel()
            localApp.appName = packageInfo.applicationInfo!!.loadLabel(pm).toString()
            localApp.packageName = packageInfo.packageName
            localApp.versionName = packageInfo.versionName
            localApp.versionCode = packageInfo.versionCode
            localApp.applicationInfo = packageInfo.applicationInfo
            // 默认本地全部开启
            localApp.isOpen = true
            appList.add(localApp)
        }
        return appList
    }

    /**
     * 加载icon
     */
    private fun loadIcon(
        appInfo: AppMessageModel,
        pm: PackageManager
    ) {
        // Apps without applicationInfo get no icon.
        if (appInfo.applicationInfo != null) {
            appInfo.appIcon = appInfo.applicationInfo.loadIcon(pm)
        }
    }


    /**
     * 设备表app通知相关
     *
     * @param model 设备setting
     * @param list  app list
     */
    fun saveSetting(
        model: DeviceSettingModel,
        list: List<AppMessageModel>
    ) {
        // An empty or null list returns without writing, so the previously stored noticeJson
        // stays.
        if (CollectionUtils.isEmpty(list)) {
            return
        }


        //将APP列表存入表
        model.noticeJson = Gson().toJson(list)
        DeviceSettingDao.save(model)
    }

    fun sendOrder(
        model: AppMessageModel,
        isChecked: Boolean
    ) {
        // Message ids 29 and 30 are swapped and 25 becomes 26 before sending; for example,
        // toggling an entry with messageId 29 sends type 30. Other ids go out unchanged.
        var type = when (model.messageId) {
            25 -> 26
            29 -> 30
            30 -> 29
            else -> model.messageId
        }

        // The switch state is sent as 1 for on and 0 for off. This call does not store the change;
        // saveSetting does that separately.
        val openByte = if (isChecked) 1 else 0

        val data =
            BleOrderManager.getWatchService().smartWarnNoContent(type, openByte)
        ServiceManager.deviceService.sendData(data)
    }
}
