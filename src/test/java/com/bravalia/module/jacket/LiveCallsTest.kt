package com.bravalia.module.jacket

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.BasicRequest
import com.bravalia.common.network.entity.ai.AiLanguage
import com.bravalia.common.permissions.PermissionGroup
import com.bravalia.common.storage.UserDao
import com.bravalia.commponent.ServiceManager
import com.bravalia.module.jacket.adapter.LiveChatAdapter
import com.bravalia.module.jacket.comm.LiveAudioActivity
import com.bravalia.module.jacket.comm.LiveListActivity
import com.bravalia.module.jacket.comm.LiveListDetailActivity
import com.bravalia.module.jacket.comm.LiveVideoActivity
import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAudioRecord
import stubs.ai.AiServer
import stubs.ai.ToneSpeech
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The voice and video calls as the communication picker opens them (/live/audio, /live/video),
 * signed in as the splash signs a guest in, with the Agora, AI and backend stand-ins behind.
 */
@RunWith(RobolectricTestRunner::class)
class LiveCallsTest {

    private val app = RuntimeEnvironment.getApplication()
    private val received = CopyOnWriteArrayList<String>()
    private var other: RtcEngine? = null

    @Before
    fun setUp() {
        AiServer.shared()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, *PermissionGroup.BLE_PERMISSIONS)
        // the room is made for the user of the token
        UserDao.saveUser(runBlocking {
            RetrofitManager.getInstance().apiAccount.register(
                BasicRequest.Register("${System.nanoTime()}live@mail.example", "22", "YOUR_PASSWORD", "150706", "1")
            ).data
        })
        ServiceManager.getAiService().saveAiLanguage("comm", AiLanguage(languageId = 83, languageCode = "en"),
            AiLanguage(languageId = 175, languageCode = "zh"))
    }

    @After
    fun tearDown() {
        other?.leaveChannel()
        ShadowAudioRecord.clearSource()
    }

    private fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }

    private fun <T : Activity> route(path: String, type: Class<T>): ActivityController<T> {
        val postcard = ARouter.getInstance().build(path)
        LogisticsCenter.completion(postcard)
        assertEquals(type, postcard.destination)
        return Robolectric.buildActivity(type, Intent(app, postcard.destination)).setup()
    }

    /** The other phone joins the room, without a microphone of its own; it keeps what the app sends it. */
    private fun otherPhoneJoins(channel: String, video: Boolean) {
        other = RtcEngine.create(RtcEngineConfig().apply {
            mEventHandler = object : IRtcEngineEventHandler() {
                override fun onStreamMessage(uid: Int, streamId: Int, data: ByteArray) { received += String(data) }
            }
        }).apply {
            if (video) enableVideo()
            joinChannel("", channel, 0, ChannelMediaOptions().apply { publishMicrophoneTrack = false })
        }
    }

    /** The microphone says the sentence over and over, so it is heard whole once the speech sockets are open. */
    private fun sayOverAndOver(text: String) {
        val speech = ToneSpeech.say(text) + ByteArray(ToneSpeech.FRAME * 2 * 10)
        var pos = 0
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
                Thread.sleep(10)
                for (i in 0 until size) data[offset + i] = speech[pos++ % speech.size]
                return size
            }
        })
    }

    @Test
    fun voiceRoomShowsWhatIsSaidAndSendsItToTheOtherPhone() {
        val controller = route("/live/audio", LiveAudioActivity::class.java)
        val room = controller.get()
        until { room.mViewModel.roomLiveData.value != null }
        otherPhoneJoins(room.mViewModel.roomLiveData.value!!.first.channelName, video = false)
        until { room.mBinding.ivMicrophone.visibility == View.VISIBLE }
        sayOverAndOver("good morning")
        val chat = room.mBinding.chatRecyclerView.adapter as LiveChatAdapter
        until { chat.data.any { it.sourceStr == "good morning" && it.transStr == "早上好" } }
        until { received.any { it.contains("早上好") } }
        controller.destroy()
    }

    @Test
    fun videoCallShowsWhatIsSaidWithItsTranslationAndKeepsTheCall() {
        val controller = route("/live/video", LiveVideoActivity::class.java)
        val call = controller.get()
        until { call.mViewModel.roomLiveData.value != null }
        otherPhoneJoins(call.mViewModel.roomLiveData.value!!.first.channelName, video = true)
        until { call.mBinding.ivMicrophone.visibility == View.VISIBLE && call.mBinding.tvJoinDesc.visibility == View.GONE }
        sayOverAndOver("good morning")
        val chat = call.mBinding.chatRecyclerView.adapter as LiveChatAdapter
        until { chat.data.any { it.sourceStr == "good morning" && it.transStr == "早上好" } }
        until { received.any { it.contains("早上好") } }
        // the other phone hanging up ends the call; it is kept in the call history
        other!!.leaveChannel()
        until { call.isFinishing }
        controller.destroy()
        val list = Robolectric.buildActivity(LiveListActivity::class.java).setup().get()
        until { list.mViewModel.liveHistoryListLiveData.value?.isNotEmpty() == true }
        val id = list.mViewModel.liveHistoryListLiveData.value!!.first().id
        val detail = Robolectric.buildActivity(LiveListDetailActivity::class.java,
            Intent(app, LiveListDetailActivity::class.java).putExtra("id", id)).setup().get()
        until { detail.mViewModel.liveHistoryLiveData.value?.data?.any { it.transStr == "早上好" } == true }
    }
}
