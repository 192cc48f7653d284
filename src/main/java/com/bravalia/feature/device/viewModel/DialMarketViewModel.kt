/*
 * Fetches dial market data for the current watch and publishes each kind on its own LiveData. Most
 * calls read the current device from DeviceDao and return silently when there is none; requests
 * carry the device code, the preferred Bluetooth name, the mac and the stored major version. The
 * two paged lists share pageList through loadPage, while download, cloud report and install act on
 * a DialModel the page already holds.
 */
package com.bravalia.feature.device.viewModel

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.AppUtils
import com.bravalia.common.DeviceFeatures
import com.bravalia.common.PreferencesUtils
import com.bravalia.common.base.BaseApplication
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.device.DialModel
import com.bravalia.common.network.entity.device.InstallDial
import com.bravalia.common.network.entity.device.dial.DialMarketGroupModel
import com.bravalia.common.network.entity.device.dial.DialTypeModel
import com.bravalia.common.network.NetworkScheduler
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.storage.model.DeviceModel
import com.bravalia.common.utils.DownloadMgr
import com.bravalia.common.utils.SystemUtils
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.device.work.DialUtil

/**
 * 表盘市场：专区与分类、分类（或特惠）表盘的分页列表、表盘详情、下载地址、下载、安装与上报
 */
class DialMarketViewModel : BaseViewModel() {

    val dialMarketLiveData = MutableLiveData<List<DialMarketGroupModel>>()
    val dialTypeLiveData = MutableLiveData<MutableList<DialTypeModel>>()
    val freeList = MutableLiveData<List<DialModel>>()
    val typeData = MutableLiveData<List<DialModel>>()
    val dialDescData = MutableLiveData<DialModel>()
    val dialUrlData = MutableLiveData<String>()

    /** The pages loaded so far of the list being shown; a refresh starts it again. */
    private val pageList = ArrayList<DialModel>()

    /**
     * Getters rather than stored values: the API, language and app version are read again on every
     * call, so a language change reaches the next request.
     */
    private val api get() = RetrofitManager.getInstance().apiDevice

    private val language get() = SystemUtils.getLanguage().language

    private val appVersion get() = AppUtils.getAppVersionName()

    fun getDialMarketList() {
        val device = DeviceDao.getCurrentDevice() ?: return
        // A null body becomes an empty list, so observers always get a list.
        launchOnlyResult({
            api.getDialMarkerList2(device.code, language, bluetoothName(device), device.mac, "1",
                appVersion, majorVersion(device.mac).toString(), device.version ?: "")
        }, { dialMarketLiveData.value = it ?: emptyList() })
    }

    fun getAllTypeList() {
        val device = DeviceDao.getCurrentDevice() ?: return
        launchOnlyResult({
            api.getAllTypeList(device.code, bluetoothName(device), 1, majorVersion(device.mac), device.version ?: "")
        }, { dialTypeLiveData.value = it?.toMutableList() ?: ArrayList() })
    }

    /**
     * Free and type lists both append to pageList, so the first page of whichever list is opened
     * must be requested with isRefresh true, or it lands after the other list's items.
     */
    fun getFreeList(isRefresh: Boolean, pageNum: Int) {
        val device = DeviceDao.getCurrentDevice() ?: return
        loadPage(isRefresh, freeList) {
            api.getFreeTypeDialList(device.code, bluetoothName(device), device.mac, "$pageNum", "$PAGE_SIZE",
                "1", majorVersion(device.mac).toString())
        }
    }

    fun getTypeList(isRefresh: Boolean, type: String, pageNum: Int) {
        val device = DeviceDao.getCurrentDevice() ?: return
        loadPage(isRefresh, typeData) {
            api.getDialList(device.code, language, bluetoothName(device), device.mac, "$pageNum", "$PAGE_SIZE",
                "1", type, majorVersion(device.mac).toString(), appVersion)
        }
    }

    /** Adds one page to the list and shows all pages so far; a failed page shows what is already there. */
    private fun loadPage(
        isRefresh: Boolean,
        target: MutableLiveData<List<DialModel>>,
        block: suspend () -> com.bravalia.common.network.BaseResult<List<DialModel>>
    ) {
        // Example: a refresh whose page 1 returns 20 dials, then page 2 with 5, gives 25 items; if
        // page 2 fails, the 20 are posted again, and a failed refresh posts an empty list.
        launchOnlyResult({ block() }, {
            if (isRefresh) pageList.clear()
            pageList.addAll(it ?: emptyList())
            // A copy is posted, so later pages never change a list an observer already holds.
            target.value = ArrayList(pageList)
        }, {
            LogUtils.e(TAG, "dial list error: ${it.errMsg}")
            if (isRefresh) pageList.clear()
            target.value = ArrayList(pageList)
        })
    }

    fun getDialDescById(id: String?, mac: String?) {
        launchOnlyResult({
            // A null id or mac is sent as an empty string rather than skipping the request.
            api.getDialDescById(mac ?: "", id ?: "", "1", language, appVersion)
        }, { dialDescData.value = it })
    }

    /** An empty address tells the page that the dial can't be had. */
    fun getDialUrl(id: String?, mac: String?) {
        launchOnlyResult({
            api.getDialUrl(mac ?: "", id ?: "", "1", language, appVersion)
        }, { dialUrlData.value = it ?: "" }, {
            LogUtils.e(TAG, "getDialUrl error: ${it.errMsg}")
            dialUrlData.value = ""
        }, isShowDialog = false)
    }

    /** Downloads the dial file to its path: callback -1 failed, 0 progress, 1 done. */
    fun downloadDial(dialModel: DialModel, callback: BaseCallback<Int>) {
        DownloadMgr.download(dialModel.fileUrl, dialModel.filePath, callback)
    }

    /**
     * Reports the dial to the cloud: 1 when it is downloaded, 2 when the watch has installed it.
     */
    fun uploadCloud(type: Int, dialModel: DialModel) {
        LogUtils.i(TAG, "uploadCloud type = $type, dial = ${dialModel.id}")
        // The timestamp is in seconds; the call runs on its own subscription, its result is
        // dropped and a failure is only logged.
        api.installDial(InstallDial(System.currentTimeMillis() / 1000, 0, 0, dialModel.fileName,
            dialModel.majorVersion.toFloat(), 0, dialModel.id))
            .compose(NetworkScheduler.compose())
            .subscribe({}, { LogUtils.e(TAG, "uploadCloud error: $it") })
    }

    /**
     * Pushes the downloaded file to the watch: SiFli watches (123) take it through their own
     * service, a dial bin goes in indexed blocks over BLE, other packages through the transfer
     * service.
     */
    fun install(context: Context, dialModel: DialModel) {
        // A dial without a mac goes to the current device.
        val mac = dialModel.mac ?: DeviceDao.getCurrentDeviceMac()
        // Branch order matters: a device supporting IS_SICHE takes that path whatever the package
        // type; the transfer service gets the Bluetooth name of the device stored for that mac, or
        // an empty string when none is stored.
        when {
            DeviceDao.isSupport(DeviceFeatures.IS_SICHE) -> DialUtil.getInstance().goInstallRttDial(context, dialModel)
            dialModel.packageType == 2 -> DialUtil.getInstance().start(mac, dialModel, dialModel.filePath)
            else -> ServiceManager.getTransferService().startPushDial(mac,
                DeviceDao.getDevice(mac)?.let { bluetoothName(it) } ?: "", dialModel.filePath, dialModel)
        }
    }

    /**
     * The mother Bluetooth name wins whenever it is non-empty; otherwise the device's own name is
     * used.
     */
    private fun bluetoothName(device: DeviceModel): String =
        if (!TextUtils.isEmpty(device.motherBluetoothName)) device.motherBluetoothName else device.bluetoothName

    /** The firmware's major version the watch reported, 6 when none is known. */
    private fun majorVersion(mac: String?): Int {
        // Stored per watch under "<mac>_majorVersion"; a stored 0 or negative also falls back, so
        // 7 gives 7 and 0 gives 6.
        val version = PreferencesUtils.getInt(BaseApplication.getContext(), "${mac}_majorVersion", 6)
        return if (version > 0) version else 6
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
