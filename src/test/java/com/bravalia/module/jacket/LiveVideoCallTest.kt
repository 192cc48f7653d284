package com.bravalia.module.jacket

import android.Manifest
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import stubs.ai.AiServer
import stubs.ai.ToneSpeech
import java.time.Duration

/** The video call as the communication picker opens it (/live/video), with the Agora, AI and backend stand-ins behind. */
@RunWith(RobolectricTestRunner::class)
class LiveVideoCallTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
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

    @Test
    fun videoCallShowsWhatIsSaidWithItsTranslationAndKeepsTheCall() {
        AiServer.shared()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, *PermissionGroup.BLE_PERMISSIONS)
        // signed in as the splash signs a guest in: the room is made for the user of the token
        UserDao.saveUser(runBlocking {
            RetrofitManager.getInstance().apiAccount.register(
                BasicRequest.Register("${System.nanoTime()}video@mail.example", "22", "YOUR_PASSWORD", "150706", "1")
            ).data
        })
        ServiceManager.getAiService().saveAiLanguage("comm", AiLanguage(languageId = 83, languageCode = "en"),
            AiLanguage(languageId = 175, languageCode = "zh"))
        val postcard = ARouter.getInstance().build("/live/video")
        LogisticsCenter.completion(postcard)
        assertEquals(LiveVideoActivity::class.java, postcard.destination)
        val call = Robolectric.buildActivity(LiveVideoActivity::class.java, Intent(app, postcard.destination)).setup().get()
        until { call.mViewModel.roomLiveData.value != null }
        // the other phone joins the room with its camera on and no microphone of its own
        val received = java.util.concurrent.CopyOnWriteArrayList<String>()
        val other = RtcEngine.create(RtcEngineConfig().apply {
            mEventHandler = object : IRtcEngineEventHandler() {
                override fun onStreamMessage(uid: Int, streamId: Int, data: ByteArray) { received += String(data) }
            }
        })
        other.enableVideo()
        other.joinChannel("", call.mViewModel.roomLiveData.value!!.first.channelName, 0,
            ChannelMediaOptions().apply { publishMicrophoneTrack = false })
        until { call.mBinding.ivMicrophone.visibility == View.VISIBLE && call.mBinding.tvJoinDesc.visibility == View.GONE }
        // the microphone says the sentence over and over, so a sentence whole is heard once the speech sockets are open
        val speech = ToneSpeech.say("good morning") + ByteArray(ToneSpeech.FRAME * 2 * 10)
        var pos = 0
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
                Thread.sleep(10)
                for (i in 0 until size) data[offset + i] = speech[pos++ % speech.size]
                return size
            }
        })
        val chat = call.mBinding.chatRecyclerView.adapter as LiveChatAdapter
        until { chat.data.any { it.sourceStr == "good morning" && it.transStr == "早上好" } }
        until { received.any { it.contains("早上好") } }
        other.leaveChannel()
        // the other phone hanging up ends the call; it is kept in the call history
        until { call.isFinishing }
        val list = Robolectric.buildActivity(LiveListActivity::class.java).setup().get()
        until { list.mViewModel.liveHistoryListLiveData.value?.isNotEmpty() == true }
        val id = list.mViewModel.liveHistoryListLiveData.value!!.first().id
        val detail = Robolectric.buildActivity(LiveListDetailActivity::class.java,
            Intent(app, LiveListDetailActivity::class.java).putExtra("id", id)).setup().get()
        until { detail.mViewModel.liveHistoryLiveData.value?.data?.any { it.transStr == "早上好" } == true }
    }
}
