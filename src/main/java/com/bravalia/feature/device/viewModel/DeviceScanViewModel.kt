/*
 * Supplies the Bluetooth names used while scanning for devices. scanDevice posts the cached name
 * list, or a bundled default when nothing is cached. It then refreshes both the name list and the
 * name-info list from the server into the cache, so server data appears only on a later scan.
 * initOtherBleName fills otherBLeNameList from the cached info list.
 */
package com.bravalia.feature.device.viewModel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.CollectionUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bravalia.common.base.BaseApplication
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.device.BluetoothNameInfo
import com.bravalia.common.storage.CacheManager
import com.bravalia.common.utils.IOUtils
import com.bravalia.common.utils.SystemUtils
import com.bravalia.feature.device.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeviceScanViewModel : BaseViewModel() {
    private val CACHE_KEY_BLE_NAMES = "cache_key_ble_names"
    private val CACHE_KEY_BLE_INFO_NAMES = "cache_key_ble_info_names"
    /**
     * Holds the list parsed before the network refresh; refreshed names are cached but not posted
     * by this call.
     */
    val bleNameListData = MutableLiveData<List<String>>()

    val otherBLeNameList : MutableList<BluetoothNameInfo> = arrayListOf()

    fun scanDevice() {
        viewModelScope.launch(Dispatchers.IO) {
            // 读取缓存的蓝牙名称，无缓存时使用默认列表
            var customBleNames = CacheManager.getString(CACHE_KEY_BLE_NAMES)
            if (TextUtils.isEmpty(customBleNames)) {
                val open =
                    BaseApplication.getContext().getResources().openRawResource(R.raw.def_ble_names)
                customBleNames = IOUtils.streamToString(open)
            }
            // Runs before the server refresh below, so it reads info cached by an earlier scan, if
            // there is any.
            initOtherBleName()

            val list: List<String> = Gson().fromJson(
                customBleNames,
                object : TypeToken<List<String?>?>() {}.type
            )

            bleNameListData.postValue(list)

            // The two requests sit in separate try blocks, so if the first fails it is logged and
            // the second still runs. A failed or empty response leaves the old cache in place.
            try {
                val result = RetrofitManager.getInstance().apiDevice
                    .getBluetoothNameList(SystemUtils.getLanguage().language)
                if (result.isSuccess && CollectionUtils.isNotEmpty(result.data)) {
                    //缓存
                    CacheManager.saveString(CACHE_KEY_BLE_NAMES, Gson().toJson(result.data))
                }
            }catch (e :Exception ){
                LogUtils.e(TAG,"apiDevice error: ${e.message}")
            }

            try {
                val result = RetrofitManager.getInstance().apiDevice
                        .getBleNameInfoList(SystemUtils.getLanguage().language)
                if (result.isSuccess && CollectionUtils.isNotEmpty(result.data)) {
                    //缓存
                    CacheManager.saveString(CACHE_KEY_BLE_INFO_NAMES, Gson().toJson(result.data))
                }
            }catch (e :Exception ){
                LogUtils.e(TAG,"apiDevice error: ${e.message}")
            }


        }
    }

    private fun initOtherBleName(){
        // The list is filled only once per ViewModel: once it is non-empty it is never reloaded,
        // even after the cache is refreshed. With nothing cached it stays empty.
        if(otherBLeNameList.isNotEmpty()){
            return
        }
            var bluetoothNameInfoList = CacheManager.getString(CACHE_KEY_BLE_INFO_NAMES)
        if(!TextUtils.isEmpty(bluetoothNameInfoList)){
            val list: List<BluetoothNameInfo> = Gson().fromJson(
                    bluetoothNameInfoList,
                    object : TypeToken<List<BluetoothNameInfo>>() {}.type
            )

            otherBLeNameList.addAll(list)
        }
    }
}
