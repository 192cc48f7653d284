/*
 * Lists the four key actions for the left or right earbud of one headset and opens an editor for
 * the chosen one. The tab clicks set isLeft and call switch, which restyles the tabs and rebuilds
 * the list. onResume also rebuilds the list from the cache, so edits made in
 * HeadsetKeyDefineActivity show on return. A tapped item passes its side, type number, current
 * function and mac to the editor.
 */
package com.bravalia.module.bt.headset.activity

import android.os.Bundle
import androidx.core.content.ContextCompat
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.storage.DeviceDao
import com.bravalia.commonui.R
import com.bravalia.commonui.utils.ImageUtil
import com.bravalia.commponent.Navigator
import com.bravalia.commponent.module.device.headset.HeadsetCacheMgr
import com.bravalia.module.bt.headset.adapter.HeadsetKeyAdapter
import com.bravalia.module.bt.headset.bean.HeadsetKeyEntity
import com.bravalia.module.bt.headset.databinding.ActivityHeadsetKeyBinding

class HeadsetKeyActivity : BaseActivity<BaseViewModel, ActivityHeadsetKeyBinding>() {

    private var mac: String = ""
    /**
     * Created once for the activity; refreshView replaces its contents through setList instead of
     * creating a new adapter.
     */
    private val adapter = HeadsetKeyAdapter()
    /**
     * Defaults to true, so the left keys are listed first. The tab styling comes from the layout
     * until a tab is tapped, since switch runs only from the clicks.
     */
    private var isLeft = true

    override fun initData() {
        super.initData()
        mac = intent.getStringExtra("mac") ?: ""
    }

    override fun initViews() {
        mBinding.topBar.setCallBack {
            finish()
        }

        // Looks up the stored device by mac. When none is found, no image is loaded and the flag
        // view keeps its layout content.
        val device = DeviceDao.getDevice(mac)
        device?.let { ImageUtil.load(context, it.url, mBinding.ivKeyFlag) }

        mBinding.tvKeyLeft.setOnClickListener {
            isLeft = true
            switch()
        }

        mBinding.tvKeyRight.setOnClickListener {
            isLeft = false
            switch()
        }


        mBinding.rvKey.setAdapter(adapter)

        // The lambda's adapter parameter shadows the field, and the entity is read from the list
        // the click came from.
        adapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.data.get(position) as HeadsetKeyEntity
            val bundle = Bundle().apply {
                // Uses isLeft at click time, so the editor works on the side currently shown.
                putBoolean("isLeft", isLeft)
                putInt("type", data.type)
                putInt("function", data.function)
                putString("mac", mac)
            }
            Navigator.start(this, HeadsetKeyDefineActivity::class.java, bundle)
        }
    }

    override fun onResume() {
        super.onResume()
        refreshView()
    }

    private fun refreshView() {
        val headsetSetting = HeadsetCacheMgr.getHeadsetSetting(mac)
        // Each of the four values is picked by isLeft. For example, with isLeft false the list is
        // built from rightOneKey, rightDoubleKey, rightThreeKey and rightLongKey.
        val oneKey = if (isLeft) headsetSetting.keySettings.leftOneKey else headsetSetting.keySettings.rightOneKey
        val doubleKey = if (isLeft) headsetSetting.keySettings.leftDoubleKey else headsetSetting.keySettings.rightDoubleKey
        val threeKey = if (isLeft) headsetSetting.keySettings.leftThreeKey else headsetSetting.keySettings.rightThreeKey
        val longKey = if (isLeft) headsetSetting.keySettings.leftLongKey else headsetSetting.keySettings.rightLongKey

        // The type numbers are fixed here, with 1 paired with the one-key value through to 4 with
        // the long-key value. The editor receives this number, not the list position, so position
        // 0 sends type 1.
        adapter.setList(mutableListOf(
            HeadsetKeyEntity(1, oneKey),
            HeadsetKeyEntity(2, doubleKey),
            HeadsetKeyEntity(3, threeKey),
            HeadsetKeyEntity(4, longKey)
        ))
    }

    /**
     * The selected tab gets the shape drawable and the module's white colour, and the other gets a
     * null background and color_333333. For example, with isLeft true the left tab is filled and
     * white and the right tab is plain. refreshView then lists the chosen side's keys.
     */
    private fun switch() {
        val rightSelectBg = if (isLeft) null else ContextCompat.getDrawable(context, R.drawable.shape_ff7300_r25)
        val leftSelectBg = if (isLeft) ContextCompat.getDrawable(context, R.drawable.shape_ff7300_r25) else null
        // R here is com.bravalia.commonui.R, so the module's colours need the fully qualified name.
        val rightSelectColor = if (isLeft) com.bravalia.module.bt.headset.R.color.color_333333 else com.bravalia.module.bt.headset.R.color.white
        val leftSelectColor = if (isLeft) com.bravalia.module.bt.headset.R.color.white else com.bravalia.module.bt.headset.R.color.color_333333

        mBinding.tvKeyLeft.setBackground(leftSelectBg)
        mBinding.tvKeyLeft.setTextColor(ContextCompat.getColor(context, leftSelectColor))

        mBinding.tvKeyRight.setBackground(rightSelectBg)
        mBinding.tvKeyRight.setTextColor(ContextCompat.getColor(context, rightSelectColor))

        refreshView()
    }

}
