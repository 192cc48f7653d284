package com.bravalia.module.ai.simInter

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.module.ai.MainLooper
import com.bravalia.module.ai.R
import com.bravalia.module.ai.bean.HSRecord
import com.bravalia.module.ai.bean.TxtStorage
import com.bravalia.module.ai.msg.HSRecordMgr
import com.bravalia.module.ai.utils.TS_CAPTURE_DIR
import com.bravalia.module.ai.utils.TS_DIR
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The interpretation history as the jacket and sound screens open it: the records that the
 * interpretation helpers stored, with their source and translated texts, replaying one, and
 * deleting one.
 */
@RunWith(RobolectricTestRunner::class)
class SoundHistoryActivityTest {

    private fun until(condition: () -> Boolean) = MainLooper.runUntil(30, stepMs = 50, done = condition)

    /** Lays the list out on a phone-sized area, as the window would. */
    private fun RecyclerView.laidOut(): RecyclerView {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return this
    }

    /** A record as the interpretation helpers leave it: audio and one text file a side. */
    private fun record(before: String?, after: String?): HSRecord {
        val r = HSRecord(HSRecord.generateId(), HSRecord.TYPE_SI, System.currentTimeMillis() / 1000)
        r.audioPath = File(TS_DIR, "${r.id}.pcm").apply { writeBytes(ByteArray(32000 * 90)) }.path
        if (before != null && after != null) {
            r.beforeTextPath = File(TS_DIR, "${r.id}_b.txt").apply { writeText(TxtStorage(0, before).toString() + "\n") }.path
            r.afterTextPath = File(TS_DIR, "${r.id}_a.txt").apply { writeText(TxtStorage(0, after).toString() + "\n") }.path
        }
        HSRecordMgr.addRecord(r)
        return r
    }

    @Test
    fun recordsWithBothTextsAreListedAndOneIsDeletedWithItsFiles() {
        val kept = record("你好世界", "hello world")
        val unfinished = record(null, null)
        val activity = Robolectric.buildActivity(SoundHistoryActivity::class.java).setup().get()
        val list = activity.mBinding.rvHistory
        until { list.adapter!!.itemCount == 1 && list.laidOut().findViewHolderForAdapterPosition(0) != null }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("你好世界", row.findViewById<TextView>(R.id.tv_source_lan)!!.text.toString())
        assertEquals("hello world", row.findViewById<TextView>(R.id.tv_trans_lan)!!.text.toString())
        // 90 s of 16 kHz PCM is measured once and kept on the record.
        assertEquals(90L, HSRecordMgr.getRecordList().first { it.id == kept.id }.audioDuration)

        // its details show each sentence over its translation, and play the session back as WAV
        row.findViewById<View>(R.id.cl_content)!!.performClick()
        val details = Robolectric.buildActivity(SoundHistoryDetailsActivity::class.java,
            shadowOf(activity).nextStartedActivity).setup().get()
        until { details.mBinding.tvContent.text.lines().take(2) == listOf("你好世界", "hello world") }
        val wav = File(TS_CAPTURE_DIR + "audio_" + kept.id + ".wav")
        // the loading dialog stays until the record holds its WAV, which play then loads
        until { details.mViewModel.convertResult.value == true }
        assertEquals(44L + 32000 * 90, wav.length())
        assertEquals("RIFF", String(wav.readBytes().copyOf(4)))
        details.mBinding.ivPlay.performClick()
        until { details.mBinding.ivPlay.background?.let { shadowOf(it).createdFromResId } == R.drawable.ic_pause }

        row.findViewById<View>(R.id.btn_delete)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(com.bravalia.commonui.R.id.tv_confirm)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        assertEquals(listOf(unfinished.id), HSRecordMgr.getRecordList().map { it.id })
        assertFalse(File(kept.audioPath).exists())
        assertFalse(File(kept.beforeTextPath).exists())
        assertEquals(View.VISIBLE, activity.mBinding.noDataLayout.visibility)
    }
}
