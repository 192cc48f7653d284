/*
 * Lists the stored cards from CardInfoDao, each drawn with its name and the card face picked by
 * its background number. The list is reloaded in onResume, so cards added or changed on the pages
 * this one opens show up on return. The top bar's menu opens ControlCardActivity, and a tapped
 * card is passed as the serializable "cardInfo" extra to CardEditActivity.
 */
package com.bravalia.feature.device.nfc

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.storage.CardInfoDao
import com.bravalia.common.storage.model.CardInfo
import com.bravalia.commonui.MyTitleBar
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.commponent.Navigator
import com.bravalia.feature.device.R
import com.bravalia.feature.device.databinding.ActivityCardBagBinding
import com.bravalia.feature.device.databinding.ItemCardBagBinding

/**
 * 卡包：列出已存的门禁卡，点卡片进入编辑，菜单添加新卡
 */
class CardBagActivity : BaseActivity<BaseViewModel, ActivityCardBagBinding>() {

    private val adapter = object : BaseAdapter<CardInfo, ItemCardBagBinding>(ItemCardBagBinding::inflate) {
        override fun convert(holder: BaseViewHolder<ItemCardBagBinding>, item: CardInfo) {
            holder.binding.tvName.text = item.cardName
            holder.binding.ivCard.setImageResource(cardColor(item.bgID))
        }
    }

    override fun initViews() {
        mBinding.mTopBar.setTitle(getString(R.string.nfc_card_bag))
        mBinding.mTopBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() = finish()
            override fun onClickMenu() = Navigator.start(this@CardBagActivity, ControlCardActivity::class.java)
        })
        mBinding.rvCard.layoutManager = LinearLayoutManager(this)
        mBinding.rvCard.adapter = adapter
        // The position indexes adapter.data, the list setList filled, so the tapped card is passed
        // exactly as it was loaded.
        adapter.setOnItemClickListener { _, _, position ->
            Navigator.start(this, CardEditActivity::class.java, Bundle().apply { putSerializable("cardInfo", adapter.data[position]) })
        }
    }

    override fun onResume() {
        super.onResume()
        adapter.setList(CardInfoDao.queryAllCard())
    }

    companion object {
        /**
         * Faces in order, so background number n uses the n-th entry; cardColor clamps
         * out-of-range numbers: 5 gives ic_card_color5, 0 or below gives the first face and 13 or
         * above the last.
         */
        private val COLORS = intArrayOf(
            R.drawable.ic_card_color1, R.drawable.ic_card_color2, R.drawable.ic_card_color3, R.drawable.ic_card_color4,
            R.drawable.ic_card_color5, R.drawable.ic_card_color6, R.drawable.ic_card_color7, R.drawable.ic_card_color8,
            R.drawable.ic_card_color9, R.drawable.ic_card_color10, R.drawable.ic_card_color11, R.drawable.ic_card_color12
        )

        /** 背景编号 1 到 12 对应的卡面 */
        fun cardColor(bgID: Int) = COLORS[(bgID - 1).coerceIn(0, COLORS.size - 1)]
    }
}
