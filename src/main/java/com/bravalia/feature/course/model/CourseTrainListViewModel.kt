/*
 * Shows a course's training actions, loading a locally cached copy first and then the network
 * result, which is annotated with same-name video counts and saved back to the cache. It also
 * sends a like request, adds up video sizes, and downloads the action videos one after another
 * with FileDownloader. Download events reach observers through downloadResultData, and
 * isFinishDownload checks the status of the last video. startDownLoad replaces downloadListener,
 * and every callback ignores tasks whose listener is not the current one, so events from an
 * earlier queue are dropped.
 */
package com.bravalia.feature.course.model

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.BasicRequest
import com.bravalia.common.network.entity.course.CourseDetailBean
import com.bravalia.common.network.entity.course.DownloadFileResult
import com.bravalia.common.utils.AppPath
import com.bravalia.common.utils.SerializableUtil
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloadQueueSet
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.model.FileDownloadStatus
import java.math.BigDecimal

class CourseTrainListViewModel : BaseViewModel() {

    val courseDetailsData = MutableLiveData<CourseDetailBean>()

    private var fileName = "cache_train_list_"

    val praiseResult = MutableLiveData<Boolean?>()

    val downloadResultData = MutableLiveData<DownloadFileResult>()
    /**
     * 获取课程信息
     */
    fun getCourseDetails(courseId: Int) {
        // The cache key is per course; for example, course 7 reads and writes
        // "cache_train_list_7".
        fileName = "cache_train_list_" + courseId
        launchOnlyResult({

            val localCache =
                SerializableUtil.readSerializable(Utils.getApp(), fileName) as CourseDetailBean?
            localCache?.run {
                // The cached copy is shown before the request finishes, and postValue is used
                // because it works from any thread.
                courseDetailsData.postValue(this)
            }

            return@launchOnlyResult RetrofitManager.getInstance().apiWakeTrain.getCourseDetails(courseId)

        }, {
            // Counts are filled in before saving, so the cached copy already carries videoNum when
            // it is read back later.
            this.wrapData(it.courseActionVOList)
            SerializableUtil.saveSerializable(Utils.getApp(), it, fileName)
            // The fresh result replaces the cached value that was posted earlier.
            this.courseDetailsData.value = it
        })
    }

    /**
     * 统计与每个动作同名且同名标记相同的视频数量
     */
    private fun wrapData(list: List<CourseDetailBean.CourseActionVoBean>) {

        // Each item is compared with every item in the list, itself included. For example,
        // A(true), A(true), B(false) gives 2, 2 and 1. An item whose isSameName is null matches
        // nothing, so its videoNum becomes 0.
        for (item in list) {

            val videoNumFilter = list.filter {
                if (item.isSameName == null || it.isSameName == null) {
                    false
                } else {
                    it.name == item.name && it.isSameName == item.isSameName
                }
            }
            item.videoNum = videoNumFilter.size
        }

    }

    fun praise(courseId: Int, like: Boolean) {
        launchOnlyResult({
            // A like sends 0 and an unlike sends 1.
            RetrofitManager.getInstance().apiWakeTrain.like(BasicRequest.LikeBean(courseId, if (like) 0 else 1, 0))

        }, {

            praiseResult.value = it

        })

    }

    /**
     * 获取所有视频的大小总和
     */
    fun getAllVideoSize(): Int {

        // Returns 0 when no course data or no action list has loaded yet.
        var allSize = 0
        courseDetailsData.value?.run {
            this.courseActionVOList?.let { list ->
                for (item in list) {
                    allSize += item.videoSize
                }
            }
        }

        return allSize
    }

    /**
     *  开始下载
     */
    fun startDownLoad(list: List<CourseDetailBean.CourseActionVoBean>?) {

        // Null or empty input starts nothing and leaves the previous listener in place.
        if (list.isNullOrEmpty()) return
        // Resets the running total of finished bytes that progress reports build on.
        totalFileSize = 0
        // Storing the new listener makes callbacks from any earlier queue fail the listener check.
        downloadListener = createLis(list)

        val downloadTasks: MutableList<BaseDownloadTask> = ArrayList()
        val downloadTaskSet = FileDownloadQueueSet(downloadListener)

        for ((index, item) in list.withIndex()) {
            // The tag is the list index; the listener reports it as taskId and uses it to spot the
            // last file.
            val downloadTaskEach: BaseDownloadTask = FileDownloader.getImpl().create(item.video).setTag(index)
            downloadTasks.add(downloadTaskEach)
        }

        // Each task gets one automatic retry before error is reported.
        downloadTaskSet.setAutoRetryTimes(1)
        //Download in sequence, after completing one download an item
        //pending to download the next item automatically
        downloadTaskSet.downloadSequentially(downloadTasks)
        downloadTaskSet.setDirectory(AppPath.getTrainVideoCache())
        //Starts to download all items 开始执行队列中的所有任务
        downloadTaskSet.start()

    }

    private var downloadListener: FileDownloadListener? = null

    /**
     * Holds the bytes of files already completed in this run, so progress counts up across the
     * whole queue.
     */
    private var totalFileSize: Long = 0  //总大小

    private fun createLis(list: List<CourseDetailBean.CourseActionVoBean>): FileDownloadListener {
        // One result object is changed and posted again for every event. Because postValue keeps
        // only the latest value until the main thread runs, observers may miss intermediate
        // states.
        val downloadFileResult = DownloadFileResult()
        return object : FileDownloadListener() {
            override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                // Ignores tasks that belong to a replaced queue.
                if (task.listener != downloadListener) {
                    return
                }

            }

            override fun connected(
                task: BaseDownloadTask,
                etag: String,
                isContinue: Boolean,
                soFarBytes: Int,
                totalBytes: Int
            ) {
                if (task.listener != downloadListener) {
                    return
                }
                // State 0 marks a connection to the current file.
                downloadFileResult.taskId = task.tag as Int?
                downloadFileResult.state = 0
                downloadResultData.postValue(downloadFileResult)
            }

            override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                if (task.listener != downloadListener) {
                    return
                }
                LogUtils.i(TAG, "task tag=${task.tag} progress  currentOffset:$soFarBytes  totalLength:$totalBytes")

                downloadFileResult.taskId = task.tag as Int?
                downloadFileResult.state = 1
                // For example, a finished 1000-byte file plus 300 bytes of the current one reports
                // 1300.
                downloadFileResult.progress = totalFileSize.toInt() + soFarBytes
                downloadResultData.postValue(downloadFileResult)

            }

            override fun blockComplete(task: BaseDownloadTask) {
                if (task.listener != downloadListener) {
                    return
                }
            }

            override fun retry(task: BaseDownloadTask, ex: Throwable, retryingTimes: Int, soFarBytes: Int) {
                // Logs before the listener check, so retries from old queues are logged too.
                super.retry(task, ex, retryingTimes, soFarBytes)
                LogUtils.e(TAG, "task tag=${task.tag} retry:${task.tag}")
                if (task.listener != downloadListener) {
                    return
                }
            }

            override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                Log.e(TAG, "task tag=${task.tag} paused:${task.tag}")
                if (task.listener != downloadListener) {
                    return
                }

                // State 4 marks a pause, which is what stopDownload triggers.
                downloadFileResult.taskId = task.tag as Int?
                downloadFileResult.state = 4
                downloadResultData.postValue(downloadFileResult)
            }

            override fun error(task: BaseDownloadTask, e: Throwable) {
                if (task.listener != downloadListener) {
                    return
                }
                LogUtils.e(TAG, "task tag=${task.tag} error:  errMsg" + e.localizedMessage)

                // State 3 carries the error message for the failed task.
                downloadFileResult.taskId = task.tag as Int?
                downloadFileResult.state = 3
                downloadFileResult.errMsg = e.localizedMessage
                downloadResultData.postValue(downloadFileResult)
            }

            override fun warn(task: BaseDownloadTask) {
                if (task.listener != downloadListener) {
                    return
                }
                LogUtils.i(TAG, "task tag=${task.tag} warn:  errorCause" + task.errorCause?.message)
            }

            override fun completed(task: BaseDownloadTask) {
                if (task.listener != downloadListener) {
                    return
                }
                LogUtils.i(TAG, "task:${task.tag}" + " status:" + task.status)
                val largeFileTotalBytes = task.largeFileTotalBytes
                // Adds this file's full size to the offset used by the next file's progress.
                totalFileSize += largeFileTotalBytes
                // Only the last index posts completion (state 5) and clears the total for the next
                // run.
                if (task.tag == list.size - 1) {
                    downloadFileResult.state = 5
                    downloadResultData.postValue(downloadFileResult)
                    totalFileSize = 0
                }

            }
        }
    }

    fun stopDownload() {
        // Pauses every task bound to the current listener.
        FileDownloader.getImpl().pause(downloadListener)
    }

    /**
     * Goes through decimal strings so the quotient is rounded exactly, half up. For example,
     * divide(2, 3, 2) gives 0.67. A zero divisor makes BigDecimal throw ArithmeticException.
     */
    fun divide(valueOne: Int, valueTwo: Int, scale: Int): Double {
        require(scale >= 0) { "The scale must be a positive integer or zero" }
        val b1 = BigDecimal(valueOne.toDouble().toString())
        val b2 = BigDecimal(valueTwo.toDouble().toString())
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).toDouble()
    }

    /**
     * 判断是否已经下载
     */
    fun isFinishDownload(): Boolean {
        // Only the last action's video is checked, at the cache directory plus its file name,
        // because the queue downloads in order and finishes with that file.
        courseDetailsData.value?.run {
            val lastIndex = this.courseActionVOList.size
            val url = this.courseActionVOList[lastIndex - 1].video
            val status =
                FileDownloader.getImpl().getStatus(url, AppPath.getTrainVideoCache() + FileUtils.getFileName(url))

            when (status) {
                FileDownloadStatus.completed -> {
                    //已经下载
                    return true
                }

            }
        }

        return false
    }

}
