/*
 * Hosts the jacket home screen, a grid of feature tiles that each open a translation-related
 * screen. All tiles except the comm tile go through checkConnect first. checkConnect shows one
 * shared tip dialog and refuses navigation unless Bluetooth is on, a device is connected and the
 * cached lastHomeType equals 4. Locales whose language code lacks "zh" get alternate title images.
 */
package com.bravalia.module.jacket

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bravalia.common.EventMgr
import com.bravalia.common.base.BaseFragment
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.storage.CacheManager
import com.bravalia.common.utils.BleUtils
import com.bravalia.common.utils.SystemUtils
import com.bravalia.commonui.dialog.SoundConnectTipDialog
import com.bravalia.commponent.Navigator
import com.bravalia.commponent.ServiceManager
import com.bravalia.module.jacket.comm.SelectCommActivity
import com.bravalia.module.jacket.databinding.FragmentJacketHomeBinding
import com.bravalia.module.jacket.face.FaceTransActivity
import com.bravalia.module.jacket.ocr.PhotoHomeActivity
import com.bravalia.module.jacket.oneTrans.OneTransActivity

class JacketHomeFragment : BaseFragment<BaseViewModel, FragmentJacketHomeBinding>() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The root view's layout params are replaced so that it fills its container in both
        // directions; any params from inflation are discarded.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        view?.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return view
    }

    /**
     * Created lazily on the first failed check and then reused, so the isShowing guards below stop
     * a second copy of the tip from stacking on screen.
     */
    private val mConnectTipDialog: SoundConnectTipDialog by lazy {
        SoundConnectTipDialog(mContext)
    }


    override fun initViews() {
        super.initViews()
        val language = SystemUtils.getLanguage().language
        // For example, "zh" keeps the default title images, while "en" swaps both images for the
        // alternate drawables.
        if (!language.contains("zh")) {
            mBinding.ivOneKeyTranslateTitle.setImageResource(R.drawable.ic_one_translation_hw)
            mBinding.ivSiTitle.setImageResource(R.drawable.ic_si_hw)
        }
        mBinding.clOneKeyTranslate.setOnClickListener {
            if (checkConnect())
                Navigator.start(mContext, OneTransActivity::class.java)
        }
        mBinding.clSi.setOnClickListener {
            if (checkConnect())
                Navigator.start(mContext, "/jacket/simInter")
        }
        mBinding.clMeeting.setOnClickListener {
            if (checkConnect())
                Navigator.start(mContext, "/jacket/meeting")
        }
        mBinding.clOcr.setOnClickListener {
            if (checkConnect())
                Navigator.start(mContext, PhotoHomeActivity::class.java)
        }
        mBinding.clP2p.setOnClickListener {
            if (checkConnect())
                Navigator.start(mContext, FaceTransActivity::class.java)
        }
        // The comm tile is not gated, so it opens even with Bluetooth off or no device connected.
        mBinding.clComm.setOnClickListener {
            Navigator.start(mContext, SelectCommActivity::class.java)
        }
    }

    private fun checkConnect(): Boolean {
        // Bluetooth is checked first, so with the adapter off the Bluetooth tip wins even if a
        // connected device is still recorded.
        if (!BleUtils.isBlueEnable()) {
            if (!mConnectTipDialog.isShowing) {
                mConnectTipDialog.setTip(getString(R.string.tip25))
                mConnectTipDialog.show()
            }
            return false
        }
        // A missing lastHomeType key reads as 0 and fails this check, as does any stored value
        // other than 4.
        return if (ServiceManager.deviceService.connectedDevice != null &&
            4 == CacheManager.getInt("lastHomeType", 0)
        ) {
            true
        } else {
            if (!mConnectTipDialog.isShowing) {
                mConnectTipDialog.setTip(getString(R.string.jacket_connect_tip))
                mConnectTipDialog.show()
            }
            false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops this fragment's subscription to the AI energy arrears event source when the
        // fragment is destroyed.
        EventMgr.getAiEnergyArrears().unsubscribe(this)
    }

}
