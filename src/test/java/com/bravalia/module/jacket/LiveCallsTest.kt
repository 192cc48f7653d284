package com.bravalia.module.jacket

import com.bravalia.module.ai.MainLooper
import android.Manifest
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.common.base.BaseActivity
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
import com.bravalia.module.jacket.comm.LiveViewModel
import com.bravalia.module.jacket.comm.SelectCommActivity
import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineConfig
import org.junit.After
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
        UserDao.saveUser(MainLooper.awaitCall {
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

    /**
     * Opens the call at its path, lets the other phone join and, once [joined], says "good morning":
     * the call's chat shows it with its translation, and the other phone receives the translation.
     */
    private fun <T : BaseActivity<LiveViewModel, *>> callHearsAndSends(path: String, type: Class<T>, video: Boolean,
                                                                      joined: (T) -> Boolean): ActivityController<T> {
        val controller = route(path, type)
        val call = controller.get()
        until { call.mViewModel.roomLiveData.value != null }
        otherPhoneJoins(call.mViewModel.roomLiveData.value!!.first.channelName, video)
        until { call.findViewById<View>(R.id.iv_microphone).visibility == View.VISIBLE && joined(call) }
        sayOverAndOver("good morning")
        val chat = call.findViewById<RecyclerView>(R.id.chat_recyclerView).adapter as LiveChatAdapter
        until { chat.data.any { it.sourceStr == "good morning" && it.transStr == "早上好" } }
        until { received.any { it.contains("早上好") } }
        return controller
    }

    @Test
    fun voiceRoomShowsWhatIsSaidAndSendsItToTheOtherPhone() {
        callHearsAndSends("/live/audio", LiveAudioActivity::class.java, video = false) { true }.destroy()
    }

    @Test
    fun videoCallShowsWhatIsSaidWithItsTranslationAndKeepsTheCall() {
        val controller = callHearsAndSends("/live/video", LiveVideoActivity::class.java, video = true) {
            it.mBinding.tvJoinDesc.visibility == View.GONE
        }
        val call = controller.get()
        // the other phone hanging up ends the call; it is kept in the call history
        other!!.leaveChannel()
        until { call.isFinishing }
        controller.destroy()
        // the call history opens from the call picker's title bar
        val picker = Robolectric.buildActivity(SelectCommActivity::class.java).setup().get()
        val historyButton = picker.mBinding.toolbar.findViewById<View>(com.bravalia.commonui.R.id.layout_menu_img)
        assertTrue(historyButton.isShown)
        historyButton.performClick()
        val list = Robolectric.buildActivity(LiveListActivity::class.java, shadowOf(picker).nextStartedActivity).setup().get()
        until { list.mViewModel.liveHistoryListLiveData.value?.isNotEmpty() == true }
        val id = list.mViewModel.liveHistoryListLiveData.value!!.first().id
        val detail = Robolectric.buildActivity(LiveListDetailActivity::class.java,
            Intent(app, LiveListDetailActivity::class.java).putExtra("id", id)).setup().get()
        until { detail.mViewModel.liveHistoryLiveData.value?.data?.any { it.transStr == "早上好" } == true }
    }
}
