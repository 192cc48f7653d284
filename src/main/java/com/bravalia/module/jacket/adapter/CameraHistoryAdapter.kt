/*
 * Binds each TransBean to a camera history row, showing a short title cut from the source text and
 * the creation time, and registers the row's delete icon for child clicks.
 */
package com.bravalia.module.jacket.adapter

import com.bravalia.common.utils.DateUtil
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.module.jacket.R
import com.bravalia.module.jacket.bean.TransBean
import com.bravalia.module.jacket.databinding.ItemCameraBinding

class CameraHistoryAdapter :
    BaseAdapter<TransBean, ItemCameraBinding>(ItemCameraBinding::inflate) {
    init {
        // Registers iv_del so taps on it go to the adapter's child-click handling instead of a
        // listener set per row.
        addChildClickViewIds(R.id.iv_del)
    }

    override fun convert(holder: BaseViewHolder<ItemCameraBinding>, item: TransBean) {
        val binding = holder.binding
        // 标题只取源文本的前 10 个字符
        binding.tvCameraTitle.text = item.sourceLan.take(10)
        // The time uses slashes and a 24-hour clock with seconds.
        binding.tvCameraTime.text = DateUtil.toString(item.createTime, "yyyy/MM/dd HH:mm:ss")
    }

}
