/*
 * Shows a non-cancelable bottom dialog that offers a device update. The update button opens the
 * /devicePage/update route with an isForced flag and then dismisses. checkShow runs once from
 * initViews and decides whether the cancel button is made visible. For forced updates it counts
 * showings per day in CacheManager as a JSON pair. show does nothing when
 * ActivityUtils.assertValidRequest rejects the context.
 */
package com.bravalia.feature.device.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import com.google.gson.Gson
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.entity.other.DeviceUpdataModel
import com.bravalia.common.storage.CacheManager
import com.bravalia.common.utils.DateUtil
import com.bravalia.commonui.dialog.BaseDialog
import com.bravalia.commonui.utils.ActivityUtils
import com.bravalia.commponent.Navigator
import com.bravalia.feature.device.R
import com.bravalia.feature.device.databinding.DialogUpbledeviceBinding
import kotlin.Pair

/**
 * 设备升级弹窗
 */
class DeviceUpdateDialog(
    context: Context,
    val mac:String,
    val model: DeviceUpdataModel,
) : BaseDialog<DialogUpbledeviceBinding>(context, R.style.BaseDialog) {

    private val TAG = "DeviceUpdateDialog"

    private val CACHE_KEY = "DEVICE_UPDATE_SHOW_COUNT" // 缓存key

    override fun initViews() {
        super.initViews()
        setCancelable(false)
        mBinding.btnUpdate.setOnClickListener {
            // The forced flag is read back from the cancel button's visibility rather than from
            // model.forced, so it follows what checkShow decided.
            val isForced = mBinding.btnCancel.visibility == View.GONE
            val bundle = Bundle()
            bundle.putBoolean("isForced", isForced)
            Navigator.start(context, "/devicePage/update", bundle)
            dismiss()
        }
        mBinding.btnCancel.setOnClickListener {
            dismiss()
        }
        if (checkShow()) {
            mBinding.btnCancel.visibility = View.VISIBLE
        }
    }

    override fun onStart() {
        super.onStart()
        val window = window!!
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.bottom_int_out_dialog_style)
        val displayMetrics = DisplayMetrics()
        window.windowManager.defaultDisplay.getMetrics(displayMetrics)
        window.setLayout(displayMetrics.widthPixels, window.attributes.height)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun show() {
        if (!ActivityUtils.assertValidRequest(context)) return
        super.show()
    }

    /**
     * Returns true when cancel should be offered, and any forced value other than 1 returns at
     * once without touching the cache. For forced updates, each call that returns false stores
     * (today's start, count + 1). Starting empty, the first call stores (today, 1) and returns
     * false, the second stores (today, 2) and returns false, and the third sees count 2 and
     * returns true.
     */
    private fun checkShow(): Boolean {
        if (model.forced!=1)
            return true
        val showData = CacheManager.getString(CACHE_KEY)
        LogUtils.i(TAG, "checkShow: $showData")
        val currentDayStart = DateUtil.getDayStartTime()
        var count = 0
        if (!TextUtils.isEmpty(showData)) {
            // Gson reads the Pair's untyped fields as generic numbers, hence the Number casts that
            // follow.
            val spData = Gson().fromJson(showData, Pair::class.java)
            val time = (spData.first as Number).toLong()
            count = (spData.second as Number).toInt()
            if (currentDayStart == time && count >= 2) {
                return true
            }
        }
        val data = Gson().toJson(Pair(currentDayStart, count + 1))
        CacheManager.saveString(CACHE_KEY, data)
        return false
    }

}
