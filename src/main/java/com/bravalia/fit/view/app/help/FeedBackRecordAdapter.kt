/*
 * Binds each feedback record to a list row. A row shows the issue number, a label for the numeric
 * problem type, and the content text pulled from the record's issue JSON. A log marker is shown or
 * hidden by logFlag, and a long press copies the issue number to the clipboard with a toast. One
 * Gson instance is shared by every bind.
 */
package com.bravalia.fit.view.app.help

import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.ClipboardUtils
import com.google.gson.Gson
import com.bravalia.common.network.entity.BasicResponse
import com.bravalia.common.utils.StringUtils
import com.bravalia.common.utils.ToastUtils
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.fit.R
import com.bravalia.fit.databinding.ActivityMyFeedbackItemBinding

class FeedBackRecordAdapter(list: MutableList<BasicResponse.FeedBackRecord>? = null) :
    BaseAdapter<BasicResponse.FeedBackRecord, ActivityMyFeedbackItemBinding>(
        ActivityMyFeedbackItemBinding::inflate, list

    ) {

    /**
     * Created once per adapter and reused for parsing every row's issue string.
     */
    private val gson = Gson()

    override fun convert(holder: BaseViewHolder<ActivityMyFeedbackItemBinding>, item: BasicResponse.FeedBackRecord) {
        holder.binding.tvFbNum.text = item.issueNo

        // Ids 1 to 7 each map to their own label; any other id, such as 0 or 8, falls back to the
        // same label as id 1.
        holder.binding.tvFeedbackTypeVal.text = when (item.problemTypeId) {
            1 -> StringUtils.getString(R.string.tip_21_0619_10)
            2 -> StringUtils.getString(R.string.tip_21_0619_09)
            3 -> StringUtils.getString(R.string.tip_21_0619_02)
            4 -> StringUtils.getString(R.string.tip_21_0619_06)
            5 -> StringUtils.getString(R.string.tip_21_0619_01)
            6 -> StringUtils.getString(R.string.tip_21_0619_08)
            7 -> StringUtils.getString(R.string.tip_21_0619_07)
            else -> StringUtils.getString(R.string.tip_21_0619_10)
        }

        // Every branch assigns tvQsVal, so a bound row never keeps text from an earlier item.
        if (TextUtils.isEmpty(item.issue)) {
            holder.binding.tvQsVal.text = ""
        } else {
            // The issue field is a JSON string; only its content value is shown, and malformed
            // JSON or a mismatched shape throws and leaves the text blank.
            try {
                val string = gson.fromJson(item.issue, BasicResponse.IssueEntity::class.java).content
                holder.binding.tvQsVal.text = "${string}"
            } catch (ex: Exception) {
                holder.binding.tvQsVal.text = ""
            }
        }

        // Only a logFlag of exactly 1 shows the log marker; any other value hides it.
        holder.binding.tvLog.visibility = if (item.logFlag == 1) View.VISIBLE else View.GONE


        // Returning true consumes the long press so no other click handling follows.
        holder.itemView.setOnLongClickListener {
            ClipboardUtils.copyText(item.issueNo)
            ToastUtils.showToast(context.getString(R.string.device_tip_2004))
            true
        }

    }
}
