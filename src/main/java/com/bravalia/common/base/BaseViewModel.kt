/*
 * ViewModel base that runs requests in viewModelScope and reports to pages through UIChange
 * events. launchGo and launchOnlyResult raise showDialog, run the block on the IO dispatcher, and
 * pass failures as ResponseThrowable to error on the main thread. Both always end with
 * dismissDialog and complete; cancellation skips error but still runs those two.
 */
package com.bravalia.common.base

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravalia.common.SingleLiveEvent
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.IBaseResponse
import com.bravalia.common.temp.Message
import com.bravalia.common.temp.ResponseThrowable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel基类：协程请求封装，加载框/toast/消息经defUI通知页面
 */
open class BaseViewModel : ViewModel(), LifecycleObserver {

    protected val TAG: String = javaClass.simpleName

    /** The form the subclasses call; the JVM name keeps it apart from TAG's getter. */
    @JvmName("tag")
    protected fun getTAG(): String = TAG

    private val uiChange: UIChange by lazy { UIChange() }

    /**
     * The JVM name keeps this getter apart from getDefUI(), which returns the same lazily built
     * instance.
     */
    val defUI: UIChange
        @JvmName("defUIChange") get() = uiChange

    fun getDefUI(): UIChange = uiChange

    /**
     * 主线程协程
     */
    fun launchUI(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch { block() }

    /**
     * IO线程协程
     */
    fun launchIO(block: suspend CoroutineScope.() -> Unit): Job =
        viewModelScope.launch(Dispatchers.IO) { block() }

    /**
     * 不过滤结果的请求：block在IO线程执行，异常转为ResponseThrowable交给error
     */
    fun launchGo(
        block: suspend CoroutineScope.() -> Unit,
        error: suspend CoroutineScope.(ResponseThrowable) -> Unit = {
            defUI.toastEvent.postValue("${it.code}:${it.errMsg}")
        },
        complete: suspend CoroutineScope.() -> Unit = {},
        isShowDialog: Boolean = true
    ): Job {
        // setValue runs right here on the caller's thread, so these launchers must be called from
        // the main thread.
        if (isShowDialog) defUI.showDialog.call()
        return launchUI {
            handleException(
                { withContext(Dispatchers.IO) { block() } },
                { error(it) },
                {
                    // Runs whether or not isShowDialog raised the dialog.
                    defUI.dismissDialog.call()
                    complete()
                }
            )
        }
    }

    /**
     * 过滤请求结果：只有成功的返回把data交给success，失败码与异常交给error
     */
    fun <T> launchOnlyResult(
        block: suspend CoroutineScope.() -> IBaseResponse<T>,
        success: (T) -> Unit,
        error: (ResponseThrowable) -> Unit = {
            defUI.toastEvent.postValue("${it.code}:${it.errMsg}")
        },
        complete: () -> Unit = {},
        isShowDialog: Boolean = true
    ): Job {
        if (isShowDialog) defUI.showDialog.call()
        return launchUI {
            handleException(
                {
                    val response = withContext(Dispatchers.IO) { block() }
                    // A non-success reply is thrown so it leaves through the same catch as
                    // transport errors. success runs on the main thread, and an exception thrown
                    // by success also ends up in error.
                    if (!response.isSuccess) throw ResponseThrowable(response)
                    success(response.data())
                },
                { error(it) },
                {
                    defUI.dismissDialog.call()
                    complete()
                }
            )
        }
    }

    private suspend fun handleException(
        block: suspend CoroutineScope.() -> Unit,
        error: suspend CoroutineScope.(ResponseThrowable) -> Unit,
        complete: suspend CoroutineScope.() -> Unit
    ) {
        // coroutineScope gives the blocks their CoroutineScope receiver.
        kotlinx.coroutines.coroutineScope {
            try {
                block()
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Throwable) {
                LogUtils.e(TAG, "request failed: $e")
                // Any other throwable is wrapped unless it already is a ResponseThrowable, so
                // error always receives that one type.
                error(if (e is ResponseThrowable) e else ResponseThrowable(e))
            } finally {
                complete()
            }
        }
    }

    /**
     * 页面通用事件
     */
    inner class UIChange {
        /**
         * Each event is created on first use. The launchers fire showDialog and dismissDialog
         * through call(), so both carry null.
         */
        val showDialog by lazy { SingleLiveEvent<String>() }
        val dismissDialog by lazy { SingleLiveEvent<Void>() }
        val toastEvent by lazy { SingleLiveEvent<String>() }
        val msgEvent by lazy { SingleLiveEvent<Message>() }
    }
}
