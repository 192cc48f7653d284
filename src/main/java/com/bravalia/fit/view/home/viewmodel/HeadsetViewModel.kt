/*
 * Builds the lists for the headset home screen. getDeviceList keeps only headset devices from the
 * given list, after first moving the connecting device (or, if none, the last used one) to the
 * front. It returns a single add entry when no headset remains. featureList returns a fixed set of
 * headset features with mostly localized titles and icons.
 */
package com.bravalia.fit.view.home.viewmodel

import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.CollectionUtils
import com.bravalia.common.ProductId
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.storage.model.DeviceModel
import com.bravalia.common.storage.model.HeadsetFunBean
import com.bravalia.commponent.ServiceManager
import com.bravalia.fit.R
import com.bravalia.fit.view.device.home.HomeDeviceItem
import java.util.ArrayList
import java.util.Collections

class HeadsetViewModel : BaseViewModel() {
    /**
     * Cleared and refilled by each getDeviceList call and returned directly, so a result held from
     * an earlier call changes when the method runs again.
     */
    private val deviceList :MutableList<HomeDeviceItem> = ArrayList()


    fun getDeviceList(deviceModelList: List<DeviceModel>): MutableList<HomeDeviceItem> {
        deviceList.clear()
        if (CollectionUtils.isNotEmpty(deviceModelList)) {
            //先按当前使用的mac排序
            var connectingMac = ServiceManager.getDeviceService().getConnectingMac()
            if (TextUtils.isEmpty(connectingMac)) {
                //为空显示最近使用的设备
                connectingMac = DeviceDao.getLastDeviceMac()
            }
            // sortList swaps entries inside deviceModelList itself, so the caller's list order
            // changes. Collections.swap needs that list to be mutable at runtime even though it is
            // typed as List.
            sortList(connectingMac, deviceModelList)
            for (deviceModel in deviceModelList) {
                if (deviceModel.productId == ProductId.HEADSET){
                    deviceList.add(HomeDeviceItem.createHeadset(deviceModel.mac, deviceModel.name, deviceModel.url))
                }
            }
        }

        // An empty input, or one with no headset, yields a list holding only the add entry.
        if (deviceList.isEmpty()) {
            deviceList.add(HomeDeviceItem.createAdd())
        }

        return deviceList
    }

    private fun sortList(priorityMac: String, deviceModelList: List<DeviceModel>) {
        // With no connecting or last-used mac, the order is left as given; a mac that matches no
        // device also leaves it unchanged.
        if (TextUtils.isEmpty(priorityMac)) {
            return
        }
        var isFindDevice = false
        var findDeviceIndex = 0

        var deviceModel: DeviceModel? = null
        for (index in deviceModelList.indices) {
            if (priorityMac == deviceModelList[index].mac) {
                isFindDevice = true
                findDeviceIndex = index
                deviceModel = deviceModelList[findDeviceIndex]
                break
            }
        }

        if (isFindDevice && deviceModel != null) {
            // This is a swap, not a move. With devices A, B, C and priority C, the order becomes
            // C, B, A, so the other devices do not keep their relative order.
            Collections.swap(deviceModelList, findDeviceIndex, 0)
        }
    }


    fun featureList(context: Context) : List<HeadsetFunBean> {
        val list = mutableListOf<HeadsetFunBean>()
        // The leading numbers do not follow list order (1, 3, 4, 2, 5, ...), so that number is not
        // the item's index in this list.
        list.add(HeadsetFunBean(1,context.getString(R.string.string_one_trans), R.drawable.icon_headset_transtran))
        list.add(HeadsetFunBean(3,context.getString(R.string.real_time_communication), R.drawable.icon_headset_phone))
        list.add(HeadsetFunBean(4,"Wearfit AI", R.drawable.icon_headset_ai))
        list.add(HeadsetFunBean(2,context.getString(R.string.sound_sim_inter), R.drawable.icon_headset_siminter))
        list.add(HeadsetFunBean(5,context.getString(R.string.fatigue_tip_32), R.drawable.icon_headset_white))
        list.add(HeadsetFunBean(6,context.getString(R.string.hs_s_e_settings), R.drawable.icon_headset_volice))
        list.add(HeadsetFunBean(7,context.getString(R.string.headphone_find_headphones), R.drawable.icon_headset_find))
        list.add(HeadsetFunBean(8,context.getString(R.string.hs_opertion_control), R.drawable.icon_headset_contal))

        return  list
    }


}
