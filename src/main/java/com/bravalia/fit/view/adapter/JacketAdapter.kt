/*
 * Binds device rows for a RecyclerView and picks a device row or a non-headset row by the binding
 * class each holder carries. The device row reads the live connection from the device service and
 * the cached battery level. It then shows one of three states: connected, connecting or
 * disconnected. Taps go to the OnJacketDeviceAdapterCallBack passed to the secondary constructor,
 * so rows built with only the list get no callbacks.
 */
package com.bravalia.fit.view.adapter

import android.content.Context
import android.view.View
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bravalia.common.storage.CacheManager
import com.bravalia.common.temp.model.DeviceKeyInfo
import com.bravalia.common.utils.StringUtils
import com.bravalia.commonui.utils.ImageUtil
import com.bravalia.commonui.viewHolder.BaseMultiAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.device.DeviceState
import com.bravalia.fit.R
import com.bravalia.fit.databinding.AdapterNoneHeadsetBinding
import com.bravalia.fit.databinding.AdapterOtherBinding
import com.bravalia.fit.view.device.home.HomeDeviceItem

class JacketAdapter(mList: MutableList<HomeDeviceItem>) :
    BaseMultiAdapter<HomeDeviceItem>(
        mList
    ) {
    private var mContext: Context? = null
    private var mCallBack: OnJacketDeviceAdapterCallBack? = null

    /**
     * View-type keys registered in init, each paired with one binding inflater.
     */
    companion object {
        private const val ITEM_OTHER = 0
        private const val ITEM_NON = 1
    }

    /**
     * The primary constructor runs first, so init has registered both layouts before the context
     * and callback are stored.
     */
    constructor (context: Context, mList: MutableList<HomeDeviceItem>, callBack: OnJacketDeviceAdapterCallBack) : this(
        mList
    ) {
        this.mContext = context
        this.mCallBack = callBack

    }

    init {
        addViewBinding(ITEM_OTHER) { layoutInflater, parent, attachToParent ->
            AdapterOtherBinding.inflate(
                layoutInflater,
                parent,
                attachToParent
            )
        }

        addViewBinding(ITEM_NON) { layoutInflater, parent, attachToParent ->
            AdapterNoneHeadsetBinding.inflate(
                layoutInflater,
                parent,
                attachToParent
            )
        }
    }


    /**
     * Dispatches on the binding's runtime class, and a binding of any other class is left
     * untouched.
     */
    override fun convert(holder: BaseViewHolder<ViewBinding>, item: HomeDeviceItem) {
        val binding = holder.binding
        if (binding is AdapterOtherBinding) {
            convertAdapterDevice(binding, item)
        } else if (binding is AdapterNoneHeadsetBinding) {
            convertAdapterNoneHeadset(binding, item)
        }
    }

    private fun convertAdapterNoneHeadset(mBinding: AdapterNoneHeadsetBinding, item: HomeDeviceItem) {
        mBinding.root.setOnClickListener { mCallBack?.onClickDevice(item) }

    }

    /**
     * Visibility is set in each branch because recycled views keep whatever the previous item set.
     */
    private fun convertAdapterDevice(mBinding: AdapterOtherBinding, item: HomeDeviceItem) {
        val deviceService = ServiceManager.getDeviceService()
        mBinding.tvDeviceName.setText(item.bleName)
        mBinding.ivDel.setOnClickListener { mCallBack?.removeDevice(item) }
        mBinding.tvConnect.setOnClickListener { mCallBack?.onClickConnect(item) }
        //蓝牙是否连接
        val mac = item.mac
        val connected = deviceService.isConnected(mac)
        ImageUtil.load(mBinding.ivBle, item.imageUrl)

        if (connected) {
            //如果设备链接，则
            val key = DeviceKeyInfo.getBatteryKey(item.mac)
            // Falls back to -1 when no battery value is cached, which is then shown as -1%.
            val battery = CacheManager.getInt(key, -1)
            mBinding.tvLeftBattle.setText("$battery%")
            mBinding.tvDeviceState.setText(StringUtils.getString(R.string.device_yilianjie))
            // Clearing first cancels any connecting GIF that Glide is still loading into this
            // recycled view, so the GIF cannot replace the static icon afterwards.
            Glide.with(context).clear(mBinding.ivBleState)
            mBinding.ivBleState.setImageResource(R.drawable.ic_device_bluetooth_n)
            mBinding.tvConnect.visibility = View.GONE
            mBinding.root.alpha = 1.0f

            mBinding.ivDel.visibility = View.GONE

        } else {

            // Hidden by default here and shown again only in the idle branch below.
            mBinding.tvConnect.visibility = View.GONE
            mBinding.ivDel.visibility = View.VISIBLE
            // The state is read from the service as a whole rather than for this mac, so while it
            // is STATE_CONNECTING every disconnected row shows the connecting animation.
            if (deviceService.deviceState == DeviceState.STATE_CONNECTING) {
                mBinding.tvDeviceState.setText(StringUtils.getString(R.string.tip59))
                val radius = 54
                // The GIF is decoded at 54 by 54 pixels.
                Glide.with(context)
                    .asGif()
                    .override(radius, radius)
                    .load(R.drawable.gif_device_connecting)
                    .into(mBinding.ivBleState)
            } else {
                mBinding.tvDeviceState.setText(StringUtils.getString(R.string.device_yiduankai))
                Glide.with(context).clear(mBinding.ivBleState)
                mBinding.ivBleState.setImageDrawable(null)
                mBinding.tvConnect.visibility = View.VISIBLE
            }

        }


    }


    /**
     * Implemented by the host, and each method receives the row's item. onClickDevice comes only
     * from the non-headset row.
     */
    interface OnJacketDeviceAdapterCallBack {
        fun onClickConnect(item: HomeDeviceItem?)
        fun removeDevice(item: HomeDeviceItem?)
        fun onClickDevice(item: HomeDeviceItem?)
    }
}
