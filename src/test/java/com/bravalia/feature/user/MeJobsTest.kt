package com.bravalia.feature.user

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.alibaba.android.arouter.launcher.ARouter
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.BasicRequest
import com.bravalia.common.storage.UserDao
import com.bravalia.commponent.constant.PagePath
import com.bravalia.feature.user.info.SetNickNameActivity
import com.bravalia.feature.user.info.UserInfoActivity
import com.bravalia.feature.user.ranking.RankActivity
import com.bravalia.fit.view.app.help.EditHelpViewModel
import com.bravalia.fit.view.app.help.MyFeedbackViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The Me part's jobs against the backend stand-in, each from its screen or ARouter path.
 */
@RunWith(RobolectricTestRunner::class)
class MeJobsTest {

    /** Runs the main looper until the condition holds (network answers arrive there). */
    private fun awaitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    @Before
    fun signIn() = runBlocking {
        val api = RetrofitManager.getInstance()
        val user = api.apiAccount.register(
            BasicRequest.Register("${System.nanoTime()}me@mail.example", "22", "YOUR_PASSWORD", "150706", "1")
        ).data
        user.nickname = "Guest"
        user.weight = 60f
        user.height = 170
        UserDao.saveUser(user)
    }

    @Test
    fun nicknameEditIsSavedOnTheBackendAndShown() {
        val controller = Robolectric.buildActivity(UserInfoActivity::class.java).setup()
        val activity = controller.get()
        activity.findViewById<android.view.View>(R.id.ll_nickName)!!.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SetNickNameActivity::class.java.name, started.intent.component!!.className)

        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("result", "Ann"))
        val shown = activity.findViewById<android.widget.TextView>(R.id.tvNickName)!!
        awaitUntil { shown.text.toString() == "Ann" }
        assertEquals("Ann", UserDao.getUser().nickname)
        assertEquals("Ann", runBlocking { RetrofitManager.getInstance().apiUser.getUserInfo("1").data.nickname })
    }

    @Test
    fun avatarGoesThroughObjectStorageAndIsSavedOnTheBackend() {
        val activity = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        val photo = java.io.File(activity.cacheDir, "me.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        activity.uploadAvatar(photo.name, photo.path)
        val url = "https://example-bucket.oss.example/cdn/example/me.jpg"
        awaitUntil { UserDao.getUser().avatar == url }
        assertEquals(url, runBlocking { RetrofitManager.getInstance().apiUser.getUserInfo("1").data.avatar })
    }

    @Test
    fun imperialUnitIsSavedAndShownInSettings() {
        val unit = Robolectric.buildActivity(com.bravalia.fit.view.app.setting.UnitActivity::class.java).setup().get()
        unit.findViewById<android.view.View>(com.bravalia.fit.R.id.llItem2)!!.performClick()
        awaitUntil { UserDao.getUser().unit == 2 }
        assertEquals(2, runBlocking { RetrofitManager.getInstance().apiUser.getUserInfo("1").data.unit })
        val setting = Robolectric.buildActivity(com.bravalia.fit.view.app.setting.SettingActivity::class.java).setup().get()
        assertEquals(setting.getString(R.string.unit_yingzhi),
            setting.findViewById<android.widget.TextView>(com.bravalia.fit.R.id.tvSetUnit)!!.text.toString())
    }

    @Test
    fun myMedalsComeFromTheBackend() {
        val mine = com.bravalia.fit.view.user.MineViewModel()
        mine.getMineMedalList()
        awaitUntil { mine.mineMedal.value != null }
        assertTrue(mine.mineMedal.value!!.isNotEmpty())
    }

    @Test
    fun feedbackWithLogsUploadsThemAndIsMarked() {
        java.io.File(com.bravalia.common.utils.AppPath.getAppLogDir(), "app.log").writeText("started")
        val edit = EditHelpViewModel()
        edit.postHttp(2, "App problem", "Crashes", emptyList(), -1, true)
        awaitUntil { edit.postResult.value != null }
        val history = MyFeedbackViewModel()
        history.getHistoryFeedback(1)
        awaitUntil { history.feedBackListData.value != null }
        assertEquals(1, history.feedBackListData.value!!.first().logFlag)
    }

    @Test
    fun qrCodeComesFromTheBackendThroughItsPath() {
        val postcard = ARouter.getInstance().build(PagePath.PAGE_USER_QR)
        com.alibaba.android.arouter.core.LogisticsCenter.completion(postcard)
        val activity = Robolectric.buildActivity(postcard.destination.asSubclass(Activity::class.java)).setup().get()
        val qr = activity.findViewById<android.widget.ImageView>(R.id.iv_qr)!!
        awaitUntil { qr.drawable != null }
    }

    @Test
    fun rankingListsUsersByStepsAndPraiseToggles() {
        runBlocking {
            RetrofitManager.getInstance().apiWake.saveHealthStep(
                BasicRequest.SaveStep(0, 4321, 1)
            )
        }
        val activity = Robolectric.buildActivity(RankActivity::class.java).setup().get()
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_phb)!!
        awaitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        val adapter = list.adapter as com.bravalia.feature.user.ranking.RankAdapter
        val mine = adapter.data.indexOfFirst { it.userId.toString() == UserDao.getUid() }
        assertEquals(4321, adapter.data[mine].stepCount)
        val before = adapter.data[mine].praiseCount
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        adapter.getViewByPosition(mine, R.id.ll_like)!!.performClick()
        awaitUntil { adapter.data[mine].praiseCount == before + 1 }
        assertEquals(1, adapter.data[mine].isPraise)
    }

    @Test
    fun feedbackIsSentFromItsScreenAndListed() {
        val edit = Robolectric.buildActivity(com.bravalia.fit.view.app.help.EditHelpActivity::class.java).setup().get()
        edit.findViewById<android.view.View>(com.bravalia.fit.R.id.llType)!!.performClick()
        val type = shadowOf(edit).nextStartedActivityForResult
        shadowOf(edit).receiveResult(type.intent, Activity.RESULT_OK,
            Intent().putExtra("typeName", "Device connection").putExtra("problemTypeNum", 5))
        shadowOf(edit).clearNextStartedActivities()
        edit.findViewById<android.widget.EditText>(com.bravalia.fit.R.id.et_content)!!.setText("It drops")
        edit.findViewById<android.widget.CheckBox>(com.bravalia.fit.R.id.check_box_log)!!.isChecked = true
        edit.findViewById<android.view.View>(com.bravalia.fit.R.id.tv_submit)!!.performClick()
        awaitUntil { shadowOf(edit).peekNextStartedActivity() != null }
        val result = shadowOf(edit).nextStartedActivity
        assertEquals(com.bravalia.fit.view.app.help.HelpResultActivity::class.java.name, result.component!!.className)

        val history = MyFeedbackViewModel()
        history.getHistoryFeedback(1)
        awaitUntil { history.feedBackListData.value != null }
        val record = history.feedBackListData.value!!.first()
        assertEquals(5, record.problemTypeId)
        assertTrue(record.issue!!.contains("It drops"))
        assertEquals(record.issueNo, result.getStringExtra("issueCode"))
    }
}

/** MedalUtils: the medal's own art when obtained, its hidden form when not, none for unknown ids. */
@RunWith(RobolectricTestRunner::class)
class MedalUtilsTest {
    private fun art(id: String, obtained: Boolean): Int? {
        val bean = com.bravalia.common.storage.model.MedalModel.MedalListBean()
        bean.medalId = id
        bean.isIsObtain = obtained
        val drawable = com.bravalia.feature.user.utils.MedalUtils.getMedalDrawable(
            org.robolectric.RuntimeEnvironment.getApplication(), bean) ?: return null
        return shadowOf(drawable).createdFromResId
    }

    @Test
    fun medalArtFollowsIdAndObtainedState() {
        assertEquals(R.drawable.ic_medal_21, art("21", true))
        assertEquals(R.drawable.ic_medal_hide_21, art("21", false))
        assertEquals(null, art("13", true))
        assertEquals(null, art("01", true))
    }
}
