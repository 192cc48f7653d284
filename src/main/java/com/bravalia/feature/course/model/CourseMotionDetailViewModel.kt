/*
 * Downloads the videos of a course's actions into the train video cache and reports each one's
 * progress, completion or failure through downloadResultData. startDownLoad fetches the chosen
 * item alone first; once it completes or fails, downLoadAll queues every other item together. Both
 * paths tag a task with its list index and route callbacks through the same onProgress,
 * onCompleted and onError, which hand their results to the main thread.
 */
package com.bravalia.feature.course.model

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.network.entity.course.CourseDetailBean
import com.bravalia.common.network.entity.course.DownloadFileResult
import com.bravalia.common.utils.AppPath
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadQueueSet
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.liulishuo.filedownloader.FileDownloader

class CourseMotionDetailViewModel : BaseViewModel() {
    /**
     * Each event builds and posts its own instance, so observers may keep what arrives.
     */
    val downloadResultData = MutableLiveData<DownloadFileResult>()
    /**
     * Listener callbacks are relayed through this handler so LiveData.setValue runs on the main
     * thread, in the order they were posted.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Throws IndexOutOfBoundsException if pos is outside list. The true flag makes the path a
     * directory, and the tag pos comes back as taskId in every result.
     */
    fun startDownLoad(pos: Int, list: List<CourseDetailBean.CourseActionVoBean>) {
        FileDownloader.getImpl()
                .create(list[pos].video)
                .setPath(AppPath.getTrainVideoCache(), true)
                .setTag(pos)
                .setListener(object : FileDownloadSampleListener() {
                    override fun completed(task: BaseDownloadTask?) {
                        onCompleted(task)
                        // The same call follows an error too, so the rest of the list downloads
                        // whether or not the first item succeeded.
                        downLoadAll(pos, list)
                    }

                    override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                        onProgress(task, soFarBytes, totalBytes)
                    }

                    override fun error(task: BaseDownloadTask?, e: Throwable?) {
                        onError(task, e)
                        downLoadAll(pos, list)
                    }
                })
                .start()
    }

    private fun onProgress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
        val downloadFileResult = DownloadFileResult()
        // A null task gives a null taskId; the states set here are 1 for progress, 3 for error and
        // 2 for completion.
        downloadFileResult.taskId = task?.tag as Int?
        downloadFileResult.state = 1
        // For 512 of 2048 bytes this gives 25; a totalBytes of 0 yields Infinity or NaN, which
        // toInt turns into Int.MAX_VALUE or 0.
        downloadFileResult.progress = ((soFarBytes * 1.0 / totalBytes) * 100).toInt()
        mainHandler.post { downloadResultData.value = downloadFileResult }
    }

    private fun onError(task: BaseDownloadTask?, e: Throwable?) {
        val downloadFileResult = DownloadFileResult()
        downloadFileResult.taskId = task?.tag as Int?
        downloadFileResult.state = 3
        downloadFileResult.errMsg = e?.localizedMessage
        mainHandler.post { downloadResultData.value = downloadFileResult }
    }

    private fun onCompleted(task: BaseDownloadTask?) {
        val downloadFileResult = DownloadFileResult()
        downloadFileResult.taskId = task?.tag as Int?
        downloadFileResult.state = 2
        mainHandler.post { downloadResultData.value = downloadFileResult }
    }

    private fun downLoadAll(pos: Int, list: List<CourseDetailBean.CourseActionVoBean>) {
        val queueSet = FileDownloadQueueSet(object : FileDownloadSampleListener() {
            override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                onProgress(task, soFarBytes, totalBytes)
            }

            override fun error(task: BaseDownloadTask?, e: Throwable?) {
                onError(task, e)
            }

            override fun completed(task: BaseDownloadTask?) {
                onCompleted(task)
            }
        })

        val tasks = mutableListOf<BaseDownloadTask>()
        list.forEachIndexed { index, courseActionVoBean ->
            //跳过 startDownLoad 已单独处理的这一个
            if (index == pos) return@forEachIndexed
            // The minimum callback interval grows by 10 ms per index, so index 4 reports at most
            // every 540 ms, staggering the updates.
            tasks.add(FileDownloader.getImpl()
                    .create(courseActionVoBean.video)
                    .setCallbackProgressMinInterval(500 + index * 10)
                    .setTag(index))
        }

        // Each queued task is retried once, and downloadTogether runs them in parallel rather than
        // one after another.
        queueSet.setAutoRetryTimes(1)
        queueSet.downloadTogether(tasks)
        queueSet.setDirectory(AppPath.getTrainVideoCache())
        queueSet.start()
    }

    fun stopDownLoad() {
        // pauseAll pauses every task held by FileDownloader, not only the ones started here.
        FileDownloader.getImpl().pauseAll()
    }
}
