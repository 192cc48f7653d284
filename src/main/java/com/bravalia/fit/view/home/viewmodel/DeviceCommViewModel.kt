/*
 * Builds the home page device cards and the fixed feature list for headsets. getDeviceList first
 * reorders the caller's device models so the connecting device comes first, or else the last used
 * one. It then maps each model to a headset card or a normal card by product id, and an empty
 * result gets a single add-device card. The returned list is this view model's own field, cleared
 * and refilled on each call, so a caller holding an earlier result sees it change.
 */
package com.bravalia.fit.view.home.viewmodel

import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.CollectionUtils
import com.bravalia.common.ProductId
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.log.LogUtils
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.storage.model.DeviceModel
import com.bravalia.common.storage.model.HeadsetFunBean
import com.bravalia.commponent.ServiceManager
import com.bravalia.fit.R
import com.bravalia.fit.view.device.home.HomeDeviceItem
import java.util.Collections

class DeviceCommViewModel : BaseViewModel() {

    /**
     * The same instance is returned by every getDeviceList call.
     */
    private val deviceList = mutableListOf<HomeDeviceItem>()

    fun getDeviceList(deviceModelList: List<DeviceModel>): List<HomeDeviceItem> {
        deviceList.clear()
        if (CollectionUtils.isNotEmpty(deviceModelList)) {
            var mac = ServiceManager.getDeviceService().connectingMac
            if (TextUtils.isEmpty(mac)) {
                // Falls back to the last stored mac when no device is currently connecting.
                mac = DeviceDao.getLastDeviceMac()
            }
            // sortList swaps elements inside deviceModelList itself, so the caller's list is
            // reordered and must support element replacement.
            sortList(mac, deviceModelList)
            deviceModelList.forEach {
                LogUtils.i(this.getTAG(), "id: ---> ${it.productId}  ${it.url}")
                if (it.productId == ProductId.HEADSET) {//耳机
                    deviceList.add(
                        HomeDeviceItem.createHeadset(
                            it.mac,
                            it.name,
                            it.url
                        )
                    )
                } else {
                    deviceList.add(HomeDeviceItem.createDevice(it.mac, it.name, it.url))
                }
            }
        }
        // Covers an empty input list, so the page always has at least one card.
        if (deviceList.isEmpty()) {
            deviceList.add(HomeDeviceItem.createAdd())
        }
        return deviceList
    }

    // moves the device with the given mac to the front of the list
    private fun sortList(mac: String, deviceModelList: List<DeviceModel>) {
        // With no known mac the order is left as given.
        if (TextUtils.isEmpty(mac)) {
            return
        }
        var connectModel: DeviceModel? = null
        for (model in deviceModelList) {
            // The first model with a matching mac wins.
            if (mac == model.mac) {
                connectModel = model
                break
            }
        }
        if (connectModel != null) {
            // This swaps rather than shifts, so the old first element takes the found element's
            // place. Example: [A, B, C] with C's mac becomes [C, B, A].
            Collections.swap(deviceModelList, deviceModelList.indexOf(connectModel), 0)
        }
    }

    /**
     * List order is display order, not id order, so the ids run 1, 3, 4, 2, 5, 6, 7, 8. Each bean
     * pairs an id with a localized label and an icon.
     */
    fun featureList(context: Context): List<HeadsetFunBean> {
        val list = mutableListOf<HeadsetFunBean>();
        val oneTrans = context.getString(R.string.string_one_trans)
        list.add(HeadsetFunBean(1, oneTrans, R.drawable.icon_headset_transtran))
        val realTimeCommunication =
            context.getString(R.string.real_time_communication)
        list.add(HeadsetFunBean(3, realTimeCommunication, R.drawable.icon_headset_phone))
        // This label is a fixed literal, so it is not localized like the others.
        list.add(HeadsetFunBean(4, "Wearfit AI", R.drawable.icon_headset_ai))
        val soundSimInter = context.getString(R.string.sound_sim_inter)
        list.add(HeadsetFunBean(2, soundSimInter, R.drawable.icon_headset_siminter))
        val fatigueTip32 = context.getString(R.string.fatigue_tip_32)
        list.add(HeadsetFunBean(5, fatigueTip32, R.drawable.icon_headset_white))
        val hsSettings = context.getString(R.string.hs_s_e_settings)
        list.add(HeadsetFunBean(6, hsSettings, R.drawable.icon_headset_volice))
        val findHeadphones = context.getString(R.string.headphone_find_headphones)
        list.add(HeadsetFunBean(7, findHeadphones, R.drawable.icon_headset_find))
        val operationControl = context.getString(R.string.hs_opertion_control)
        list.add(HeadsetFunBean(8, operationControl, R.drawable.icon_headset_contal))
        return list
    }

}
