/*
 * Builds the home device list from two row layouts, a headset row and an empty placeholder row,
 * and convert picks one by the binding class the base multi-adapter inflated. A headset row asks
 * the headset service whether its mac is connected, then shows either battery readings or a
 * connecting or disconnected state. Taps are forwarded to the callback given to the secondary
 * constructor; with the primary constructor the callback stays null and clicks do nothing.
 */
package com.bravalia.fit.view.adapter

import android.content.Context
import android.view.View
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bravalia.common.log.LogUtils
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.utils.StringUtils
import com.bravalia.commonui.utils.ImageUtil
import com.bravalia.commonui.viewHolder.BaseMultiAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.device.DeviceState
import com.bravalia.fit.R
import com.bravalia.fit.databinding.AdapterHeadsetBinding
import com.bravalia.fit.databinding.AdapterNoneHeadsetBinding
import com.bravalia.fit.view.device.home.HomeDeviceItem

class HeadsetAdapter(mList: MutableList<HomeDeviceItem>) : BaseMultiAdapter<HomeDeviceItem>(mList) {

    private var mContext: Context? = null

    private var mCallBack: OnHeadSetDeviceAdapterCallBack? = null


    constructor(context: Context, mList: MutableList<HomeDeviceItem>, callBack: OnHeadSetDeviceAdapterCallBack) : this(mList) {
        mContext = context
        mCallBack = callBack
    }

    init {
        // view type 2: headset item, view type 1: empty item
        addViewBinding(2, AdapterHeadsetBinding::inflate)
        addViewBinding(1, AdapterNoneHeadsetBinding::inflate)
    }

    override fun convert(holder: BaseViewHolder<ViewBinding>, item: HomeDeviceItem) {
        // A binding of any other class is left unbound.
        when (val binding = holder.binding) {
            is AdapterHeadsetBinding -> convertAdapterHeadset(binding, item)
            is AdapterNoneHeadsetBinding -> convertAdapterNoneHeadset(binding, item)
        }
    }

    private fun convertAdapterNoneHeadset(mBinding: AdapterNoneHeadsetBinding, item: HomeDeviceItem) {

        mBinding.root.setOnClickListener {
            mCallBack?.onClickDevice(item)
        }
    }

    private fun convertAdapterHeadset(mBinding: AdapterHeadsetBinding, item: HomeDeviceItem) {

        mBinding.tvDeviceName.text = item.bleName
        val mBleAddress = item.mac

        LogUtils.i("ContainerFragment", "mac: ${mBleAddress}")
        LogUtils.i(
            "ContainerFragment",
            "--> convertAdapterHeadset: ${ServiceManager.getHeadsetService().isConnected(mBleAddress)}"
        )

        // Listeners are reassigned on every bind so they capture the item now shown in this
        // recycled row.
        mBinding.tvConnect.setOnClickListener {
            mCallBack?.onClickConnect(item)
        }

        mBinding.ivDel.setOnClickListener {
            mCallBack?.removeDevice(item)
        }


        ImageUtil.load(mBinding.ivBle, item.imageUrl)

        // The connected branch hides both the connect button and the delete icon.
        if (ServiceManager.getHeadsetService().isConnected(mBleAddress)) {
            val device = DeviceDao.getDevice(mBleAddress)
            // If the stored device reports support for 209, a single battery label replaces the
            // left and right ones; a mac with no stored device falls back to the left and right
            // pair.
            if (null != device && DeviceDao.isSupport(device, 209)) {
                mBinding.tvLeftBattle.visibility = View.GONE
                mBinding.tvRightBattle.visibility = View.GONE
                mBinding.tvOtherBattle.visibility = View.VISIBLE
            } else {
                mBinding.tvLeftBattle.visibility = View.VISIBLE
                mBinding.tvRightBattle.visibility = View.VISIBLE
                mBinding.tvOtherBattle.visibility = View.GONE
            }

            // The pair's first value feeds the left label and its second feeds both the right and
            // the single label, and all three are filled whichever ones are visible.
            val battery = ServiceManager.getHeadsetService().getBattery(mBleAddress!!)
            mBinding.tvLeftBattle.text = "${context.getString(R.string.hs_left)}:${battery.first.toInt()}%"
            mBinding.tvRightBattle.text = "${context.getString(R.string.hs_right)}:${battery.second.toInt()}%"
            mBinding.tvOtherBattle.text = "${context.getString(R.string.hs_battery)}:${battery.second.toInt()}%"

            mBinding.tvDeviceState.text = StringUtils.getString(R.string.device_yilianjie)
            mBinding.ivBleState.setImageResource(R.drawable.ic_device_bluetooth_n)

            mBinding.tvConnect.visibility = View.GONE
            mBinding.root.alpha = 1f
            mBinding.ivDel.visibility = View.GONE
        } else {
            // The connect button is hidden first, and only the idle branch below shows it again,
            // so it never appears while a connection is in progress.
            mBinding.tvConnect.visibility = View.GONE
            mBinding.ivDel.visibility = View.VISIBLE
            // This state comes from the device service as a whole, not from this item's mac, so
            // while it reports connecting, every disconnected row shows the connecting text and
            // animation.
            if (ServiceManager.getDeviceService().getDeviceState() == DeviceState.STATE_CONNECTING) {
                mBinding.tvDeviceState.text = StringUtils.getString(R.string.tip59)
                Glide.with(mBinding.ivBleState)
                        .asGif()
                        .override(54, 54)
                        .load(R.drawable.gif_device_connecting)
                        .into(mBinding.ivBleState)
            } else {
                mBinding.tvDeviceState.text = StringUtils.getString(R.string.device_yiduankai)
                // Clearing the Glide request stops a GIF load started by an earlier bind of this
                // recycled view before the icon is emptied.
                Glide.with(mBinding.ivBleState).clear(mBinding.ivBleState)
                mBinding.ivBleState.setImageDrawable(null)
                mBinding.tvConnect.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Every call from this adapter passes the non-null item of the bound row, though the
     * parameters allow null.
     */
    interface OnHeadSetDeviceAdapterCallBack {
        fun onClickConnect(item: HomeDeviceItem?)
        fun onClickDevice(item: HomeDeviceItem?)
        fun removeDevice(item: HomeDeviceItem?)
    }

}
