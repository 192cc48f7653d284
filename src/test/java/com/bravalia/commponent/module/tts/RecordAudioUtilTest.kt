/*
 * Feeds the shadowed AudioRecord a generated tone and checks that RecordAudioUtil records it to
 * the PCM file: while recording, isWorking and getRecordType report the session, stopRecord ends
 * it, and the callback reports code 0 and true. A latch waits for that callback, which comes from
 * another thread, and tearDown clears the source so later tests don't read this tone.
 */
package com.bravalia.commponent.module.tts

import org.robolectric.RuntimeEnvironment
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.utils.AppPath
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAudioRecord
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RecordAudioUtilTest {

    @After
    fun tearDown() {
        ShadowAudioRecord.clearSource()
    }

    @Test
    fun recordingLandsInThePcmFile() {
        // the microphone hears a steady tone, one block every 40 ms
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            // Called for each read; the 40 ms sleep paces blocks as a microphone would.
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
                Thread.sleep(40)
                // Writes 16-bit samples low byte first; an amplitude of 8000 stays inside the
                // 16-bit range.
                for (i in 0 until size / 2) {
                    val sample = (8000 * Math.sin(i / 5.0)).toInt()
                    data[offset + 2 * i] = sample.toByte()
                    data[offset + 2 * i + 1] = (sample shr 8).toByte()
                }
                // Returning the full size makes every read deliver a whole block.
                return size
            }
        })
        val file = File(AppPath.getVoicePath() + "/record/encode.pcm")
        // Deleted first so the length checks measure only this recording.
        file.delete()
        val done = CountDownLatch(1)
        // Set on the callback's thread and read only after the latch is released.
        var result: Pair<Int, Boolean>? = null
        RecordAudioUtil.startRecord(RecordType.AI_AUDIO, RuntimeEnvironment.getApplication(),
            object : BaseCallback<Boolean>() {
                override fun callback(code: Int, t: Boolean) {
                    result = Pair(code, t)
                    done.countDown()
                }
            })
        assertTrue(RecordAudioUtil.isWorking())
        assertEquals(RecordType.AI_AUDIO, RecordAudioUtil.getRecordType())
        // 300 ms lets several 40 ms blocks arrive before stopping.
        Thread.sleep(300)
        RecordAudioUtil.stopRecord()
        // Fails if the callback has not come within 2 s of stopping.
        assertTrue(done.await(2, TimeUnit.SECONDS))
        assertEquals(Pair(0, true), result)
        assertFalse(RecordAudioUtil.isWorking())
        // 40 ms of 16 kHz 16-bit mono is 1280 bytes
        assertTrue(file.length() >= 1280)
        // A whole multiple of 1280 means only complete blocks were written.
        assertEquals(0L, file.length() % 1280)
    }
}
