/*
 * Drives the translator's screens under Robolectric, each test ending on what the user or the
 * watch would see. home() resolves the /translate/home route through ARouter and builds that
 * activity, and the other screens are built from the intents it records as started. Tests that
 * need translations first start AiServer.shared(), and they wait for results with runUntil, which
 * runs the main looper between checks. The tests cover typed text and its stored history, the
 * language picker and swap button, speech ordered from a bound watch, and a photo handed to the
 * camera screen.
 */
package com.bravalia.feature_translate

import android.content.Intent
import com.bravalia.feature.device.WatchHost
import com.bravalia.module.ai.MainLooper
import com.bravalia.module.ai.ToneMicrophone
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.PictureFormat
import com.otaliastudios.cameraview.size.Size
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.feature_translate.adapter.HomeLanguageAdapter
import com.bravalia.feature_translate.adapter.TextAdapter
import com.bravalia.feature_translate.common.LanguageDataMgr
import com.bravalia.feature_translate.common.TextCacheMgr
import com.bravalia.feature_translate.dialog.HomeSelectDialog
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.ai.AiServer
import stubs.ai.PrintedText

/** The translator as the device tab opens it (/translate/home), with the translation stand-in behind. */
@RunWith(RobolectricTestRunner::class)
class TranslateJobsTest {

    /**
     * The Robolectric application, used to build intents and to read string resources.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Hands MainLooper.runUntil a limit of 60 and a step of 50, so asynchronous results can arrive
     * while the main looper keeps running.
     */
    private fun runUntil(done: () -> Boolean) = MainLooper.runUntil(60, stepMs = 50, done = done)

    private fun home(): TranslateHomeActivity {
        val postcard = ARouter.getInstance().build("/translate/home")
        // completion() fills in the postcard's destination from the route table, and the assertion
        // fails the test if the route leads anywhere else.
        LogisticsCenter.completion(postcard)
        assertEquals(TranslateHomeActivity::class.java, postcard.destination)
        // setup() runs the activity through create, start and resume, so its binding and listeners
        // exist before any click.
        return Robolectric.buildActivity(TranslateHomeActivity::class.java, Intent(app, postcard.destination)).setup().get()
    }

    @Test
    fun typedTextIsTranslatedAndKeptInTheHistory() {
        AiServer.shared()
        val home = home()
        home.mBinding.ivText.performClick()
        // nextStartedActivity removes the intent that ivText's click recorded, and the text screen
        // is built from it.
        val intent = shadowOf(home).nextStartedActivity
        val text = Robolectric.buildActivity(TranslateTextActivity::class.java, intent).setup().get()
        text.mBinding.etBefore.setText("你好世界")
        text.mBinding.tvTranslate.performClick()
        // The translation arrives asynchronously, so the test polls the cache that TextAdapter's
        // first row is checked against.
        runUntil { TextCacheMgr.getTalkList().any { it.afterStr == "hello world" } }
        assertEquals("hello world", (text.mBinding.rvText.adapter as TextAdapter).data[0].afterStr)

        // A fresh screen built without an intent must load its history from TextCacheMgr, and
        // exactly one pair must come back.
        val again = Robolectric.buildActivity(TranslateTextActivity::class.java).setup().get()
        val history = (again.mBinding.rvText.adapter as TextAdapter).data
        assertEquals(listOf("你好世界" to "hello world"), history.map { it.beforeStr to it.afterStr })
    }

    @Test
    fun bothSidesNeverHoldTheSameLanguage() {
        val home = home()
        home.mBinding.tvLeftLanguage.performClick()
        val dialog = ShadowDialog.getLatestDialog() as HomeSelectDialog
        val list = dialog.findViewById<RecyclerView>(R.id.rv_language)
        val adapter = list.adapter as HomeLanguageAdapter
        // English is the right side's language: choosing it on the left is refused
        adapter.getOnItemClickListener()!!.onItemClick(adapter, list, 1)
        assertEquals("zh", LanguageDataMgr.homeLeft.languageCode)
        // Position 2 is not the right side's language, so the choice is accepted.
        adapter.getOnItemClickListener()!!.onItemClick(adapter, list, 2)
        assertEquals("ru", LanguageDataMgr.homeLeft.languageCode)
        dialog.dismiss()
        // Idling runs the work queued by the dismissal, which updates the home screen's labels.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.language_speak_ru), home.mBinding.tvLeftSpeak.text.toString())
        home.mBinding.ivSwap.performClick()
        // Before the swap the left side holds ru and the right side holds en, so the swap gives
        // en, ru.
        assertEquals(listOf("en", "ru"), listOf(LanguageDataMgr.homeLeft.languageCode, LanguageDataMgr.homeRight.languageCode))
    }

    @Test
    fun whatIsSaidAtTheWatchIsTranslatedAndSentBackToIt() {
        AiServer.shared()
        val watch = WatchHost.connectBoundWatch(app)
        // the watch's translator orders (ea, length, 00, 0x17, order, data)
        fun order(vararg data: Int) = watch.link!!.notifyApp(byteArrayOf(0xea.toByte(), 0, (data.size + 2).toByte(), 0, 0x17) +
            data.map { it.toByte() }.toByteArray())
        order(0x04, 1, 0) // English spoken, Chinese wanted
        val afterSpeech = ToneMicrophone.speak("good morning")
        order(0x01, 1, 0, 0, 30) // the translator's recording starts
        // The stop order is sent only once the value from the speak handle passes 3200.
        runUntil { afterSpeech() > 3200 }
        order(0x01, 1, 1, 0, 30) // and stops
        // the translation comes back to the watch a character a frame (order 0x09: type, code, complete, over, length, text)
        val translation = { ArrayList(watch.received).filter { it.size > 12 && it[0] == 0xea.toByte() && it[4] == 0x17.toByte() && it[5] == 0x09.toByte() }
            .joinToString("") { String(it, 12, (it[10].toInt() and 0xff) shl 8 or (it[11].toInt() and 0xff)) } }
        // The lambda copies watch.received before filtering it and keeps only frames longer than
        // 12 bytes with the 0x09 markers. It reads a big-endian length from bytes 10 and 11, so
        // 0x00, 0x03 gives 3, decodes that many bytes from offset 12 and joins the pieces.
        runUntil { translation() == "早上好" }
        // a question longer than the watch shows (4 characters here) reaches it cut at that limit (order 0x08)
        val from = watch.received.size
        val again = ToneMicrophone.speak("good morning")
        order(0x01, 1, 0, 0, 4)
        runUntil { again() > 3200 }
        order(0x01, 1, 1, 0, 4)
        val question = { ArrayList(watch.received).drop(from).filter { it.size > 11 && it[4] == 0x17.toByte() && it[5] == 0x08.toByte() } }
        // The check waits for a 0x08 frame whose byte 8 is non-zero before the text is read.
        runUntil { question().any { it[8] != 0.toByte() } }
        // The 4 in the orders limits "good morning" to its first four characters.
        assertEquals("good", question().joinToString("") { String(it, 12, (it[10].toInt() and 0xff) shl 8 or (it[11].toInt() and 0xff)) })
    }

    @Test
    fun photoOfPrintedTextComesBackTranslated() {
        AiServer.shared()
        val home = home()
        home.mBinding.ivCamera.performClick()
        val camera = Robolectric.buildActivity(TranslateCameraActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // The language list has to load before the picture is taken.
        runUntil { camera.mViewModel.languageListLiveData.value != null }
        // Chinese to English, the wheels' first pair; the camera hands over a photo of printed text
        camera.mBinding.llTake.performClick()
        val printed = PrintedText.print("早上好")
        // The Stub's constructor is not public, so reflection builds the result and fills in the
        // printed image as an 88 by 24 JPEG.
        val photo = PictureResult.Stub::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
            .apply { data = printed; format = PictureFormat.JPEG; size = Size(8 * 11, 24) }
        // The test fetches CameraView's private callbacks and calls dispatchOnPictureTaken, as the
        // camera would after a capture.
        val callbacks = CameraView::class.java.getDeclaredField("mCameraCallbacks").apply { isAccessible = true }.get(camera.mBinding.cameraView)
        callbacks.javaClass.getDeclaredMethod("dispatchOnPictureTaken", PictureResult.Stub::class.java)
            .apply { isAccessible = true }.invoke(callbacks, photo)
        runUntil { camera.mViewModel.ocrDataLiveData.value != null }
        assertEquals(Triple(0, "早上好", "good morning"), camera.mViewModel.ocrDataLiveData.value)
        // the translated picture replaces the photo and the scan ends
        runUntil { camera.mBinding.ivAnim.visibility == View.GONE }
        // A width of 88 matches the Size given to the photo.
        assertEquals(8 * 11, (camera.mBinding.ivContent.drawable as BitmapDrawable).bitmap.width)
    }
}
