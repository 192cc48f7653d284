/*
 * Shows the twelve card faces in a three-column grid and returns the tapped face's number to the
 * caller.
 */
package com.bravalia.feature.device.nfc

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.BaseViewModel
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.feature.device.databinding.ActivityCardBgShowBinding
import com.bravalia.feature.device.databinding.ItemCardBgBinding

/**
 * 选择门禁卡卡面：12 种卡面，点选后以 "bgID"（1 到 12）带回
 */
class CardBgShowActivity : BaseActivity<BaseViewModel, ActivityCardBgShowBinding>() {

    override fun initViews() {
        mBinding.mTopBar.setCallBack { finish() }
        val adapter = object : BaseAdapter<Int, ItemCardBgBinding>(ItemCardBgBinding::inflate, (1..12).toMutableList()) {
            override fun convert(holder: BaseViewHolder<ItemCardBgBinding>, item: Int) {
                holder.binding.ivBg.setImageResource(CardBagActivity.cardColor(item))
                // Without a "bgID" extra, face 1 is marked.
                holder.binding.ivBg.isSelected = item == intent.getIntExtra("bgID", 1)
            }
        }
        // The items are 1 to 12 in order, so position + 1 is the tapped face's number: position 0
        // returns 1, position 11 returns 12.
        adapter.setOnItemClickListener { _, _, position ->
            setResult(Activity.RESULT_OK, Intent().putExtra("bgID", position + 1))
            finish()
        }
        mBinding.rvBg.layoutManager = GridLayoutManager(this, 3)
        mBinding.rvBg.adapter = adapter
    }
}
