package com.bravalia.module.ai.simInter

import android.Manifest
import android.app.Application
import android.os.Looper
import com.bravalia.common.network.entity.ai.AiLanguage
import com.bravalia.module.ai.bean.TxtStorage
import com.bravalia.module.ai.msg.HSRecordMgr
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import stubs.ai.AiServer
import com.bravalia.module.ai.ToneMicrophone
import java.io.File
import java.time.Duration

/**
 * Simultaneous interpretation from the phone's microphone, as the interpretation screen drives
 * it: each sentence heard on the speech socket comes back recognised and translated, and both
 * sides are kept in the session's record for the history.
 */
@RunWith(RobolectricTestRunner::class)
class SoundPlayHelpTest {

    @After
    fun tearDown() {
        ShadowAudioRecord.clearSource()
    }

    private fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    @Test
    fun eachSentenceIsInterpretedAndKeptInTheRecord() {
        AiServer.shared()
        shadowOf(RuntimeEnvironment.getApplication() as Application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        ToneMicrophone.speak("你好", "谢谢")
        val asr = mutableListOf<String>()
        val trans = mutableListOf<String>()
        SoundPlayHelp.setSoundPlayCallback(object : SoundPlayCallback {
            override fun onSoundStart() {}
            override fun onSoundStop() {}
            override fun onSoundPause() {}
            override fun onSoundResume() {}
            override fun onDecibel(db: Int) {}
            override fun onAsrResult(code: Int, result: String) { if (code == 1) asr += result }
            override fun onTransResult(code: Int, result: String) { if (code == 1) trans += result }
            override fun onRecordState(code: Int) {}
            override fun onRecordTimeout() {}
            override fun onRefreshLanguage(sourceLan: AiLanguage, transLan: AiLanguage) {}
        })
        SoundPlayHelp.setPlaySound(false)
        SoundPlayHelp.start()
        until { trans.size == 2 }
        SoundPlayHelp.stopRecord()
        assertEquals(listOf("你好", "谢谢"), asr)
        assertEquals(listOf("hello", "thank you"), trans)

        val record = HSRecordMgr.getRecordList().last()
        until { File(record.afterTextPath).readLines().size == 2 }
        assertEquals(listOf("你好", "谢谢"), File(record.beforeTextPath).readLines().map { TxtStorage.analysis(it) })
        assertEquals(listOf("hello", "thank you"), File(record.afterTextPath).readLines().map { TxtStorage.analysis(it) })
        SoundPlayHelp.destroy()
    }
}
