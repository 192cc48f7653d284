/*
 * Drives the course feature end to end under Robolectric. Each test uses a freshly registered user
 * to open a screen, a fragment hosted in a bare activity, or an ARouter route, and taps through
 * it. It then checks both what the views show and what the backend reports when read through
 * RetrofitManager. Waiting is done by stepping the main looper in awaitUntil until a view or
 * backend condition holds. signIn runs before every test and leavePages after it; clickRow and
 * activityOf let the tests tap list rows and turn route paths into activity classes.
 */
package com.bravalia.feature.course

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.BasicRequest
import com.bravalia.common.network.entity.course.CourseSportShareBean
import com.bravalia.common.storage.UserDao
import com.bravalia.commonui.view.thumbsup.ThumbsUpCountView
import com.bravalia.commponent.constant.PagePath
import com.bravalia.commponent.module.course.HomeCourseFragment
import com.bravalia.feature.course.activity.CourseCommentActivity
import com.bravalia.feature.course.activity.CourseSportShareActivity
import com.bravalia.feature.course.activity.CourseTrainListActivity
import com.bravalia.feature.course.activity.PlanDetailActivity
import com.bravalia.feature.course.activity.TrainActivity
import com.bravalia.feature.course.activity.TrainPlanActivity
import com.bravalia.feature.course.fragment.TrainingPlanFragment
import com.bravalia.feature.device.WatchHost
import com.bravalia.module.ai.MainLooper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast

/**
 * The course part's jobs against the backend stand-in (courses from its data file), each from its
 * screen, fragment or ARouter path; the follow-along training with the stand-in watch.
 */
@RunWith(RobolectricTestRunner::class)
class CourseJobsTest {

    /**
     * The application's shadow records activities started with a plain startActivity; nextStarted
     * reads them from here.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** Runs the main looper, giving the backend time, until the condition holds. */
    private fun awaitUntil(condition: () -> Boolean) = MainLooper.runUntil(15, stepMs = 50, pauseMs = 10, done = condition)

    /** The pages the test opened, left at its end as a user leaves them, so that none runs on into the next test. */
    private val pages = ArrayList<ActivityController<out Activity>>()

    /**
     * Reversed so the page opened last is torn down first, as a back stack unwinds. Only
     * controllers that a test added to pages are torn down here.
     */
    @After
    fun leavePages() = pages.asReversed().forEach { it.pause().stop().destroy() }

    /**
     * Taps row position of a BaseQuickAdapter list. The list is laid out first at a fixed
     * 1080×1920 so that holders exist for the rows that fit. If the row has a view it is clicked
     * like a user tap.
     */
    private fun RecyclerView.clickRow(position: Int) {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        val row = findViewHolderForAdapterPosition(position)?.itemView
        // With no view for that row, the adapter's item click listener is called directly with the
        // position. The `!!` fails the test when no listener is set.
        if (row != null) row.performClick()
        else (adapter as BaseQuickAdapter<*, *>).getOnItemClickListener()!!.onItemClick(adapter as BaseQuickAdapter<*, *>, this, position)
    }

    /**
     * Each call takes one intent off the queue of started activities, so a second call sees the
     * next start, not the same one.
     */
    private fun nextStarted(): Intent = shadowOf(app).nextStartedActivity

    private fun activityOf(path: String): Class<out Activity> {
        val postcard = ARouter.getInstance().build(path)
        // completion fills the postcard's destination from the route tables; before it the
        // destination is not set.
        LogisticsCenter.completion(postcard)
        // asSubclass throws ClassCastException if the route leads to something that is not an
        // Activity.
        return postcard.destination.asSubclass(Activity::class.java)
    }

    @Before
    fun signIn() = MainLooper.awaitCall {
        // The nanoTime prefix makes each registration's email unique, so repeated runs and tests
        // do not collide on an existing account.
        val user = RetrofitManager.getInstance().apiAccount.register(
            BasicRequest.Register("${System.nanoTime()}course@mail.example", "22", "YOUR_PASSWORD", "150706", "1")
        ).data
        // The nickname is set on the returned user before it is stored, so the saved user has a
        // known name whatever register returned.
        user.nickname = "Trainee"
        UserDao.saveUser(user)
    }

    @Test
    fun homeCardListsTheRecommendedCoursesAndOpensOne() {
        // A bare AppCompatActivity hosts the card, so it is tested without the home screen around
        // it.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val card = HomeCourseFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, card).commitNow()
        // "1" is passed straight to refresh to start the load; the wait below ends on two rows or
        // on any toast.
        card.refresh("1")
        val list = card.getBinding().recy
        awaitUntil { list.adapter!!.itemCount == 2 || ShadowToast.getTextOfLatestToast() != null }
        // A toast means the load failed, so the test stops here instead of clicking a row that may
        // not exist.
        assertEquals(null, ShadowToast.getTextOfLatestToast())
        // Row 1 is the second recommended course, which must open course 12.
        list.clickRow(1)
        val started = nextStarted()
        assertEquals(CourseTrainListActivity::class.java.name, started.component!!.className)
        // The default 0 makes a missing "id" extra fail the comparison.
        assertEquals(12, started.getIntExtra("id", 0))
    }

    @Test
    fun catalogueShowsTheCoursesOfTheChosenType() {
        // page id 35 is the second type's page ("Strength": courses 12 and 13)
        val intent = Intent(app, activityOf(PagePath.PAGE_COURSE_LIST)).putExtra("type", "35")
        // The class comes from the route, so the test follows whatever PAGE_COURSE_LIST maps to;
        // the cast requires it to be an AppCompatActivity.
        val activity = Robolectric.buildActivity(activityOf(PagePath.PAGE_COURSE_LIST), intent).setup().get() as AppCompatActivity
        val pager = activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewpage)!!
        // The pager must hold two type pages and have moved to index 1, the page for the type id
        // passed in.
        awaitUntil { pager.adapter?.count == 2 && pager.currentItem == 1 }
        // More than one page fragment can exist at once, so the shown page is picked as a resumed
        // fragment whose list already has two courses.
        awaitUntil {
            activity.supportFragmentManager.fragments.any {
                it.isResumed && it.view?.findViewById<RecyclerView>(R.id.recyclerview)?.adapter?.itemCount == 2
            }
        }
        val page = activity.supportFragmentManager.fragments.first { it.isResumed && it.view != null }
        page.requireView().findViewById<RecyclerView>(R.id.recyclerview)!!.clickRow(1)
        // Row 1 on that page must open course 13.
        assertEquals(13, nextStarted().getIntExtra("id", 0))
    }

    @Test
    fun courseDetailIsLikedAndCommented() {
        val detail = Robolectric.buildActivity(activityOf(PagePath.PAGE_COURSE_TRAIN_LIST),
            Intent().putExtra("id", 12)).setup().get()
        val title = detail.findViewById<TextView>(R.id.tvCommentTopTitle)!!
        // The title only changes once the detail request returns, so this waits for the page to
        // load before liking.
        awaitUntil { title.text.toString() == "Core basics" }
        val praise = detail.findViewById<ThumbsUpCountView>(R.id.tv_praise)!!
        praise.performClick()
        // The like is checked on the view first and then read back from the backend, where course
        // 12's like count must be 1.
        awaitUntil { praise.isPriseOn }
        assertEquals(1, MainLooper.awaitCall { RetrofitManager.getInstance().apiWakeTrain.getCourseDetails(12).data.likeNum })

        detail.findViewById<View>(R.id.tv_comment)!!.performClick()
        // The comment screen is started for a result, so its intent is read from the detail
        // activity's shadow rather than the application's.
        val commentIntent = shadowOf(detail).nextStartedActivityForResult.intent
        assertEquals(CourseCommentActivity::class.java.name, commentIntent.component!!.className)
        // Built from the detail page's own intent, so it gets whatever course extras the detail
        // page passed.
        val comments = Robolectric.buildActivity(CourseCommentActivity::class.java, commentIntent).setup().get()
        // Each post is awaited on the backend's comment count (1 after "Good workout", 2 after
        // "Hard one"), so the two posts reach the backend in that order.
        for ((count, words) in listOf("Good workout", "Hard one").withIndex()) {
            comments.findViewById<TextView>(R.id.editText)!!.text = words
            comments.findViewById<View>(R.id.btnPush)!!.performClick()
            awaitUntil { MainLooper.awaitCall { RetrofitManager.getInstance().apiWakeTrain.getCourseDetails(12).data.commentNum } == count + 1 }
        }
        // the comments are listed, one row each, when the comments are opened again
        val again = Robolectric.buildActivity(CourseCommentActivity::class.java, commentIntent).setup().get()
        val list = again.findViewById<RecyclerView>(R.id.recyclerview)!!
        // The list is opened again and must load both comments from the backend before it is read.
        awaitUntil { (list.adapter as BaseQuickAdapter<*, *>).data.size == 2 }
        // Laid out so that holders exist for rows 0 and 1 before row() reads them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        fun row(position: Int, id: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()
        // Newest first: the later post "Hard one" heads the list.
        assertEquals(listOf("Hard one", "Good workout"), listOf(row(0, R.id.tv_comment_content), row(1, R.id.tv_comment_content)))
        // listed with its day
        assertEquals(com.bravalia.common.utils.DateUtil.toString(System.currentTimeMillis(), "MM-dd"), row(0, R.id.tv_comment_date))
        // a comment's like is kept on that comment and counted
        assertEquals("0", row(0, R.id.tv_comment_praise))
        // Cleared so that a toast from earlier in the test does not end the wait below.
        ShadowToast.reset()
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_comment_praise).performClick()
        awaitUntil {
            // Laid out again on each pass so row 0 is rebound with the new count before it is
            // read. A toast ends the wait early, and the assert below then fails.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            row(0, R.id.tv_comment_praise) == "1" || ShadowToast.getTextOfLatestToast() != null
        }
        assertEquals("1", row(0, R.id.tv_comment_praise))
        // Page 1 of size 10, first record: the newest comment, the same one as row 0.
        val liked = MainLooper.awaitCall { RetrofitManager.getInstance().apiWakeTrain.getCommentList(12, 1, 10).data.records[0] }
        // The backend must keep both this user's like (isLike 1) and the count (likeNum 1) on that
        // comment.
        assertEquals(listOf(1, 1), listOf(liked.isLike, liked.likeNum))
    }

    @Test
    fun trainingShowsTheWatchHeartRateAndSharesTheResult() {
        // a watch stored as bound, the way a bind stores it, then connected
        val watch = WatchHost.connectBoundWatch(app)

        // every video and sound plays for five seconds on Robolectric's media player
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(5000, 0) }
        // The full course is fetched first and handed over as "data", with its id 13 beside it.
        val course = MainLooper.awaitCall { RetrofitManager.getInstance().apiWakeTrain.getCourseDetails(13).data }
        val training = Robolectric.buildActivity(TrainActivity::class.java,
            Intent().putExtra("data", course).putExtra("id", 13)).also { pages += it }.setup()
        val activity = training.get()
        // the training began at least a second before it ends
        val began = System.currentTimeMillis() / 1000
        // Real time is slept, not looper time, because the record's times are compared with the
        // system clock in seconds.
        Thread.sleep(1000)
        // the watch reports the heart rate during the training (0x8b/0x04, heart rate at byte 13)
        watch.send(0x8b, 0x04, 0, 0, 0, 0, 0, 0, 0, 96, 0, 0, 0, 0, 0, 0)
        val heart = activity.findViewById<TextView>(R.id.trainHeartTv)!!
        // The heart rate reaches the screen as the plain number sent.
        awaitUntil { heart.text.toString() == "96" }

        // the only action plays to its end: the training is saved and its result shared
        awaitUntil { activity.isFinishing }
        // The share screen is started from the finished training, so it is the next intent on the
        // application's queue.
        val share = nextStarted()
        assertEquals(CourseSportShareActivity::class.java.name, share.component!!.className)
        val bean = share.getSerializableExtra("bean") as CourseSportShareBean
        assertEquals(1, bean.actionType)
        // The share bean carries the heart rate the watch reported during the training.
        assertEquals(96, bean.heartRate)
        // its record starts when the training began, not when it was saved
        val record = MainLooper.awaitCall { RetrofitManager.getInstance().apiWake.movementRecord("0", began.toString()).data }.single()
        // createTime is in seconds, the same unit as began.
        assertTrue(record.createTime <= began)
        // Building the share page from the intent the training sent checks that it opens. It is
        // added to pages so it is torn down after the test.
        Robolectric.buildActivity(CourseSportShareActivity::class.java, share).also { pages += it }.setup()
    }

    @Test
    fun repeatedActionShowsOnceAndItsRowShowsTheNextList() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Fresh beans with only name set, so whether a row shows depends on the names alone.
        fun actions(vararg names: String) = names.map { com.bravalia.common.network.entity.course.CourseDetailBean.CourseActionVoBean().apply { name = it } }.toMutableList()
        // Both adapters get the same list, with "Plank" repeated in a row, and must hide the
        // repeat the same way.
        for (adapter in listOf(com.bravalia.feature.course.adapter.CourseTrainAdapter(actions("Plank", "Plank", "Crunch")),
                com.bravalia.feature.course.adapter.CourseDetailShareAdapter(actions("Plank", "Plank", "Crunch")))) {
            val list = RecyclerView(host).apply { layoutManager = androidx.recyclerview.widget.LinearLayoutManager(host); this.adapter = adapter }
            // A row counts as shown when its laid-out height is above zero; a hidden repeat is a
            // row of zero height, not a missing row.
            fun shown() = list.run {
                measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                layout(0, 0, 1080, 1920)
                (0..2).map { findViewHolderForAdapterPosition(it)!!.itemView.height > 0 }
            }
            // First Plank shown, second Plank hidden, Crunch shown.
            assertEquals(listOf(true, false, true), shown())
            // a new list takes the same row views: each of its actions shows, the first one too
            (adapter as BaseQuickAdapter<com.bravalia.common.network.entity.course.CourseDetailBean.CourseActionVoBean, *>).setList(actions("Crunch", "Squat", "Lunge"))
            assertEquals(listOf(true, true, true), shown())
        }
    }

    @Test
    fun commentListIsRebuiltWithItsCourseWhenItsScreenIs() {
        // Added to pages so that the recreated activity is torn down after the test.
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).also { pages += it }.setup()
        screen.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, com.bravalia.feature.course.fragment.CourseCommentListFragment(12)).commitNow()
        // turning the phone rebuilds the screen and its fragment from the saved state
        screen.recreate()
        // single() fails if recreation left no comment fragment or two of them.
        val rebuilt = screen.get().supportFragmentManager.fragments.filterIsInstance<com.bravalia.feature.course.fragment.CourseCommentListFragment>().single()
        // Android rebuilds a fragment through its no-argument constructor, so course 12 must come
        // back from the fragment's saved state, not from the constructor.
        assertEquals(12, rebuilt.courseId)
    }

    @Test
    fun shareWaitsForTheCourseDetails() {
        // without the course details (the backend has no course 99), share opens nothing and the screen stays
        for (screen in listOf(CourseTrainListActivity::class.java, CourseCommentActivity::class.java)) {
            // Each screen opens on course 99, and share is tapped right after setup.
            val page = Robolectric.buildActivity(screen, Intent().putExtra("id", 99)).also { pages += it }.setup().get()
            page.findViewById<View>(R.id.tv_share)!!.performClick()
            // Null means the page started nothing, so share stayed inert.
            assertNull(shadowOf(page).nextStartedActivityForResult)
        }
    }

    @Test
    fun trainingPlanIsAddedShownAndDeleted() {
        // isEditPlan false opens the page to add a plan rather than edit one.
        val add = Robolectric.buildActivity(TrainPlanActivity::class.java, Intent().putExtra("isEditPlan", false)).setup().get()
        val calendar = add.findViewById<RecyclerView>(R.id.plan_calendar_recyclerView)!!
        val runs = add.findViewById<RecyclerView>(R.id.plan_run_recyclerView)!!
        val trains = add.findViewById<RecyclerView>(R.id.plan_exercise_recyclerView)!!
        // Waits for the calendar to have more than seven days and the running list its seven rows,
        // so Add acts on loaded data.
        awaitUntil { (calendar.adapter?.itemCount ?: 0) > 7 && (runs.adapter?.itemCount ?: 0) == 7 }
        add.findViewById<View>(R.id.addPlanTv)!!.performClick()
        // The page finishes once the add has gone through.
        awaitUntil { add.isFinishing }
        val info = MainLooper.awaitCall { RetrofitManager.getInstance().apiWakeTrain.getPlanInfo().data }
        // Both the running part and the course part of the new plan must reach the backend.
        assertTrue(info.runningList.isNotEmpty() && info.courseList.isNotEmpty())

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val week = TrainingPlanFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, week).commitNow()
        week.refresh()
        // The week fragment is refreshed by hand and must show seven rows.
        awaitUntil { week.requireView().findViewById<RecyclerView>(R.id.recyclerview)!!.adapter!!.itemCount == 7 }

        val detail = Robolectric.buildActivity(PlanDetailActivity::class.java).setup().get()
        val weeks = detail.findViewById<RecyclerView>(R.id.recyclerview)!!
        // The detail page needs at least one week loaded before its menu is used.
        awaitUntil { (weeks.adapter?.itemCount ?: 0) >= 1 }

        // menu, delete (the fourth item), confirm: the plan is gone from the backend
        detail.findViewById<View>(com.bravalia.commonui.R.id.layout_menu_img)!!.performClick()
        val menu = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerview)!!
        menu.clickRow(3)
        // tvSure belongs to the confirmation dialog that the delete row opened, so the latest
        // dialog is read again.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvSure)!!.performClick()
        awaitUntil { detail.isFinishing }
        // The whole response is kept, not its data, because after a delete only its code is
        // checked.
        val left = MainLooper.awaitCall { RetrofitManager.getInstance().apiWakeTrain.getPlanInfo() }
        // 404 is what the plan request answers once no plan is left.
        assertEquals(404, left.code)
    }
}
