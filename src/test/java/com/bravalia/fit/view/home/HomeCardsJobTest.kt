package com.bravalia.fit.view.home

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.BasicRequest
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.storage.UserDao
import com.bravalia.common.storage.HomeCardManager
import com.bravalia.fit.R
import com.bravalia.fit.StartSteps.texts
import com.bravalia.fit.view.home.card.HealthDataAdapter
import com.bravalia.fit.view.home.card.HealthMultiItemEntity
import com.bravalia.module.ai.MainLooper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The watch home shows the cards the edit screen keeps, in their order (the tab is hosted alone until the shell is in). */
@RunWith(RobolectricTestRunner::class)
class HomeCardsJobTest {

    private fun waitFor(condition: () -> Boolean) = MainLooper.runUntil(5, stepMs = 100, done = condition)

    @Test
    fun theCardsEditedOnTheEditScreenShowOnTheHome() {
        // The home runs behind the splash, which always leaves a signed-in user.
        UserDao.saveUser(MainLooper.awaitCall {
            RetrofitManager.getInstance().apiAccount.register(
                BasicRequest.Register("${System.nanoTime()}guest@mail.example", "22", "YOUR_PASSWORD", "150706", "1")
            ).data.apply { goalNum = 6000; goalExerciseCount = 3 }
        })
        val mac = DeviceDao.getLastDeviceMac()
        val before = HomeCardManager.getInstance().getShowCards(mac).map { it.type }
        val edit = Robolectric.buildActivity(EditHomeCardActivity::class.java).setup().get()
        val editList = edit.findViewById<RecyclerView>(R.id.recyclerView)!!
        waitFor { editList.findViewHolderForAdapterPosition(0) != null }
        editList.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivDel)!!.performClick()
        edit.findViewById<View>(R.id.menu_text)!!.performClick()
        waitFor { HomeCardManager.getInstance().getShowCards(mac).size == before.size - 1 }
        assertEquals(listOf(before.first()), HomeCardManager.getInstance().getHideCards(mac).map { it.type })

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val home = HomePageFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        val adapter = home.requireView().findViewById<RecyclerView>(R.id.rv_data)!!.adapter as HealthDataAdapter
        waitFor { adapter.data.isNotEmpty() }
        assertEquals(before.drop(1), adapter.data.map { (it as HealthMultiItemEntity).dataType })
        // The steps card names each of its numbers.
        val card = home.requireView().findViewById<View>(R.id.ll_sport)
        waitFor { home.requireView().findViewById<android.widget.TextView>(R.id.tv_target_step).text.toString() == "6000" }
        assertEquals(listOf("Steps", "0", "Step goal", "6000", "0", "kcal", "Exercise frequency", "3", "times"), texts(card))
    }
}
