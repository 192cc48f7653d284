/*
 * Drives the music and audio playback managers under Robolectric and checks that their services
 * play, move to the next track and pause. Robolectric only records the intents a manager passes to
 * startService, so after each manager call deliver hands them to a service the test built, and
 * runUntil then waits for the player state to settle. Listeners registered on each manager collect
 * play-state events that the assertions compare against.
 */
package com.bravalia.module.play

import android.app.Service
import android.content.Intent
import android.net.Uri
import com.bravalia.module.ai.MainLooper
import com.bravalia.module.play.models.AudioEntity
import com.bravalia.module.play.models.MusicEntity
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** The two playback services as their managers start them; the test hands each started intent on, as Android would. */
@RunWith(RobolectricTestRunner::class)
class PlayServicesTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Every wait in both tests uses the same bounds, 20 and a 100 ms step, passed on to
     * MainLooper.runUntil.
     */
    private fun runUntil(done: () -> Boolean) = MainLooper.runUntil(20, stepMs = 100, done = done)

    /** Hands every intent the manager started to the service, as Android would. */
    private fun deliver(service: Service) {
        // Drains the recorded start intents, each with flags 0 and start id 1; without this the
        // service never sees the play, next or pause command and the waits that follow cannot
        // pass.
        while (true) {
            val intent: Intent = shadowOf(app).nextStartedService ?: return
            service.onStartCommand(intent, 0, 1)
        }
    }

    /** One second of 8 kHz mono 16-bit silence. */
    private fun wavFile(name: String): File {
        // 8000 samples a second at 2 bytes each gives 16000 data bytes, so the player reports 1000
        // ms, as the audio test asserts.
        val data = 16000
        val buf = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN)
        // The RIFF size is 36 + data, the 44-byte header minus the 8 bytes of tag and size; the
        // fmt chunk says PCM, one channel, 8000 Hz, byte rate 16000, block align 2, 16 bits.
        buf.put("RIFF".toByteArray()).putInt(36 + data).put("WAVEfmt ".toByteArray())
            .putInt(16).putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(data)
        return File(app.cacheDir, name).apply { writeBytes(buf.array()) }
    }

    @Test
    fun musicServicePlaysTheChosenTrackAndMovesToTheNext() {
        val first = Uri.fromFile(File(app.cacheDir, "a.mp3"))
        val second = Uri.fromFile(File(app.cacheDir, "b.mp3"))
        listOf(first, second).forEach {
            // The shadow player only prepares data sources registered beforehand; each track gets
            // 5000 ms and no preparation delay, and nothing is written to these paths.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, it), ShadowMediaPlayer.MediaInfo(5000, 0))
        }
        val states = ArrayList<Pair<Boolean, Long>>()
        MusicPlayManager.registerProgressListener(object : MusicPlayListener {
            override fun onProgressChange(progress: Int, duration: Int) {}
            // Only play-state changes are kept, as (isPlay, musicId) pairs, so the first wait can
            // require that track 11 was reported playing.
            override fun onMusicPlayStateChange(isPlay: Boolean, musicId: Long) { states.add(isPlay to musicId) }
            override fun onPrepared() {}
            override fun onCompletion() {}
        })
        val list = arrayListOf(MusicEntity(11, first.toString(), "a", "", ""), MusicEntity(12, second.toString(), "b", "", ""))
        list.forEach { it.isLocalFile = true }
        val service = Robolectric.buildService(MusicService::class.java).create().get()

        // Starts at the entry with id 11 and passes 3, which is read back as the album id.
        MusicPlayManager.startPlay(list, 11, 3)
        deliver(service)
        runUntil { MusicPlayManager.isPlaying() && states.contains(true to 11L) }
        assertEquals(3L, MusicPlayManager.getPlayAlbumId())

        MusicPlayManager.playNext()
        deliver(service)
        runUntil { MusicPlayManager.getPlayMusicId() == 12L && MusicPlayManager.isPlaying() }

        MusicPlayManager.pause()
        deliver(service)
        assertFalse(MusicPlayManager.isPlaying())
    }

    @Test
    fun audioServicePlaysOnMedia3AndAllPlayPausePausesIt() {
        val a = AudioEntity(Uri.fromFile(wavFile("a.wav")).toString(), "a")
        val b = AudioEntity(Uri.fromFile(wavFile("b.wav")).toString(), "b")
        val played = ArrayList<AudioEntity?>()
        AudioPlayManager.registerProgressListener(object : AudioPlayListener {
            override fun onPrepared() {}
            override fun onProgressChange(progress: Int, duration: Int) {}
            override fun onMusicPlayStateChange(isPlay: Boolean, entity: AudioEntity?) { if (isPlay) played.add(entity) }
        })
        val service = Robolectric.buildService(AudioPlayService::class.java).create().get()

        // Index 1 selects b, the second entry; "1003" is read back as the business type.
        AudioPlayManager.startPlay(arrayListOf(a, b), 1, AudioPlayManager.PLAY_MODEL_ORDER, "1003")
        deliver(service)
        runUntil { AudioPlayManager.isPlaying() }
        assertEquals(b, AudioPlayManager.getCurrentPlay())
        assertEquals(1000, AudioPlayManager.getDuration())
        // Only events with isPlay true are collected, so exactly one play, of b, must have been
        // reported by now.
        assertEquals(listOf<AudioEntity?>(b), played)
        assertEquals("1003", AudioPlayManager.getBusinessType())

        // order mode wraps from the last entry to the first
        AudioPlayManager.playNext()
        deliver(service)
        runUntil { AudioPlayManager.getCurrentPlay() == a && AudioPlayManager.isPlaying() }

        // The pause goes through AllPlayManager, yet still reaches the audio service only through
        // the intent delivered next.
        AllPlayManager.onPause()
        deliver(service)
        runUntil { !AudioPlayManager.isPlaying() }
    }
}
