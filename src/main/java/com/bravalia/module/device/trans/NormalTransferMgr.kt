/*
 * Keeps at most one NormalMTransfer running and routes device events to it. startPush registers a
 * listener for album dial transfer events and forwards each event's integer data to handlerAnswer.
 * The wrapped callback passes every code to the caller; on code 3 it unregisters the listener and
 * drops the transfer.
 */
package com.bravalia.module.device.trans

import com.bravalia.common.base.BaseCallback
import com.bravalia.common.log.LogUtils
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.device.EventType
import com.bravalia.commponent.module.device.OnEventListener
import com.bravalia.commponent.module.device.work.CustomDialBean

object NormalTransferMgr {

    private const val TAG = "NormalTransferMgr"

    private var multipleTransfer: NormalMTransfer? = null

    fun startPush(bean: CustomDialBean, callback: BaseCallback<Int>) {
        // A start while one is installing is ignored, and the caller's callback gets nothing.
        if (installing()) {
            LogUtils.i(TAG, "aigc表盘传输开始");
            return
        }

        ServiceManager.getDeviceService().registerListener(mListener, EventType.TYPE_DEVICE_ALBUM_DIAL_TRANSFER)
        multipleTransfer = NormalMTransfer()

        multipleTransfer?.startPush(bean, object : BaseCallback<Int>() {
            override fun callback(code: Int, t: Int) {
                callback.callback(code, t)
                if (code == 3) {
                    clear();
                    multipleTransfer = null
                }
            }
        })
    }

    fun installing(): Boolean {
        // False once the transfer's clear has run, even before code 3 drops the instance.
        return multipleTransfer != null && multipleTransfer!!.installing
    }


    private val mListener: OnEventListener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type === EventType.TYPE_DEVICE_ALBUM_DIAL_TRANSFER) {
                // data is cast to Int and used as the next package index.
                multipleTransfer?.handlerAnswer(data as Int)
            }
        }
    }

    private fun clear() {
        ServiceManager.getDeviceService().unregisterListener(mListener)
    }

}
