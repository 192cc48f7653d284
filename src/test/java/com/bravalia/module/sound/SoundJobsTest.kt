/*
 * Exercises the sound speaker's screens and view model under Robolectric: robot chat, turning
 * lyrics into songs, the song details screen, trimming of chat history and live interpretation.
 * For the robot chat the speaker is stored, marked as the last device and connected through the
 * device service before the activity opens, while AiServer.shared() answers, speaks, saves music
 * and translates. Static state a test changes, the playing model and the shadowed microphone
 * source, is reset at the end of that test.
 */
package com.bravalia.module.sound

import com.bravalia.module.ai.MainLooper
import android.app.Application
import android.content.Intent
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.bravalia.common.storage.CacheManager
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.BasicRequest
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.storage.UserDao
import com.bravalia.module.ai.robot.ChatEntity
import com.bravalia.module.ai.robot.ChatHistory
import com.bravalia.module.sound.viewmodel.SoundViewModel
import com.google.gson.Gson
import com.bravalia.common.storage.model.DeviceModel
import com.bravalia.commponent.ServiceManager
import com.bravalia.feature.device.WatchHost
import com.bravalia.module.sound.adapter.AiMusicAdapter
import com.bravalia.module.sound.music.AiMusicActivity
import com.bravalia.module.sound.music.AiMusicDetailsActivity
import com.bravalia.module.play.AudioPlayService
import com.bravalia.module.play.models.AudioEntity
import com.bravalia.module.sound.music.MusicPageFragment
import com.bravalia.module.ai.bean.TxtStorage
import com.bravalia.module.ai.msg.HSRecordMgr
import com.bravalia.module.ai.simInter.SimInterTextBean
import com.bravalia.module.ai.simInter.SoundPlayHelp
import com.bravalia.module.ai.simInter.TransAdapter
import com.bravalia.module.sound.robot.AiRobotActivity
import com.bravalia.module.sound.siminter.SimInterActivity
import org.robolectric.shadows.ShadowAudioRecord
import com.bravalia.module.ai.ToneMicrophone
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.ai.AiServer
import stubs.backend.GptChatRoutes
import stubs.device.DeviceHost

/** The sound speaker's jobs, with the speaker stand-in bound and connected and the AI gateway stand-in behind. */
@RunWith(RobolectricTestRunner::class)
class SoundJobsTest {

    /**
     * The device is saved as non-temporary and as the last one before connectDevice is called; the
     * test then waits until the service reports that mac connected.
     */
    private fun connectBoundSound(app: Application) {
        WatchHost.install(app, licensed = false)
        val model = DeviceModel()
        model.mac = DeviceHost.SOUND_MAC
        model.bluetoothName = "Stand-in Sound"
        model.isTemp = false
        DeviceDao.addDevice(model)
        DeviceDao.saveLastDeviceMac(DeviceHost.SOUND_MAC)
        ServiceManager.getDeviceService().connectDevice(DeviceHost.SOUND_MAC)
        WatchHost.runUntil { ServiceManager.getDeviceService().isConnected(DeviceHost.SOUND_MAC) }
    }

    @Test
    fun robotChatAnswersTheTypedQuestionAndReadsItOut() {
        // Taken before the activity starts so what the server recorded as spoken can be checked at
        // the end.
        val server = AiServer.shared()
        connectBoundSound(RuntimeEnvironment.getApplication())
        val robot = Robolectric.buildActivity(AiRobotActivity::class.java).setup().get()
        assertEquals("Hold to talk", robot.mBinding.tvKeyBoard.text.toString())
        robot.mBinding.chatInputEt.setText("what is 12 + 30")
        robot.mBinding.ivSend.performClick()
        // The answer is compared only once the last row's isComplete flag is set, so a partial
        // reply is never compared.
        WatchHost.runUntil { robot.mAdapter.data.last().isComplete }
        val answer = GptChatRoutes.answer("what is 12 + 30")
        assertEquals(answer, robot.mAdapter.data.last().answer)
        // The answer is read out on the speaker, so it must appear in the server's spoken record.
        WatchHost.runUntil { server.spoken.contains(answer) }
    }

    @Test
    fun lyricsBecomeSongsInMyCreations() {
        val server = AiServer.shared()
        // signed in as the splash signs a guest in
        UserDao.saveUser(MainLooper.awaitCall {
            // The registered account is saved as the current user before the music page opens.
            RetrofitManager.getInstance().apiAccount.register(
                BasicRequest.Register("${System.nanoTime()}music@mail.example", "22", "YOUR_PASSWORD", "150706", "1")
            ).data
        })
        val page = Robolectric.buildActivity(AiMusicActivity::class.java).setup()
        val music = page.get()
        music.mBinding.aMInputEt.setText("hello world good morning")
        music.mBinding.aiCreateMusic.performClick()
        // the service is asked again after twenty seconds, then the songs are saved and listed
        WatchHost.runUntil(60) { music.mViewModel.createMusicLiveData.value?.first == 2 }
        assertEquals(2, server.music.saved.size)
        val mine = music.supportFragmentManager.fragments.filterIsInstance<MusicPageFragment>()
            .first { it.arguments?.getInt("type") == 1003 }
        // Only items of type 0 are counted as songs.
        WatchHost.runUntil { (mine.mBinding.musicRv.adapter as AiMusicAdapter).data.count { it.itemType == 0 } == 2 }
        val songs = (mine.mBinding.musicRv.adapter as AiMusicAdapter).data
        // Here each title is the first three words of the lyric, and both songs keep the whole
        // lyric.
        assertEquals(listOf("hello world good", "hello world good"), songs.map { it.audioTitle })
        assertEquals(listOf("hello world good morning", "hello world good morning"), songs.map { it.audioLyric })
        page.pause().stop().destroy()
    }

    @Test
    fun songDetailsOpenedMidSongShowWhereTheSongIs() {
        // The details screen reads the playing song from this static field, so it is set before
        // the screen is built and cleared after.
        AudioPlayService.playModel = AudioEntity("song.mp3", "Morning")
        val intent = Intent(RuntimeEnvironment.getApplication(), AiMusicDetailsActivity::class.java)
            .putExtra("current", 90000).putExtra("duration", 215000)
        val details = Robolectric.buildActivity(AiMusicDetailsActivity::class.java, intent).setup().get()
        assertEquals(90000, details.mBinding.playSeekBar.progress)
        // 90000 ms is 90 s, shown as one minute and thirty seconds.
        assertEquals("01:30", details.mBinding.playCurrentTime.text.toString())
        AudioPlayService.playModel = null
    }

    @Test
    fun chatHistoryKeepsTheFiftyNewestAndASavedChatKeepsItsPlace() {
        // Fifty entries whose ids and third values run from 1 to 50, stored under the key the view
        // model reads.
        val old = (1..50).map { ChatHistory(it.toLong(), "chat $it", it.toLong(), listOf()) }
        CacheManager.saveString("new_chat_cache_list", Gson().toJson(old))
        val model = SoundViewModel()
        // Id 0 adds a new chat; with 51 entries the list is cut back to 50.
        model.saveAiRecord(0, "new", listOf(ChatEntity(1, "q", "q")))
        WatchHost.runUntil { model.saveAiRecordLiveData.value == true }
        // Cleared so the next wait sees the second save's result and not the first one's true.
        model.saveAiRecordLiveData.value = null
        // A save for an existing id replaces its title.
        model.saveAiRecord(7, "renamed", listOf())
        WatchHost.runUntil { model.saveAiRecordLiveData.value == true }
        model.requestAiRecord()
        WatchHost.runUntil { model.aiRecordLiveData.value != null }
        val history = model.aiRecordLiveData.value!!
        assertEquals(50, history.size)
        assertEquals("new", history[0].title)
        // After the new chat come ids 50 down to 2: id 1 was dropped, and id 7 kept its place.
        assertEquals((50 downTo 2).toList(), history.drop(1).map { it.id.toInt() })
        assertEquals("renamed", history.first { it.id == 7L }.title)
    }

    @Test
    fun interpretationShowsTheSentenceHeardAndItsTranslation() {
        AiServer.shared()
        val app = RuntimeEnvironment.getApplication()
        ToneMicrophone.speak("你好")
        // Routes by path; completion fills in the destination class so the intent opens the routed
        // activity.
        val postcard = ARouter.getInstance().build("/sound/simInter")
        LogisticsCenter.completion(postcard)
        val sim = Robolectric.buildActivity(SimInterActivity::class.java, Intent(app, postcard.destination)).setup().get()
        sim.mBinding.bottomLayout.tvStartSound.performClick()
        val rows = { (sim.mBinding.rvTop.adapter as TransAdapter).data }
        // the next sentence said once the translation has been read out: its own row, below the first
        WatchHost.runUntil { rows().size == 1 && rows()[0].translate == "hello" && SoundPlayHelp.isResume() }
        ToneMicrophone.speak("谢谢")
        WatchHost.runUntil { rows().size == 2 && rows()[1].translate == "thank you" }
        assertEquals(listOf(SimInterTextBean("你好", "hello"), SimInterTextBean("谢谢", "thank you")), rows())
        SoundPlayHelp.stopRecord()
        // both sides are kept in the session's record for the history
        val record = HSRecordMgr.getRecordList().last()
        // The test waits until the translated text file holds both lines before reading either
        // file.
        WatchHost.runUntil { File(record.afterTextPath).let { it.exists() && it.readLines().size == 2 } }
        // Each stored line is parsed back with TxtStorage.analysis before comparing.
        assertEquals(listOf("你好", "谢谢"), File(record.beforeTextPath).readLines().map { TxtStorage.analysis(it) })
        assertEquals(listOf("hello", "thank you"), File(record.afterTextPath).readLines().map { TxtStorage.analysis(it) })
        // Clears the shadowed microphone source so later tests do not hear leftover speech.
        ShadowAudioRecord.clearSource()
    }
}
