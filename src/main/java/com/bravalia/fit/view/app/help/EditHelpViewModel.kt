/*
 * Builds and sends a feedback report. It optionally uploads device logs, uploads the chosen
 * images, and assembles a JSON description of the issue with app, phone and device details. That
 * JSON is sent as one field among the form fields of the feedback API call. The work runs inside
 * launchOnlyResult, whose block returns the API result; the second lambda receives that result and
 * posts it into postResult for observers.
 */
package com.bravalia.fit.view.app.help

import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.RomUtils
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.dfx.IssueUpload
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.storage.UserDao
import com.luck.picture.lib.entity.LocalMedia
import org.json.JSONArray
import org.json.JSONObject

class EditHelpViewModel : BaseViewModel() {

    /**
     * Holds the value returned by the feedback call; postValue lets it be set from a background
     * thread as well as the main one.
     */
    val postResult = MutableLiveData<String>()


    /**
     * 提交问题
     * typeName 问题类型名称 是String
     */
    fun postHttp(problemTypeNum: Int, typeName: String,
                 content: String,
                 imageList: List<LocalMedia>,
                 equipmentType: Int,
                 isUploadLog: Boolean
    ) {
        launchOnlyResult({
            // When isUploadLog is false, no log upload is started and the logFile field is sent
            // with an empty value.
            val logs =if(isUploadLog) IssueUpload.startUploadLog() else ""
            // Keeps the picker's order and takes each item's compressed file when it has one, else
            // its original path.
            val images = imageList.map { if (it.isCompressed) it.compressPath else it.path }.toMutableList()
            // Whatever startUploadImg returns for the image list is sent unchanged as the feedImgs
            // field.
            val path = IssueUpload.startUploadImg(images)

            //组装数据start
            val issue = JSONObject().apply {
                put("userId ", UserDao.getUid())
                put("typeName", typeName) //问题类型名称
                put("content", content)
                put("appVersion ", AppUtils.getAppVersionCode()) //APP版本号
                put("phoneModel", RomUtils.getRomInfo().name)
                put("systemVersion", RomUtils.getRomInfo().version) //手机系统版本号
                put("androidVersion", Build.VERSION.SDK_INT)

                // 配对的设备信息
                val deviceList = DeviceDao.getDeviceList()
                // 当前连接的设备信息
                val curDevice = DeviceDao.getCurrentDevice()
                // The currDevice key is added only when a current device exists; otherwise the
                // JSON simply lacks it.
                if (curDevice != null) {
                    val jsonCurr = JSONObject().apply {
                        put("bluetoothName", curDevice.bluetoothName)
                        put("deviceName", curDevice.name)
                        put("mac", curDevice.mac)
                        put("code", curDevice.code)
                        put("version", curDevice.version)
                    }
                    put("currDevice", jsonCurr)
                }
                // Each paired device becomes one object with the same five fields used for
                // currDevice.
                val deviceArray = JSONArray()
                deviceList.forEach {
                    val jsonP = JSONObject().apply {
                        put("bluetoothName", it.bluetoothName)
                        put("deviceName", it.name)
                        put("mac", it.mac)
                        put("code", it.code)
                        put("version", it.version)
                    }
                    deviceArray.put(jsonP)
                }
                // With no paired devices, the deviceList key is left out rather than sent as an
                // empty array.
                if (deviceArray.length() > 0) {
                    put("deviceList", deviceArray)
                }
            }
            // The whole issue object is flattened to a single string, so it travels as one form
            // value inside the map.
            val content = issue.toString()
            val hashMap = mutableMapOf<String, String>().apply {
                put("issue", content)
                put("appVersion", AppUtils.getAppVersionCode().toString())
                put("system", "1") //操作系统：1：android
                put("problemType", problemTypeNum.toString())
                put("logFile", logs)
                put("feedImgs", path) //反馈图片
            }

            LogUtils.i(TAG,"content : $content")
            // The value returned here becomes the result handed to the success lambda, which
            // publishes it through postResult.
            return@launchOnlyResult RetrofitManager.getInstance().apiWake.feedback(hashMap)
        }, { postResult.postValue(it) }, {}, isShowDialog = true)

    }

}
