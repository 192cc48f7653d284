/*
 * Shows the AI watch-face screen, with a horizontal list of past generated images and a list of
 * styles to pick from. loadData first shows the saved default style as a single placeholder, then
 * asks the view model for the server list, which the styleData observer swaps in with the saved
 * default marked. Tapping a history image crops it with uCrop to the connected device's aspect
 * ratio and, once the crop result returns, opens an album dial screen with the cropped file. The
 * device-state listener registered in initViews is removed in onDestroy, and any state other than
 * connected sends the user to the main route.
 */
package com.bravalia.feature.device.aigc

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.Utils
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.log.LogUtils
import com.bravalia.common.net.entity.aigc.AiDialBean
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.storage.DeviceInfoDao
import com.bravalia.commonui.MyTitleBar
import com.bravalia.commonui.dialog.BaseCommonDialog
import com.bravalia.commonui.utils.UIHelper
import com.bravalia.commonui.viewHolder.SpaceItemDecoration
import com.bravalia.commponent.Navigator
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.device.DeviceState
import com.bravalia.commponent.module.device.EventType
import com.bravalia.commponent.module.device.OnEventListener
import com.bravalia.feature.device.R
import com.bravalia.feature.device.aigc.utils.AiGcManager
import com.bravalia.feature.device.databinding.ActivityAiDialPlateBinding
import com.bravalia.feature.device.dial.album.AlbumDialActivity
import com.bravalia.feature.device.dial.album.AlbumDialNewActivity
import com.yalantis.ucrop.UCrop
import java.io.File

/**
 * 智能AI表盘主页
 */
class AiDialPlateActivity : BaseActivity<AiDialPlateViewModel, ActivityAiDialPlateBinding>() {
    /**
     * Kept so a repeat menu tap can dismiss the open description dialog before a new one is built.
     */
    private var mAiDesDialog: BaseCommonDialog? = null
    /**
     * Index of the selected item in styleAdapter's data, or -1 when none of the loaded styles
     * matches the saved default; selectStyle uses it to clear the old selection.
     */
    private var styleDefaultPosition: Int = 0
    private val historyAdapter: AiDialHistoryAdapter = AiDialHistoryAdapter()
    private val styleAdapter: AiDialAdapter = AiDialAdapter()

    override fun initViews() {
        super.initViews()
        setStatusBarColor(false)
        // Paired with unregisterListener in onDestroy, so mCallback only gets events while this
        // activity exists.
        ServiceManager.getDeviceService().registerListener(mCallback, EventType.TYPE_DEVICE_STATE)
        val windowWidth = UIHelper.getWindowWidth(this)
        // Two columns share what is left after a fifth of the width and 24dp are taken off; with a
        // 1080px window and dp2px(24f) returning 72, that is (1080 - 207.7 - 72) / 2 = 400.15, so
        // each item gets 400px.
        val width = (windowWidth - windowWidth / 5.2f - UIHelper.dp2px(24f)) / 2
        styleAdapter.setWidth(width.toInt())
        mBinding.aiTitleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickMenu() {
                LogUtils.i(TAG, "onClickMenu")
                desDialog()
            }

            override fun onClickBack() {
                finish()
            }
        })
        mBinding.aiHistoryRv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mBinding.aiHistoryRv.addItemDecoration(SpaceItemDecoration(0, UIHelper.dp2px(6f)))
        mBinding.aiHistoryRv.adapter = historyAdapter
        mBinding.aiStyleRv.addItemDecoration(SpaceItemDecoration(0, UIHelper.dp2px(6f)))
        mBinding.aiStyleRv.adapter = styleAdapter
        // Each history item holds an image path in icon, which goes straight to the cropper.
        historyAdapter.setOnItemClickListener { adapter, view, position ->
            val aiDialHistoryBean = adapter.data[position] as AiDialHistoryBean
            LogUtils.i(TAG, "click :$aiDialHistoryBean")
            startCrop(aiDialHistoryBean.icon)
        }
        styleAdapter.setOnItemClickListener { adapter, view, position -> selectStyle(position) }
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.styleData.observe(this) {
            LogUtils.i(TAG, "it: $it")
            // A failed request posts null, which is ignored here, so the placeholder or the last
            // list stays shown.
            if (it != null) {
                updateData(it, false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Run on every resume rather than once, so images added to the history cache while away
        // show up on return.
        loadHistory()
    }

    override fun loadData() {
        super.loadData()
        // Shows the saved default as the only item, with isDefault true, until the style request
        // answers.
        updateData(arrayListOf(AiGcManager.getLocationDefault()), true)
        mViewModel.getAiGcStyle()
    }

    /**
     * With isDefault false, the item whose id matches the saved default style is marked selected
     * and its index remembered. If none matches, styleDefaultPosition is set to -1.
     */
    private fun updateData(data: List<AiDialBean>, isDefault: Boolean) {
        styleAdapter.isDefault = isDefault
        if (!isDefault) {
            styleDefaultPosition = -1
            for (i in data.indices) {
                val aiDialBean = data[i]
                if (aiDialBean.id == AiGcManager.getLocationDefault().id) {
                    styleDefaultPosition = i
                    aiDialBean.isSelect = true
                    break
                }
            }
        }
        // The adapter takes this list as its data, so the isSelect flag set above is what it
        // shows.
        styleAdapter.setNewInstance(data as MutableList<AiDialBean>)
    }

    private fun selectStyle(position: Int) {
        // Before the server list arrives the field is still 0, so tapping the single placeholder
        // item returns here and nothing is saved.
        if (styleDefaultPosition == position) {
            return
        }
        // Skipped at -1, when no loaded item was selected, so there is nothing to clear.
        if (styleDefaultPosition >= 0) {
            val beforeItem = styleAdapter.data[styleDefaultPosition]
            beforeItem.isSelect = false
            styleAdapter.notifyItemChanged(styleDefaultPosition)
        }
        styleDefaultPosition = position
        val currentItem = styleAdapter.data[position]
        currentItem.isSelect = true
        styleAdapter.notifyItemChanged(position)
        // Hands the chosen item to AiGcManager, whose getLocationDefault id is what updateData
        // matches on the next load.
        AiGcManager.saveDefaultStyle(styleAdapter.data[position])
    }

    private fun desDialog() {
        val dialogBuilder = BaseCommonDialog.Builder(context)
        if (mAiDesDialog != null) {
            mAiDesDialog!!.dismiss()
            mAiDesDialog = null
        }
        mAiDesDialog = dialogBuilder
            .addContentViewRoot(R.layout.dialog_ai_dial_des)
            .setGravity(Gravity.BOTTOM)
            .setCancelTouchOut(false)
            .setTitle(context.getString(R.string.ai_dial_plate), getColor(R.color.white))
            .setGifBg(R.drawable.ai_generate_bg)
            .setBottomLayoutVisible(View.GONE)
            .addViewOnclick(R.id.dialog_know_btn) {
                mAiDesDialog?.dismiss()
            }
            .builder()
        mAiDesDialog?.show()
    }

    private fun startCrop(path: String) {
        val mac = ServiceManager.getDeviceService().currentDeviceMac
        // The crop shape comes from this device's stored info, so with no current device nothing
        // is cropped.
        if (TextUtils.isEmpty(mac)) {
            LogUtils.i(TAG, "startCrop  not connect")
            return
        }
        val model = DeviceInfoDao.getDeviceInfoModel(mac)
        // resolution is read as width at index 0 and height at index 1.
        val wh = model.resolution
        val screenType = model.screenType
        val oldFile = File(path)
        // The crop output goes to the app's internal cache under the source file's name.
        val newFile = File(PathUtils.getInternalAppCachePath(), oldFile.name)
        val uCrop = UCrop.of(Uri.fromFile(oldFile), Uri.fromFile(newFile))
        // A screenType of 0 turns on the circular dimmed layer; any other value keeps it
        // rectangular.
        uCrop.withOptions(buildOptions(wh[0], wh[1], screenType == 0))
        // The cropped image comes back through onActivityResult with UCrop.REQUEST_CROP.
        uCrop.start(this)
        LogUtils.i(TAG, "crop start")
    }

    private fun buildOptions(width: Int, height: Int, isRound: Boolean): UCrop.Options {
        val options = UCrop.Options()
        options.setCircleDimmedLayer(isRound)
        options.setHideBottomControls(true)
        options.setShowCropFrame(false)
        options.setShowCropGrid(false)
        options.isDarkStatusBarBlack(true)
        // The aspect ratio follows the device resolution, so for example 466 by 466 gives a square
        // crop.
        options.withAspectRatio(width, height)
        options.setStatusBarColor(
            ContextCompat.getColor(
                Utils.getApp(),
                R.color.ps_color_white
            )
        )
        return options
    }

    private fun startCustom(path: String) {
        // Uses the connecting mac, not currentDeviceMac as startCrop does; if it is empty the
        // cropped image is dropped without a message.
        val mac = ServiceManager.getDeviceService().getConnectingMac()
        if (TextUtils.isEmpty(mac)) {
            return
        }
        val bundle = Bundle()
        bundle.putString("mac", mac)
        bundle.putString("imgPath", path)
        bundle.putString("title", getString(R.string.ai_dial_plate))
        // DeviceDao.isSupport flags set the isNewClassify extra and choose which album screen
        // opens.
        bundle.putBoolean("isNewClassify", DeviceDao.isSupport(172))
        if (DeviceDao.isSupport(136)) {
            Navigator.start(context, AlbumDialNewActivity::class.java, bundle)
        } else {
            Navigator.start(context, AlbumDialActivity::class.java, bundle)
        }
    }

    private fun loadHistory() {
        val aiDialHistoryBeans = AiGcManager.getHistoryCache()
        // A null or empty cache hides the list and shows the empty-state view.
        if (CollectionUtils.isEmpty(aiDialHistoryBeans)) {
            mBinding.aiHistoryRv.visibility = View.GONE
            mBinding.aiHistoryNotEmpty.visibility = View.VISIBLE
        } else {
            mBinding.aiHistoryRv.visibility = View.VISIBLE
            mBinding.aiHistoryNotEmpty.visibility = View.GONE
            historyAdapter.setNewInstance(aiDialHistoryBeans)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled crops and results for other request codes are ignored.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            val resultUri = UCrop.getOutput(data!!)
            LogUtils.i(TAG, "crop success")
            // Turns the output Uri back into a file path for the album screen.
            val path = UriUtils.uri2File(resultUri).path
            startCustom(path)
        }
    }

    private val mCallback: OnEventListener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type === EventType.TYPE_DEVICE_STATE) {
                // The activity is not finished here; the main route is only started on top.
                if (code != DeviceState.STATE_CONNECTED) {
                    Navigator.start(context, "/appPage/main")
                }
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        ServiceManager.getDeviceService().unregisterListener(mCallback)
    }
}
