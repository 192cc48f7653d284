/*
 * Drives the assistant's screens under Robolectric. It covers the chat home opened from its
 * ARouter path, a writing template, the weekly-report form, the saved-answers list with its
 * details, and reminders sent to a connected watch. Answers arrive as a stream, so tests poll with
 * runUntil until the screen or adapter shows a finished answer. Saved answers and reminders live
 * in ChatGptCacheMgr, which is emptied before each test. The watch test binds and connects a watch
 * installed through WatchHost, then inspects the frames the watch received.
 */
package com.bravalia.module.gpt

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.bravalia.common.storage.CacheManager
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.storage.model.DeviceModel
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.constant.PagePath
import com.bravalia.commponent.module.chatGpt.ChatGptClassify
import com.bravalia.feature.device.WatchHost
import com.bravalia.fit.StartSteps.tap
import com.bravalia.fit.StartSteps.texts
import com.bravalia.module.ai.MainLooper
import com.bravalia.module.gpt.activity.CollectDetailsActivity
import com.bravalia.module.gpt.adapter.ChatAdapter
import com.bravalia.module.gpt.activity.RedBookActivity
import com.bravalia.module.gpt.activity.WeeklyActivity
import com.bravalia.module.gpt.entity.ChatGptEntity
import com.bravalia.module.gpt.utils.ChatGptCacheMgr
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.device.DeviceHost
import stubs.device.StandInWatch

/**
 * The assistant's jobs as the app joins them: its screens and ARouter paths, the chat service
 * stand-in (stubs/gpt-chat) behind WeikeChatGpt, the stand-in watch behind the GPT provider.
 */
@RunWith(RobolectricTestRunner::class)
class GptJobsTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Pumps the main looper in 100 ms steps until done holds.
     */
    private fun runUntil(done: () -> Boolean) = MainLooper.runUntil(20, stepMs = 100, done = done)

    /**
     * Lists this view and every descendant that is an instance of type, in depth-first order with
     * this view first; used to find dialog buttons by their text.
     */
    private fun <T : View> View.all(type: Class<T>): List<T> {
        val found = mutableListOf<T>()
        if (type.isInstance(this)) found += type.cast(this)!!
        if (this is ViewGroup) for (i in 0 until childCount) found += getChildAt(i).all(type)
        return found
    }

    /**
     * Resolves an ARouter path through LogisticsCenter.completion to the activity class registered
     * for it; asSubclass throws if the destination is not an Activity.
     */
    private fun pathActivity(path: String): Class<out Activity> {
        val postcard = ARouter.getInstance().build(path)
        LogisticsCenter.completion(postcard)
        return postcard.destination.asSubclass(Activity::class.java)
    }

    @Before
    fun noSavedAnswers() {
        // the app's key-value store outlives a test here
        ChatGptCacheMgr.getNotes().forEach { ChatGptCacheMgr.removeNote(it) }
    }

    @Test
    fun chatStreamsTheAnswerToATypedQuestionAndKeepsIt() {
        val activity = Robolectric.buildActivity(pathActivity(PagePath.PAGE_CHAT_HOME)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.chat_gpt_switch)!!.performClick()
        activity.findViewById<EditText>(R.id.qt_gpt_input)!!.setText("What is 6*7")
        activity.findViewById<View>(R.id.qt_gpt_send)!!.performClick()
        val chat = activity.findViewById<RecyclerView>(R.id.qt_gpt_rv)!!.adapter as ChatAdapter
        // streamed to its end, then its language told for reading it aloud
        runUntil { chat.data.lastOrNull()?.let { it.complete && !it.languageCode.isNullOrEmpty() } == true }
        // single() requires exactly one chat item, which holds both the question and its answer.
        val entity = chat.data.single()
        assertEquals("What is 6*7", entity.question)
        // The expected answer starts with the result, 42, and then quotes the question.
        assertTrue(entity.answer, entity.answer.startsWith("6*7 = 42. About \"What is 6*7\""))
        assertEquals("en", entity.languageCode)
        // The finished answer is also cached as the last CLASSIFY_QUESTION entity, with the same
        // text and language code.
        val kept = ChatGptCacheMgr.getLastEntity(ChatGptClassify.CLASSIFY_QUESTION)!!
        assertEquals(entity.answer, kept.answer)
        assertEquals("en", kept.languageCode)
    }

    @Test
    fun writingTemplateStreamsAnAnswerAndItsReminderIsSaved() {
        val activity = Robolectric.buildActivity(RedBookActivity::class.java).setup().get()
        // The content contains 2+3, so the expected answer can start with "2+3 = 5." and then
        // quote the template style followed by the content.
        activity.findViewById<EditText>(R.id.et_gpt_content)!!.setText("autumn tea 2+3")
        activity.findViewById<View>(R.id.ai_layout)!!.performClick()
        val result = activity.findViewById<TextView>(R.id.tv_result)!!
        val button = activity.findViewById<TextView>(R.id.ai_tv)!!
        // The button switches to the regenerate label once the stream has ended, and that is the
        // signal to check the result.
        runUntil { button.text == activity.getString(R.string.chat_gpt_regeneration) }
        // the answer is the stand-in's, computed from the template's whole question
        assertTrue(result.text.toString(), result.text.startsWith("2+3 = 5. About \"${activity.getString(R.string.chat_gpt_red_book_style)} autumn tea"))

        activity.findViewById<View>(R.id.add_remind_layout)!!.performClick()
        // The confirm button is found by its text among all the buttons in the dialog's view tree.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.window!!.decorView.all(Button::class.java)
            .first { it.text == activity.getString(R.string.chat_gpt_add) }.performClick()
        val note = ChatGptCacheMgr.getNotes().single()
        assertEquals(ChatGptClassify.CLASSIFY_RED_BOOK, note.classify)
        assertEquals("autumn tea 2+3", note.question)
        assertEquals(result.text.toString(), note.answer)
        // Reminder time is in seconds and must lie in the future.
        assertTrue(note.todoTime > System.currentTimeMillis() / 1000)
        // Once the reminder is saved, its label changes to chat_cancel.
        assertEquals(activity.getString(R.string.chat_cancel),
            activity.findViewById<TextView>(R.id.tv_add_remind)!!.text.toString())
    }

    @Test
    fun weeklyReportInputsPastTheirLimitsAreRefusedWithoutACrash() {
        val activity = Robolectric.buildActivity(WeeklyActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // the 501st character typed at the end is taken back, the caret staying at the end
        val content = activity.mBinding.viewWeeklyEdit.etGptContent
        content.setText("w".repeat(500))
        content.setSelection(500)
        // commitText goes through the InputConnection the way a keyboard does, unlike setText, so
        // the limit on typed input is what gets tested.
        content.onCreateInputConnection(EditorInfo())!!.commitText("x", 1)
        assertEquals("w".repeat(500), content.text.toString())
        assertEquals(500, content.selectionStart)
        // a word count too long for a number is refused like one out of range
        activity.mBinding.viewWeeklyInput.etContent.setText("99999999999")
        // Eleven nines are more than Int's maximum of 2147483647. A toast with the 1000 limit must
        // appear, and the button keeps its generator label, which shows nothing was started.
        tap(activity.mBinding.aiLayout.root)
        assertEquals(activity.getString(R.string.chat_gpt_weekly_max_1000), texts(ShadowToast.getLatestToast().view).last())
        assertEquals(activity.getString(R.string.chat_gpt_generator), activity.mBinding.aiLayout.aiTv.text.toString())
    }

    @Test
    fun savedAnswersOpenTheirDetailsAndDeletingOneRemovesIt() {
        // A travel note due in an hour, saved straight into the cache for the list to show.
        val note = ChatGptEntity(ChatGptEntity.generateId(), ChatGptClassify.CLASSIFY_TRAVEL, "Lisbon", "Plan a trip to: Lisbon")
        note.answer = "Day one: Alfama"
        note.todoTime = System.currentTimeMillis() / 1000 + 3600
        ChatGptCacheMgr.saveNote(note)

        val list = Robolectric.buildActivity(pathActivity(PagePath.PAGE_CHAT_TODO)).setup().get()
        val rv = list.findViewById<RecyclerView>(R.id.rv_collect)!!
        // Measure and layout make the RecyclerView create its view holders, so position 0 can be
        // clicked.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        assertEquals(1, rv.adapter!!.itemCount)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The details screen is started for a result, which the test feeds back to the list
        // further down.
        val started = shadowOf(list).nextStartedActivityForResult
        assertEquals(CollectDetailsActivity::class.java.name, started.intent.component!!.className)

        val details = Robolectric.buildActivity(CollectDetailsActivity::class.java, started.intent).setup().get()
        assertEquals("Day one: Alfama", details.findViewById<TextView>(R.id.tv_answer)!!.text.toString())
        details.findViewById<View>(com.bravalia.commonui.R.id.menu_text)!!.performClick()
        // The last TextView in the dialog whose text is clock_shanchu is the one clicked to
        // confirm the delete.
        ShadowDialog.getLatestDialog().window!!.decorView.all(TextView::class.java)
            .last { it.text == details.getString(R.string.clock_shanchu) }.performClick()
        assertTrue(details.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(details).resultCode)
        assertTrue(ChatGptCacheMgr.getNotes().isEmpty())

        // Feeding RESULT_OK back makes the list drop the deleted note and show its empty view.
        shadowOf(list).receiveResult(started.intent, Activity.RESULT_OK, null)
        assertEquals(0, rv.adapter!!.itemCount)
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.tv_empty)!!.visibility)
    }

    /** A bound watch that offers the assistant (feature 133), connected, with the assistant on. */
    private fun connectedWatch(): StandInWatch {
        val watch = WatchHost.install(app, licensed = false)
        val model = DeviceModel()
        model.mac = DeviceHost.WATCH_MAC
        model.name = watch.name
        model.bluetoothName = watch.name
        model.supports = "[133]"
        DeviceDao.addDevice(model)
        DeviceDao.saveLastDeviceMac(DeviceHost.WATCH_MAC)
        // The assistant switch is stored as on before the connection starts.
        CacheManager.saveBoolean("chat_gpt_switch", true)
        ServiceManager.getDeviceService().connectDevice(DeviceHost.WATCH_MAC)
        runUntil { ServiceManager.getDeviceService().isConnected }
        return watch
    }

    /**
     * Frames the watch received that start with 0xEA, have 0x05 at index 4 and sub at index 5; the
     * size check makes sure both indexes exist.
     */
    private fun gptFrames(watch: StandInWatch, sub: Int) = watch.received.filter {
        it.size > 5 && it[0] == 0xEA.toByte() && it[4].toInt() == 0x05 && it[5].toInt() == sub
    }

    @Test
    fun savedRemindersStillToComeAreSentToTheWatch() {
        val watch = connectedWatch()
        val now = System.currentTimeMillis() / 1000
        val past = ChatGptEntity(ChatGptEntity.generateId(), ChatGptClassify.CLASSIFY_QUESTION, "old", "old")
        past.todoTime = now - 60
        val coming = ChatGptEntity(ChatGptEntity.generateId(), ChatGptClassify.CLASSIFY_QUESTION,
            "q".repeat(45), "q".repeat(45))
        coming.answer = "a"
        coming.todoTime = now + 3600
        ChatGptCacheMgr.saveNote(past)
        ChatGptCacheMgr.saveNote(coming)

        // Reads a reminder id from bytes 6 and 7, high byte first; bytes 0x01, 0x2C give 300. It
        // is compared with the low 16 bits of the note id.
        fun id(todo: ByteArray) = (todo[6].toInt() and 0xff) * 256 + (todo[7].toInt() and 0xff)
        // Waits for the coming reminder's frame, then runs two more seconds so frames from both
        // saves have all arrived.
        runUntil { gptFrames(watch, 0x05).any { id(it) == coming.id and 0xffff } }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        // each save clears the watch's reminders and sends those still to come: the coming one only
        val sync = watch.received.filter { it in gptFrames(watch, 0x05) || it in gptFrames(watch, 0x06) }
        // Among the reminder frames in order of arrival, the second-to-last must have sub 0x06 and
        // the last must be the coming reminder.
        assertEquals(0x06, sync[sync.size - 2][5].toInt())
        val todo = sync.last()
        assertEquals(coming.id and 0xffff, id(todo))
        assertTrue(gptFrames(watch, 0x05).none { id(it) == past.id and 0xffff })
        // its question cut to 30 characters
        assertEquals(30, todo[14].toInt())
        // Of the 45 saved characters, 30 arrive, starting at offset 16, with 30 at index 14.
        assertEquals("q".repeat(30), String(todo, 16, 30))
    }

}
