/*
 * Runs the AI dial flow for the connected watch: startAiGc submits a prompt and polls the job,
 * loadImage downloads the first result image, handlerBitmap saves it and records history, Luban
 * compresses it, sendPicture scales and shapes it to the watch screen, and transfer pushes it to
 * the device. Results are reported to the watch as AigcDialOrder commands and to the dialog screen
 * through the AIGC state event. State shared across these steps (count, launchJob, isCancel) is
 * reset by each startAiGc, and setCancelAiGc sets isCancel, which the download, save and
 * result-reporting steps check. History is a JSON list in CacheManager, newest first and capped at
 * 20, and image files are deleted when entries leave it.
 */
package com.bravalia.feature.device.aigc.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import com.blankj.utilcode.util.CollectionUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bravalia.common.DeviceFeatures
import com.bravalia.common.EventMgr
import com.bravalia.common.base.BaseApplication
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.log.LogUtils
import com.bravalia.common.net.entity.aigc.AiDialBean
import com.bravalia.common.net.entity.aigc.AiGcPostBean
import com.bravalia.common.net.entity.aigc.AiGcSubmitParams
import com.bravalia.common.network.Host
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.storage.CacheManager
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.storage.DeviceInfoDao
import com.bravalia.common.storage.DeviceThumbSupport
import com.bravalia.common.storage.UserDao
import com.bravalia.common.utils.AppPath
import com.bravalia.common.utils.BitmapUtils
import com.bravalia.common.utils.FileUtils
import com.bravalia.commonui.utils.ImageUtils
import com.bravalia.commponent.Navigator
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.ble.BleOrderManager
import com.bravalia.feature.device.R
import com.bravalia.feature.device.aigc.AiDialHistoryBean
import com.bravalia.feature.device.aigc.AiGcDialogActivity
import com.bravalia.feature.device.aigc.order.AigcDialOrder
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

object AiGcManager {
    private const val TAG = "AiGcManager"
    private const val AI_DIAL_DEFAULT_KEY = "AI_DIAL_DEFAULT"
    private const val AI_DIAL_HISTORY_KEY = "AI_DIAL_HISTORY"
    /**
     * Wait between polls. With firstOnceTime and maximum, a job that stays pending waits 10 s + 17
     * × 3 s = 61 s, plus request time, before failing.
     */
    private const val onceTime = 3000L
    private const val firstOnceTime = 10000L
    private const val maximum = 17
    /**
     * Number of polls done in the current run; reset to 0 by startAiGc.
     */
    private var count = 0
    /**
     * Only the submit-and-poll coroutine is held here, so cancelling it does not stop the
     * coroutines that handlerBitmap and sendPicture launch on their own.
     */
    private var launchJob: Job? = null
    /**
     * Stays true after setCancelAiGc until the next startAiGc resets it, so late callbacks from a
     * cancelled run stop themselves.
     */
    private var isCancel = false
    /**
     * Thumbnail size used by transfer; starts at 1 by 1 and is overwritten in place by
     * setThumbResolution.
     */
    private var thumbResolution = intArrayOf(1,1)
    /**
     * Codes posted on the AIGC state event; the same event also carries transfer progress values
     * from transfer state 1.
     */
    val DIALOG_ACTIVITY_DESTORY = 1000
    val DIALOG_ACTIVITY_INSTALL = 2000
    val DIALOG_ACTIVITY_INSTALL_DESTORY = 3000

    /**
     * 发起AI绘图：提交描述与当前风格，首次等待 firstOnceTime 后每 onceTime 查询一次，最多 maximum 次；
     * 出图后下载、保存并推送到设备，失败或超时告知设备生成失败
     */
    fun startAiGc(activity: Activity?, query: String, content: String) {
        // Cancelling any earlier run first keeps a single poll loop alive, and the flags are reset
        // before the new coroutine can read them.
        launchJob?.cancel()
        isCancel = false
        count = 0
        activity?.let { showLoading(it) }
        val style = AiGcDeviceHelper.aiGcStyleCode
        val keyword = AiGcDeviceHelper.getAiGcKeyword()
        // For example, query "cat" with keyword "oil" gives the prompt "cat,oil"; with no keyword
        // the query is sent alone.
        val prompt = if (TextUtils.isEmpty(keyword)) query else "$query,$keyword"
        // GlobalScope is not tied to the activity, so polling continues after the activity closes
        // until it is cancelled or finishes.
        launchJob = GlobalScope.launch(Dispatchers.IO) {
            try {
                val api = RetrofitManager.getInstance().apiBaiduAiGc
                val submit = api.aiGcSubmit(
                    Host.ai("https://aigc.wearhub.example/v1/images/generations"),
                    AiGcPostBean(UserDao.getUid(), params = AiGcSubmitParams(prompt, style))
                )
                val jobId = submit.data?.jobId
                // A missing jobId counts as failure, which is why the later jobId!! cannot throw.
                if (!submit.isSuccess || TextUtils.isEmpty(jobId)) {
                    withContext(Dispatchers.Main) { aiGenerationFail() }
                    return@launch
                }
                delay(firstOnceTime)
                while (count < maximum && !isCancel) {
                    count++
                    val info = api.getAiGcJob(Host.ai("https://aigc.wearhub.example/v1/images/detail"), jobId!!).data
                    val images = info?.jobResult?.images
                    // Success needs a non-null result, error code 0 and at least one image; only
                    // the first image is used.
                    if (info != null && info.jobErrCode == 0 && !CollectionUtils.isEmpty(images)) {
                        withContext(Dispatchers.Main) { loadImage(images!![0], info.jobResult.imageSign, content, style) }
                        return@launch
                    }
                    // A null result or a non-zero error code ends polling at once; otherwise the
                    // job is treated as still running and polled again after onceTime.
                    if (info == null || info.jobErrCode != 0) break
                    delay(onceTime)
                }
                // Reached when polls run out, on a break, or when isCancel was set during polling.
                withContext(Dispatchers.Main) { aiGenerationFail() }
            } catch (e: kotlinx.coroutines.CancellationException) {
                // Rethrown so that a cancel from setCancelAiGc or a new startAiGc is not caught
                // below and reported as a generation failure.
                throw e
            } catch (e: Exception) {
                LogUtils.e(TAG, "startAiGc error: ${e.message}")
                withContext(Dispatchers.Main) { aiGenerationFail() }
            }
        }
    }

    /**
     * Called on the main thread; the imageSign from the job result is sent as the Authorization
     * header for the download.
     */
    private fun loadImage(url: String, sign: String, content: String, style: String) {
        LogUtils.i(TAG, "loadImage")
        if (isCancel) {
            LogUtils.i(TAG, "loadImage cancel")
            return
        }
        val glideUrl = GlideUrl(url, LazyHeaders.Builder().addHeader("Authorization", sign).build())
        // The application context lets the load finish even if the calling activity has gone.
        Glide.with(BaseApplication.getContext())
            .asBitmap()
            .load(glideUrl)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    bitmap: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    LogUtils.i(TAG, "loadImage success")
                    // Success is reported to the watch as soon as the image downloads, before
                    // saving, compressing and pushing.
                    aiGenerationSuccess()
                    handlerBitmap(bitmap, content, style)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    LogUtils.i(TAG, "loadImage fail")
                    aiGenerationFail()
                }
            })
    }

    private fun handlerBitmap(bitmap: Bitmap, content: String, style: String) {

        if (isCancel) {
            LogUtils.i(TAG, "handlerBitmap cancel")
            return
        }
        GlobalScope.launch(Dispatchers.IO) {
            // The file name uses seconds, so two images saved within the same second get the same
            // name.
            val path = ImageUtils.saveBitMapPng(bitmap, "aigc_" + System.currentTimeMillis() / 1000 + ".png")
            ImageUtils.saveFile(path, BaseApplication.getContext())
            // The new entry goes to the front of history; see saveCache for the cap.
            saveCache(AiDialHistoryBean(style, path, content))
            withContext(Dispatchers.Main) {
                showInstallLoading()
            }
            // Compresses the saved PNG into the app image cache and passes the result to
            // sendPicture.
            Luban.with(BaseApplication.getContext())
                .load(path)
                .setTargetDir(AppPath.getAppImageCache())
                .setCompressListener(object : OnCompressListener {
                    override fun onStart() {
                        LogUtils.i(TAG, "handlerBitmap compress start")
                    }

                    override fun onSuccess(index: Int, compressFile: File) {
                        sendPicture(compressFile)
                    }

                    override fun onError(index: Int, e: Throwable?) {
                        LogUtils.e(TAG, "handlerBitmap compress fail: ${e?.message}")
                        closeInstallLoading()
                        // The same pair of result orders is sent for every failure after download:
                        // compress error, decode error and shape error.
                        ServiceManager.getDeviceService().sendData(AigcDialOrder.sendResult(0,0))
                        ServiceManager.getDeviceService().sendData(AigcDialOrder.sendResult(1,1))
                    }
                })
                .launch()

        }
    }

    /**
     * Decodes the compressed file, scales it to the watch resolution, shapes it with
     * convertBitmap, then calls transfer; each failure closes the install dialog and notifies the
     * watch.
     */
    private fun sendPicture(compressFile: File) {
        GlobalScope.launch(Dispatchers.IO) {
            var compressBitmapData: Bitmap? = null
            try {
                val t = BitmapFactory.decodeFile(compressFile.path)
                compressBitmapData = compressBitmap(t)
            } catch (e: Exception) {
                LogUtils.e(TAG, "sendPicture e ${e.message}")
                closeInstallLoading()
                ServiceManager.getDeviceService().sendData(AigcDialOrder.sendResult(0,0))
                ServiceManager.getDeviceService().sendData(AigcDialOrder.sendResult(1,1))
            }
            // Stops when no scaled bitmap was produced.
            if (compressBitmapData == null) return@launch
            val bitmapData = convertBitmap(compressBitmapData)
            if (bitmapData == null) {
                LogUtils.e(TAG, "sendPicture convert error")
                closeInstallLoading()
                ServiceManager.getDeviceService().sendData(AigcDialOrder.sendResult(0,0))
                ServiceManager.getDeviceService().sendData(AigcDialOrder.sendResult(1,1))
                return@launch
            }
            transfer(bitmapData)
        }
    }

    /**
     * Raises the link speed before the push; it is lowered only when the callback reports state 3.
     */
    private fun transfer(bitmapData: Bitmap) {
        LogUtils.i(TAG, "transfer start")
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().switchSpeed(true))
        var thumbBitmap : Bitmap? = null
        //判断是否支持缩略图
        if(DeviceDao.isSupport(DeviceFeatures.DIAL_THUMB)) {
            val mac = DeviceDao.getCurrentDeviceMac()
            if (DeviceThumbSupport.isSupport(mac, 1)) {
                thumbBitmap = BitmapUtils.scale(bitmapData, thumbResolution[0], thumbResolution[1])
            }
        }
        ServiceManager.getTransferService().startPushAigcDial(bitmapData,thumbBitmap,"ai_clock_bg", object : BaseCallback<Int>() {
                // States -1, 0 and 2 each map to a result order, state 1 forwards progress to the
                // state event, and state 3 closes the dialog, deletes the "ex" file in the OTA
                // cache and restores normal speed.
                override fun callback(state: Int, progress: Int) {
                    if (state == -1) {
                        ServiceManager.getDeviceService().sendData(AigcDialOrder.sendResult(1,1))
                    }else if(state == 0) {
                        ServiceManager.getDeviceService().sendData(AigcDialOrder.sendResult(0,0))
                    } else  if(state == 1) {
                        EventMgr.getAigcStateEvent().post(progress)
                    } else if(state == 2) {
                        ServiceManager.getDeviceService().sendData(AigcDialOrder.sendResult(1,0))
                    }else if(state == 3) {
                        closeInstallLoading()
                        FileUtils.delete("${AppPath.getAppOTACache()}ex")
                        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().switchSpeed(false))
                    }
                }
            })
    }

    /**
     * Shapes the bitmap for the current watch: screen type 0 gets a circular bitmap scaled to the
     * resolution, and any other type is cropped to it. Any exception gives null, which sendPicture
     * reports as a failure.
     */
    private fun convertBitmap(mBitmap : Bitmap): Bitmap? {
        val deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(DeviceDao.getCurrentDeviceMac())
        val mWatchSize = deviceInfoModel.resolution
        val mScreenType = deviceInfoModel.screenType
        val mCircleBitmap: Bitmap?
        return try {
            // 0 为圆屏
            mCircleBitmap = if (mScreenType == 0) {
                BitmapUtils.getCircleBitmap(mBitmap).let {
                    BitmapUtils.scale(it, mWatchSize[0], mWatchSize[1])
                }
            } else {
                BitmapUtils.cropBitmap(mBitmap, mWatchSize[0], mWatchSize[1])

            }
            mCircleBitmap
        } catch (e: java.lang.Exception) {
            null
        }
    }

    /**
     * Scales to the resolution stored for the current device MAC, before convertBitmap shapes it.
     */
    private fun compressBitmap(bitmap: Bitmap): Bitmap? {
        val mac = DeviceDao.getCurrentDeviceMac()
        val watchSize = DeviceInfoDao.getDeviceInfoModel(mac).getResolution()
        return BitmapUtils.scale(bitmap, watchSize[0], watchSize[1])
    }

    /**
     * Example: with 20 cached entries, the new one makes 21, so the new entry plus the 19 newest
     * are kept and the oldest is removed along with its files. An empty cache just stores the
     * single new entry.
     */
    private fun saveCache(bean: AiDialHistoryBean) {
        val beanList = ArrayList<AiDialHistoryBean>()
        beanList.add(bean)
        val cacheList = getHistoryCache()
        if (CollectionUtils.isEmpty(cacheList)) {
            CacheManager.saveData(AI_DIAL_HISTORY_KEY, beanList)
            return
        }
        beanList.addAll(cacheList)
        val keepList = java.util.ArrayList<AiDialHistoryBean>()
        val removeList = java.util.ArrayList<AiDialHistoryBean>()
        // 最多保留 20 条历史记录
        if (beanList.size >= 20) {
            keepList.addAll(beanList.subList(0, 20))
            removeList.addAll(beanList.subList(20, beanList.size))
        }else {
            keepList.addAll(beanList)
        }
        CacheManager.saveData(AI_DIAL_HISTORY_KEY, keepList)
        if (CollectionUtils.isEmpty(removeList)) return
        val dirPath =
            (Environment.getExternalStorageDirectory().toString() + "/"
                    + Environment.DIRECTORY_PICTURES + "/")
        LogUtils.i(TAG, "remove del ${removeList.size}")
        for (item in removeList) {
            // The gallery copy's name is the part of icon from its last slash onward, with .jpg
            // added.
            val index = item.icon.lastIndexOf("/")
            val fileName: String = item.icon.substring(index, item.icon.length)
            //删除相册
            FileUtils.delete(File("$dirPath$fileName.jpg").absolutePath)
            FileUtils.delete(item.icon)
        }
    }

    /**
     * An empty stored string gives an empty list; otherwise the stored JSON is parsed with Gson
     * into a list of history beans.
     */
    fun getHistoryCache() : ArrayList<AiDialHistoryBean> {
        val cacheJsonList = CacheManager.getString(AI_DIAL_HISTORY_KEY)
        if(TextUtils.isEmpty(cacheJsonList)){
            return arrayListOf()
        }
        return Gson().fromJson(cacheJsonList,object : TypeToken<ArrayList<AiDialHistoryBean>>() {}.type)
    }

    /**
     * Removes cached entries whose icon path matches one in list, deleting the gallery copy and
     * the file, then saves the remaining list. Nothing is saved when either list is empty.
     */
    fun removeHistoryCache(list: List<AiDialHistoryBean>) {
        val cacheList = getHistoryCache()
        if (!CollectionUtils.isEmpty(cacheList) && !CollectionUtils.isEmpty(list)) {
            val it = cacheList.iterator()
            val dirPath =
                (Environment.getExternalStorageDirectory().toString() + "/"
                        + Environment.DIRECTORY_PICTURES + "/")
            while (it.hasNext()) {
                val bean = it.next()
                for (item in list) {
                    //删除文件和相册
                    if (bean.icon == item.icon) {
                        if (!TextUtils.isEmpty(dirPath)) {
                            val index = bean.icon.lastIndexOf("/")
                            val fileName: String = bean.icon.substring(index, bean.icon.length)
                            FileUtils.delete(File("$dirPath$fileName.jpg").absolutePath)
                        }
                        FileUtils.delete(bean.icon)
                        // Removing through the iterator avoids modifying the list while the loop
                        // walks it; the break stops at the first match for each cached entry.
                        it.remove()
                        break
                    }
                }
            }
            CacheManager.saveData(AI_DIAL_HISTORY_KEY, cacheList)
        }
    }

    /**
     * On cancel the watch was already told by setCancelAiGc, so only the dialog is asked to close;
     * otherwise the watch gets a failed result and the install dialog closes.
     */
    private fun aiGenerationFail() {

        if (isCancel) {
            LogUtils.i(TAG, "aiGenerationFail cancel")
            EventMgr.getAigcStateEvent().post(DIALOG_ACTIVITY_DESTORY)
            return
        }
        ServiceManager.getDeviceService().sendData(AigcDialOrder.sendCreateResult(0))
        closeInstallLoading()
    }

    private fun showLoading(activity: Activity) {
        LogUtils.i(TAG, " showLoading")
        val bundle = Bundle()
        // type 1 is read by AiGcDialogActivity.
        bundle.putInt("type", 1)
        Navigator.start(
            activity,
            AiGcDialogActivity::class.java,
            bundle
        )
    }

    private fun aiGenerationSuccess(){
        if (isCancel) {
            LogUtils.i(TAG, "aiGenerationSuccess cancel")
            return
        }
        // Skipped after a cancel, so the watch never receives success for a cancelled run.
        ServiceManager.getDeviceService().sendData(AigcDialOrder.sendCreateResult(1))
    }

    private fun showInstallLoading() {
        LogUtils.i(TAG, " showInstallLoading")
        EventMgr.getAigcStateEvent().post(DIALOG_ACTIVITY_INSTALL)
    }

    private fun closeInstallLoading() {
        LogUtils.i(TAG, " showInstallLoading")
        EventMgr.getAigcStateEvent().post(DIALOG_ACTIVITY_INSTALL_DESTORY)
    }

    /**
     * 取消按钮
     */
    fun setCancelAiGc(){
        LogUtils.i(TAG, "setCancelAiGc")
        launchJob?.cancel()
        isCancel = true
        ServiceManager.getDeviceService().sendData(AigcDialOrder.sendCreateResult(0))
        closeInstallLoading()
    }




    /**
     * 获取默认样式，无缓存时返回内置默认样式
     */
    fun getLocationDefault(): AiDialBean {
        val bean = getDefaultStyle()
        if (bean != null) return bean
        val name = BaseApplication.getContext().getString(R.string.ai_dial_plate_default_style)
        return AiDialBean(5, "305", "", name, "", true)
    }

    /**
     * 保存默认样式并通知设备
     */
    fun saveDefaultStyle(aiDialBean: AiDialBean) {
        CacheManager.saveData(AI_DIAL_DEFAULT_KEY, aiDialBean)
        val styleName = AiGcDeviceHelper.getAiGcStyle()
        LogUtils.i(TAG, "saveDefaultStyle styleName: $styleName")
        ServiceManager.getDeviceService().sendData(AigcDialOrder.sendStyleResult(styleName,1))
    }

    /**
     * Applies to the next transfer that builds a thumbnail.
     */
    fun setThumbResolution(width: Int, height: Int) {
        thumbResolution[0] = width
        thumbResolution[1] = height
    }

    /**
     * Null when no default style has been saved, which getLocationDefault handles.
     */
    private fun getDefaultStyle() = CacheManager.getData(AI_DIAL_DEFAULT_KEY, AiDialBean::class.java)

}
