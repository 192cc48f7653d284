/*
 * Shows a date-and-time picker that starts one hour from now. On submit, the chosen moment is
 * stored on the entity in seconds, the entity is saved as a note, and success is reported. If the
 * time is not in the future, a toast is shown and nothing is saved.
 */
package com.bravalia.module.gpt.view

import android.content.Context
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.utils.ToastUtils
import com.bravalia.module.gpt.R
import com.bravalia.module.gpt.entity.ChatGptEntity
import com.bravalia.module.gpt.utils.ChatGptCacheMgr
import java.util.Calendar

/**
 * 选择提醒时间：选定后该回答加入收藏（备忘录），提醒时间须晚于现在
 */
object RemindTimeDialog {

    fun showDialog(context: Context, entity: ChatGptEntity, callback: BaseCallback<Boolean>) {
        val picker = TimePickerBuilder(context) { date, _ ->
            val time = date.time / 1000
            // Times are compared in whole seconds, so a time inside the current second counts as
            // passed.
            if (time <= System.currentTimeMillis() / 1000) {
                ToastUtils.showToast(context.getString(R.string.chat_gpt_remind_time_passed))
            } else {
                entity.todoTime = time
                ChatGptCacheMgr.saveNote(entity)
                callback.callback(0, true)
            }
        }.setType(booleanArrayOf(true, true, true, true, true, false))
            .setCancelText(context.getString(R.string.btn_cancel))
            .setSubmitText(context.getString(R.string.chat_gpt_add))
            .build()
        // The initial selection is now plus one hour, which already passes the check above.
        val date = Calendar.getInstance()
        date.add(Calendar.HOUR_OF_DAY, 1)
        picker.setDate(date)
        picker.show()
    }
}
