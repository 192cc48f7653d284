/*
 * Waits for a card to be held to the phone, records its UID as a new card and opens that card's
 * edit page. Tag dispatch is on only between onResume and onPause, and tags arrive in onNewIntent;
 * nfcUtils must be set in initViews before onResume uses it.
 */
package com.bravalia.feature.device.nfc

import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.storage.CardInfoDao
import com.bravalia.common.storage.model.CardInfo
import com.bravalia.commponent.Navigator
import com.bravalia.feature.device.R
import com.bravalia.feature.device.databinding.ActivitySearchCardBinding
import java.util.UUID

/**
 * 读取门禁卡：等待贴近的卡片，记下它的 UID 存为新卡，然后进入编辑
 */
class SearchCCardActivity : BaseActivity<BaseViewModel, ActivitySearchCardBinding>() {

    private lateinit var nfcUtils: NfcUtils

    override fun initViews() {
        nfcUtils = NfcUtils(this)
        mBinding.mTopBar.setCallBack { finish() }
        mBinding.tvTip.text = getString(R.string.nfc_searching)
    }

    override fun onResume() {
        super.onResume()
        nfcUtils.enableForegroundDispatch(this)
    }

    override fun onPause() {
        super.onPause()
        nfcUtils.disableForegroundDispatch(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Intents without a tag are ignored and the page keeps waiting.
        val tag = intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG) ?: return
        openNewCard(this, tag.id.joinToString("") { "%02X".format(it) })
        finish()
    }

    companion object {
        /** 存下新卡（编号、默认名称、卡面 1、UID）并打开它的编辑页 */
        fun openNewCard(activity: BaseActivity<*, *>, uid: String) {
            val card = CardInfo()
            card.id = UUID.randomUUID().toString()
            // The default name is numbered one past the stored count: with two cards saved, the
            // new one gets number 3. The card is saved before its edit page opens.
            card.cardName = activity.getString(R.string.nfc_card_name, CardInfoDao.queryAllCard().size + 1)
            card.bgID = 1
            card.nfcCardUID = uid
            CardInfoDao.addCard(card)
            Navigator.start(activity, CardEditActivity::class.java, Bundle().apply { putSerializable("cardInfo", card) })
        }
    }
}
