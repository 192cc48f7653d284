package com.bravalia.module.ai

import android.Manifest
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import stubs.ai.ToneSpeech

/** The phone's microphone in the AI tests, which the app may use: it hears the sentences as tone speech once, then silence. */
object ToneMicrophone {

    /** Returns how many bytes past the speech the microphone has been read. */
    fun speak(vararg sentences: String): () -> Int {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val speech = ToneSpeech.say(*sentences)
        var pos = 0
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
                Thread.sleep(10)
                for (i in 0 until size) {
                    data[offset + i] = if (pos < speech.size) speech[pos] else 0
                    pos++
                }
                return size
            }
        })
        return { pos - speech.size }
    }
}
