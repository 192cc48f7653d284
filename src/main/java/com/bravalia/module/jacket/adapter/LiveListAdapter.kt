/*
 * Binds each LiveHistoryListBean to a live history row with its name, formatted time and an audio
 * or video icon. It registers the row container and the share and delete buttons for child clicks.
 */
package com.bravalia.module.jacket.adapter

import com.bravalia.common.utils.DateUtil
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.module.jacket.R
import com.bravalia.module.jacket.bean.LiveHistoryListBean
import com.bravalia.module.jacket.databinding.AdapterLiveListItemBinding

class LiveListAdapter :
    BaseAdapter<LiveHistoryListBean, AdapterLiveListItemBinding>(AdapterLiveListItemBinding::inflate) {

    init {
        // The container is registered like the buttons. A tap on the row body arrives through the
        // same child-click callback and is told apart by view id.
        addChildClickViewIds(R.id.cl_container)
        addChildClickViewIds(R.id.btn_share)
        addChildClickViewIds(R.id.btn_delete)
    }

    override fun convert(
        holder: BaseViewHolder<AdapterLiveListItemBinding>,
        item: LiveHistoryListBean
    ) {
        holder.binding.apply {
            tvLiveHistoryTitle.text = item.name
            tvLiveHistoryContent.text = DateUtil.toString(item.time, "yyyy-MM-dd HH:mm:ss")
            // Any type other than TYPE_AUDIO falls through to the video icon.
            ivLiveHistoryIcon.setImageResource(if (item.type == LiveHistoryListBean.TYPE_AUDIO) R.drawable.ic_history_audio else R.drawable.ic_history_video)
        }
    }

}
