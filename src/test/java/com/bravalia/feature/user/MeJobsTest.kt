/*
 * Drives the Me section's screens and view models end to end against the backend, then checks what
 * both the local UserDao and the backend hold. Most tests start from a freshly registered account,
 * open an activity with Robolectric, press or feed its views, and run the main looper until the
 * network answer shows up. One test checks only the medal art mapping. The MeJobsTest tests share
 * the account that signIn stores before each of them. Pages added to `pages` are torn down after
 * the test, newest first.
 */
package com.bravalia.feature.user

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.alibaba.android.arouter.launcher.ARouter
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.BasicRequest
import com.bravalia.common.storage.UserDao
import com.bravalia.commponent.constant.PagePath
import com.aigestudio.wheelpicker.WheelPicker
import com.aigestudio.wheelpicker.widgets.WheelDatePicker
import com.bravalia.feature.user.info.SetBirthdayActivity
import com.bravalia.feature.user.info.SetNickNameActivity
import com.bravalia.feature.user.info.UserInfoActivity
import com.bravalia.feature.user.ranking.RankActivity
import com.bravalia.fit.StartSteps
import com.bravalia.fit.view.user.ZhMineFragment
import com.bravalia.fit.view.app.help.EditHelpViewModel
import com.bravalia.fit.view.app.help.MyFeedbackViewModel
import com.bravalia.module.ai.MainLooper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The Me part's jobs against the backend stand-in, each from its screen or ARouter path.
 */
@RunWith(RobolectricTestRunner::class)
class MeJobsTest {

    /** Runs the main looper until the condition holds (network answers arrive there). */
    private fun awaitUntil(condition: () -> Boolean) = MainLooper.runUntil(10, stepMs = null, pauseMs = 10, done = condition)

    /** The pages the test opened, left at its end as a user leaves them, so that none runs on into the next test. */
    private val pages = ArrayList<ActivityController<out Activity>>()

    /**
     * Reversed, so the page opened last is paused, stopped and destroyed first, the order in which
     * a user backs out of a stack.
     */
    @After
    fun leavePages() = pages.asReversed().forEach { it.pause().stop().destroy() }

    /**
     * The nanoTime prefix makes the address new on every run, so each test gets an account of its
     * own with an empty history.
     */
    @Before
    fun signIn() = MainLooper.awaitCall {
        val api = RetrofitManager.getInstance()
        val user = api.apiAccount.register(
            BasicRequest.Register("${System.nanoTime()}me@mail.example", "22", "YOUR_PASSWORD", "150706", "1")
        ).data
        user.nickname = "Guest"
        // The imperial test relies on these 60 kg: it expects them shown as 132.0 lb, which is 60
        // × 2.2.
        user.weight = 60f
        user.height = 170
        UserDao.saveUser(user)
    }

    @Test
    fun nicknameEditIsSavedOnTheBackendAndShown() {
        val controller = Robolectric.buildActivity(UserInfoActivity::class.java).setup()
        val activity = controller.get()
        activity.findViewById<android.view.View>(R.id.ll_nickName)!!.performClick()
        // The row only starts SetNickNameActivity for a result; that screen is never run, and its
        // answer is fed back by hand below.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SetNickNameActivity::class.java.name, started.intent.component!!.className)

        // The extra "result" is the key under which the nickname screen's answer is read back.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("result", "Ann"))
        val shown = activity.findViewById<android.widget.TextView>(R.id.tvNickName)!!
        awaitUntil { shown.text.toString() == "Ann" }
        // Both the local copy and the backend's copy must carry the new name, so the edit went
        // through the network as well as the screen.
        assertEquals("Ann", UserDao.getUser().nickname)
        assertEquals("Ann", MainLooper.awaitCall { RetrofitManager.getInstance().apiUser.getUserInfo("1").data.nickname })
    }

    /** The birthday's wheel, opened from its row, reads the stored date with each letter beside its wheel, and Next hands the date back. */
    @Test
    fun birthdayWheelReadsTheDateWithItsLetters() {
        // GregorianCalendar counts months from 0, so (1990, 4, 17) is 17 May 1990; dividing by
        // 1000 stores the birthday in seconds.
        UserDao.saveUser(UserDao.getUser().apply { birthday = java.util.GregorianCalendar(1990, 4, 17).timeInMillis / 1000 })
        val info = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        StartSteps.tap(info.findViewById(R.id.ll_birthday)!!)
        // The new screen is built from the intent the row started, so it gets the same extras as a
        // real launch.
        val screen = Robolectric.buildActivity(SetBirthdayActivity::class.java, shadowOf(info).nextStartedActivityForResult.intent).setup().get()
        val wheel = screen.findViewById<WheelDatePicker>(R.id.mWheelDatePicker)!!
        // Waits for the wheel to reach the stored day before it is read.
        StartSteps.waitFor { wheel.selectedDay == 17 }
        val read = (0 until wheel.childCount).map { wheel.getChildAt(it) }
            .joinToString("") { (it as? WheelPicker)?.run { data[currentItemPosition].toString() } ?: (it as android.widget.TextView).text }
        assertEquals("1990Y5M17D", read)
        StartSteps.tap(screen.findViewById(R.id.btn_next)!!)
        // The result pads the month to two digits, so wheel month 5 comes back as 05.
        assertEquals("1990-05-17", shadowOf(screen).resultIntent.getStringExtra("result"))
    }

    @Test
    fun avatarGoesThroughObjectStorageAndIsSavedOnTheBackend() {
        val activity = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        // The 64 bytes (0 to 63) only make the file non-empty; their content is not checked.
        val photo = java.io.File(activity.cacheDir, "me.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        activity.uploadAvatar(photo.name, photo.path)
        // The expected address ends with the file's name, so renaming the photo changes what is
        // awaited.
        val url = "https://example-bucket.oss.example/cdn/example/me.jpg"
        awaitUntil { UserDao.getUser().avatar == url }
        assertEquals(url, MainLooper.awaitCall { RetrofitManager.getInstance().apiUser.getUserInfo("1").data.avatar })
    }

    @Test
    fun imperialUnitIsSavedAndShownInSettings() {
        // Added before setup, so the teardown after the test also closes this page if setup or a
        // later step fails.
        val unit = Robolectric.buildActivity(com.bravalia.fit.view.app.setting.UnitActivity::class.java).also { pages += it }.setup().get()
        com.bravalia.fit.StartSteps.press(unit.window.decorView, unit.getString(R.string.unit_yingzhi))
        // The choice counts as saved only once the stored user's unit has turned to 2; the backend
        // is then asked for the same value.
        awaitUntil { UserDao.getUser().unit == 2 }
        assertEquals(2, MainLooper.awaitCall { RetrofitManager.getInstance().apiUser.getUserInfo("1").data.unit })
        // Settings is opened only after the save, so its unit row reads the new value.
        val setting = Robolectric.buildActivity(com.bravalia.fit.view.app.setting.SettingActivity::class.java).also { pages += it }.setup().get()
        assertEquals(setting.getString(R.string.unit_yingzhi),
            setting.findViewById<android.widget.TextView>(com.bravalia.fit.R.id.tvSetUnit)!!.text.toString())
        // the profile shows the stored 60 kg in pounds
        val weight = Robolectric.buildActivity(UserInfoActivity::class.java).also { pages += it }.setup().get().mBinding.tvWeight.text.toString()
        assertEquals("132.0" + setting.getString(R.string.lb), weight)
    }

    @Test
    fun myBodyDataShowsTheLatestStoredReadings() {
        // Seconds, as the readings below are stamped; both are stamped one minute before now.
        val now = System.currentTimeMillis() / 1000
        com.bravalia.commponent.module.data.HiDataManager.setUid(UserDao.getUser().uid)
        com.bravalia.commponent.module.data.HiDataManager.saveData(
            com.bravalia.commponent.module.data.HealthData.create(10001, now - 60, "Phone", 72f))
        com.bravalia.commponent.module.data.HiDataManager.saveData(
            com.bravalia.commponent.module.data.HealthData.createBP(10002, now - 60, "Phone", 79, 121, 70))
        val health: com.bravalia.commponent.module.data.service.HealthDataService =
            com.bravalia.commponent.ServiceManager.getService(com.bravalia.commponent.constant.HEALTH_DATA_SERVICE)
        // Queries type 10002 over [0, now] until it answers, so both saves have landed before the
        // screen reads them.
        awaitUntil { MainLooper.awaitCall { health.queryData(com.bravalia.commponent.module.data.HealthConfig.Builder(10002, 0, now).build()) }.isNotEmpty() }
        val data = Robolectric.buildActivity(MyDataActivity::class.java).setup().get()
        // No weight reading was saved, so this row must read "--" rather than the profile's 60 kg.
        awaitUntil { data.mBinding.tvWeightNum.text.toString() == "--" }
        assertEquals("72" + data.getString(R.string.qinyou_cifenzhong), data.mBinding.tvHeartRateNum.text.toString())
        assertEquals("121/79mmHg", data.mBinding.tvBloodPressureNum.text.toString())
    }

    @Test
    fun myMedalsComeFromTheBackend() {
        val mine = com.bravalia.fit.view.user.MineViewModel()
        mine.getMineMedalList()
        // The LiveData stays null until the backend answers, and the answer must be a non-empty
        // list.
        awaitUntil { mine.mineMedal.value != null }
        assertTrue(mine.mineMedal.value!!.isNotEmpty())
    }

    @Test
    fun qrCodeComesFromTheBackendThroughItsPath() {
        val postcard = ARouter.getInstance().build(PagePath.PAGE_USER_QR)
        // Fills the postcard's destination with the activity class registered for the path, so the
        // page is built exactly as ARouter would route to it.
        com.alibaba.android.arouter.core.LogisticsCenter.completion(postcard)
        val activity = Robolectric.buildActivity(postcard.destination.asSubclass(Activity::class.java)).setup().get()
        val qr = activity.findViewById<android.widget.ImageView>(R.id.iv_qr)!!
        // The QR image is set only once its data comes back, so a drawable means the backend
        // answered.
        awaitUntil { qr.drawable != null }
    }

    @Test
    fun rankingListsUsersByStepsAndPraiseToggles() {
        MainLooper.awaitCall {
            // Saves 4321 steps for the new user before the ranking opens, so the list must contain
            // this user with that count.
            RetrofitManager.getInstance().apiWake.saveHealthStep(
                BasicRequest.SaveStep(0, 4321, 1)
            )
        }
        val activity = Robolectric.buildActivity(RankActivity::class.java).setup().get()
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_phb)!!
        awaitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        val adapter = list.adapter as com.bravalia.feature.user.ranking.RankAdapter
        // User ids are compared as strings, since UserDao.getUid returns the id as a String; if
        // the user is missing, the index is -1 and the next line throws.
        val mine = adapter.data.indexOfFirst { it.userId.toString() == UserDao.getUid() }
        assertEquals(4321, adapter.data[mine].stepCount)
        // a page shorter than a full one is the last
        assertEquals(com.chad.library.adapter.base.loadmore.LoadMoreStatus.End, adapter.loadMoreModule.loadMoreStatus)
        val before = adapter.data[mine].praiseCount
        // Gives the list a size and lays it out; without this no rows are bound and
        // getViewByPosition finds no view.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        adapter.getViewByPosition(mine, R.id.ll_like)!!.performClick()
        // A single click adds exactly one praise, and isPraise turning to 1 marks it as given by
        // this user.
        awaitUntil { adapter.data[mine].praiseCount == before + 1 }
        assertEquals(1, adapter.data[mine].isPraise)
    }

    @Test
    fun feedbackIsSentFromItsScreenAndListed() {
        // Puts a log file in the app's log directory so that sending logs has something to send;
        // the record is later expected to have logFlag 1.
        java.io.File(com.bravalia.common.utils.AppPath.getAppLogDir(), "app.log").writeText("started")
        val edit = Robolectric.buildActivity(com.bravalia.fit.view.app.help.EditHelpActivity::class.java).setup().get()
        edit.findViewById<android.view.View>(com.bravalia.fit.R.id.llType)!!.performClick()
        val type = shadowOf(edit).nextStartedActivityForResult
        // Stands in for the type picker's answer; the 5 passed here must come back as the record's
        // problemTypeId.
        shadowOf(edit).receiveResult(type.intent, Activity.RESULT_OK,
            Intent().putExtra("typeName", "Device connection").putExtra("problemTypeNum", 5))
        // Cleared so the only activity left to check later is the one that submitting starts.
        shadowOf(edit).clearNextStartedActivities()
        // a photo chosen in the gallery the add tile opens
        val photo = java.io.File(edit.cacheDir, "pic.jpg").apply { writeBytes(ByteArray(128) { it.toByte() }) }
        val tiles = edit.findViewById<androidx.recyclerview.widget.RecyclerView>(com.bravalia.fit.R.id.rv_img)!!
        // Laid out so the first tile has a view holder to click.
        tiles.measure(0, 0); tiles.layout(0, 0, 1080, 400)
        // the gallery ignores a tap within 0.6 s of the clock's start (a phone's clock is long past it)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        tiles.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Calls the picture selector's own result listener with the photo, as the gallery does
        // when a picture is chosen.
        com.luck.picture.lib.config.SelectorProviders.getInstance().selectorConfig.onResultCallListener
            .onResult(arrayListOf(com.luck.picture.lib.entity.LocalMedia().apply { path = photo.path }))
        // The tile list now holds 2 items.
        assertEquals(2, tiles.adapter!!.itemCount)
        shadowOf(edit).clearNextStartedActivities()
        edit.findViewById<android.widget.EditText>(com.bravalia.fit.R.id.et_content)!!.setText("It drops")
        // Presses the option with this label before submitting; the record's logFlag of 1 shows
        // the logs were sent with it.
        com.bravalia.fit.StartSteps.press(edit.window.decorView, edit.getString(R.string.device_logcat_dialog_title))
        com.bravalia.fit.StartSteps.press(edit.window.decorView, edit.getString(R.string.user_submit))
        // Submitting succeeds only once the reply starts the next screen, which carries the issue
        // number as "issueCode".
        awaitUntil { shadowOf(edit).peekNextStartedActivity() != null }
        val result = shadowOf(edit).nextStartedActivity
        assertEquals(com.bravalia.fit.view.app.help.HelpResultActivity::class.java.name, result.component!!.className)

        val history = MyFeedbackViewModel()
        history.getHistoryFeedback(1)
        awaitUntil { history.feedBackListData.value != null }
        // The account is new to this test, so its first history record is the feedback just sent.
        val record = history.feedBackListData.value!!.first()
        assertEquals(5, record.problemTypeId)
        // the app's logs went up with it
        assertEquals(1, record.logFlag)
        assertTrue(record.issue!!.contains("It drops"))
        assertEquals(record.issueNo, result.getStringExtra("issueCode"))
        // My feedback lists it under its number
        val mine = Robolectric.buildActivity(com.bravalia.fit.view.app.help.MyFeedbackActivity::class.java).setup().get()
        // The list must show the record's issue number once it has loaded.
        awaitUntil { com.bravalia.fit.StartSteps.shows(mine.window.decorView, "${record.issueNo}") }
        // the record keeps the stored photo's address
        val kept = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder()
            .url(System.getProperty("bravalia.backend") + "user/auth/feedback/history?pageNo=1")
            .header("token", UserDao.getUser().token).build()).execute().body!!.string()
        // The body is the failure message; the address must sit under feedback/ and the user's
        // uid, and end in "_pic.jpg", the stored name of pic.jpg.
        assertTrue(kept, kept.contains("example-bucket.oss.example/feedback/${UserDao.getUid()}/") && kept.contains("_pic.jpg"))
    }
}

/** MedalUtils: the medal's own art when obtained, its hidden form when not, none for unknown ids. */
@RunWith(RobolectricTestRunner::class)
class MedalUtilsTest {
    /**
     * Builds a medal bean and returns the resource id the drawable was made from, or null when
     * getMedalDrawable returns none.
     */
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
        // Neither "13" nor "01" maps to art, even when obtained.
        assertEquals(null, art("13", true))
        assertEquals(null, art("01", true))
    }
}

/** The Me tab as the main screen shows it: the signed-in profile, and its entries opening their screens. */
@RunWith(RobolectricTestRunner::class)
class MeTabJobTest {
    @Test
    fun meTabShowsTheProfileAndOpensItsEditorAndSettings() {
        // Registers a fresh account named "Ann" and stores it as the signed-in user before the
        // main screen reads it.
        MainLooper.awaitCall {
            UserDao.saveUser(RetrofitManager.getInstance().apiAccount.register(
                BasicRequest.Register("${System.nanoTime()}tab@mail.example", "22", "YOUR_PASSWORD", "150706", "1")
            ).data.apply { nickname = "Ann" })
        }
        // Stored before MainActivity is built, so the activity reads the agreement during setup.
        com.bravalia.common.storage.AppConfigManager.edit(
            com.bravalia.common.storage.AppConfigManager.getConfig().apply { isAgreePrivacy = true })
        val main = Robolectric.buildActivity(com.bravalia.fit.view.MainActivity::class.java).setup().get()
        // Jumps without animation to page 3, where the Me tab must sit for the wait below to end.
        main.findViewById<androidx.viewpager2.widget.ViewPager2>(com.bravalia.fit.R.id.viewPage)!!.setCurrentItem(3, false)
        // Runs until a ZhMineFragment on the main screen is resumed, so its view holds the
        // profile.
        MainLooper.runUntil(30, stepMs = 100, pauseMs = 0) { main.supportFragmentManager.fragments.any { it is ZhMineFragment && it.isResumed } }
        val me = main.supportFragmentManager.fragments.filterIsInstance<ZhMineFragment>().first().requireView()
        assertEquals("Ann", me.findViewById<android.widget.TextView>(com.bravalia.fit.R.id.userName)!!.text.toString())
        // each entry found and pressed by its word
        for ((word, screen) in listOf(R.string.user_title_info to UserInfoActivity::class.java,
            R.string.user_title_setting to com.bravalia.fit.view.app.setting.SettingActivity::class.java,
            R.string.user_title_feedback to com.bravalia.fit.view.app.help.EditHelpActivity::class.java,
            R.string.user_title_about to com.bravalia.fit.view.app.setting.AboutActivity::class.java)) {
            // Each label is pressed inside the Me tab's view only.
            com.bravalia.fit.StartSteps.press(me, main.getString(word))
            // nextStartedActivity consumes the started intent, so each pass checks only the screen
            // its own press opened.
            assertEquals(screen.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
        // the About page names the version after its word
        val about = Robolectric.buildActivity(com.bravalia.fit.view.app.setting.AboutActivity::class.java).setup().get()
        // The About page must show this exact version text.
        assertTrue(com.bravalia.fit.StartSteps.shows(about.window.decorView, "Version 1.1.2"))
    }
}

/** Log collection: the bound watch sends its log over its file channel, and it goes up with the feedback. */
@RunWith(RobolectricTestRunner::class)
class LogCollectionJobTest {
    @Test
    fun theWatchLogIsCollectedAndUploadedWithTheFeedback() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        MainLooper.awaitCall {
            UserDao.saveUser(RetrofitManager.getInstance().apiAccount.register(
                BasicRequest.Register("${System.nanoTime()}log@mail.example", "22", "YOUR_PASSWORD", "150706", "1")
            ).data)
        }
        // Installs the simulated watch; file transfer is turned on so the app can open the watch's
        // file channel.
        val watch = com.bravalia.feature.device.WatchHost.install(app, licensed = false)
        watch.fileTrans = true
        com.bravalia.common.storage.DeviceDao.addDevice(com.bravalia.common.storage.model.DeviceModel().apply {
            mac = stubs.device.DeviceHost.WATCH_MAC
            bluetoothName = watch.name
            isTemp = false
        })
        // The watch is stored as a kept device and as the last one used before connecting, so the
        // app treats it as its bound watch.
        com.bravalia.common.storage.DeviceDao.saveLastDeviceMac(stubs.device.DeviceHost.WATCH_MAC)
        com.bravalia.commponent.ServiceManager.getDeviceService().connectDevice(stubs.device.DeviceHost.WATCH_MAC)
        // the app opens the watch's file channel a little after the link is up
        com.bravalia.feature.device.WatchHost.runUntil(60) { watch.link?.fileOn == true }

        // the watch takes the next order of no bytes as the ask for its log
        watch.logWanted = true
        val ask = Robolectric.buildActivity(com.bravalia.fit.view.app.help.HelpLogCollectActivity::class.java).setup().get()
        // Agreeing starts the collection screen, which is built below from that same intent.
        ask.findViewById<android.view.View>(com.bravalia.fit.R.id.tv_agree)!!.performClick()
        val collect = Robolectric.buildActivity(com.bravalia.fit.view.app.help.HelpLogCollectResultActivity::class.java,
            shadowOf(ask).nextStartedActivity).setup().get()
        // Collection ends when that screen starts the next one; it must open the feedback editor
        // and close itself.
        com.bravalia.feature.device.WatchHost.runUntil(60) { shadowOf(collect).peekNextStartedActivity() != null }
        assertEquals(com.bravalia.fit.view.app.help.EditHelpActivity::class.java.name,
            shadowOf(collect).nextStartedActivity.component!!.className)
        assertTrue(collect.isFinishing)
        // the app's last answer tells the watch the whole file came
        com.bravalia.feature.device.WatchHost.runUntil(60) { watch.logDelivered }

        val edit = EditHelpViewModel()
        // Posts a feedback whose upload is expected to carry the collected watch log.
        edit.postHttp(2, "App problem", "Logs", emptyList(), -1, true)
        com.bravalia.feature.device.WatchHost.runUntil(60) { edit.postResult.value != null }
        // The upload's zip in the app cache must hold a "watch.log" entry.
        val zip = java.util.zip.ZipFile(java.io.File(com.bravalia.common.utils.AppPath.getAppCache(), "issue_log.zip"))
        val sent = zip.getInputStream(zip.getEntry("watch.log")).readBytes()
        // Compares the entry with what the watch sent, so the log went from watch to zip
        // unchanged.
        assertEquals(String(watch.log), String(sent))
    }
}
