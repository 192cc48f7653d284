/*
 * Fills meeting list rows from MeetRecordBean items using two layouts: view type 0 is a
 * translation-task row and view type 1 a record row. The init block registers both bindings and
 * makes the more, delete and operate buttons child click targets. convert then picks which fields
 * to set by checking the binding's class.
 */
package com.bravalia.module.jacket.adapter

import android.view.View
import androidx.viewbinding.ViewBinding
import com.bravalia.common.utils.TimeUtils
import com.bravalia.commonui.viewHolder.BaseMultiAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.module.jacket.R
import com.bravalia.module.jacket.bean.MeetRecordBean
import com.bravalia.module.jacket.databinding.ItemMeetBinding
import com.bravalia.module.jacket.databinding.ItemMeetTranslateBinding

class MeetAdapter : BaseMultiAdapter<MeetRecordBean>() {
    init {
        addViewBinding(0, ItemMeetTranslateBinding::inflate)
        addViewBinding(1, ItemMeetBinding::inflate)

        addChildClickViewIds(R.id.item_meet_more)
        addChildClickViewIds(R.id.item_meet_delete)
        addChildClickViewIds(R.id.item_meet_operate)
    }

    override fun convert(holder: BaseViewHolder<ViewBinding>, item: MeetRecordBean) {
        when (val biding = holder.binding) {
            is ItemMeetBinding -> {
                biding.itemMeetTitle.text = item.meetTheme
                // Integer division drops the remainder before formatting, so 61500 becomes 61.
                biding.itemMeetAudioT.text =
                    context.getString(R.string.jacket_m_time_) + TimeUtils.formattedDuration(
                        (item.audioDuration / 1000).toLong()
                    )
                biding.itemMeetContent.text = item.text
                // The pattern puts a full-width comma between the date and the time.
                biding.itemMeetTime.text = with(TimeUtils) { item.time.toTimeString("MM-dd，HH:mm") }
            }

            is ItemMeetTranslateBinding -> {
                // Status 2 shows the waiting text with a cancel action; every other status shows
                // the retry text with an again action.
                val isWait = item.translateStatus == 2
                biding.itemMeetDes.text = context.getString(if (isWait) R.string.jacket_m_trans_wait else R.string.jacket_m_e_again_task)
                biding.itemMeetOperate.text = context.getString(if (isWait) R.string.jacket_m_cancel_task else R.string.jacket_m_again_task)
                // The delete button appears only for status 3.
                biding.itemMeetDelete.visibility = if (item.translateStatus != 3) View.GONE else View.VISIBLE
            }
        }
    }
}
