package com.bravalia.fit.view.home

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.storage.HomeCardManager
import com.bravalia.fit.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EditHomeCardActivityTest {

    private val mac get() = DeviceDao.getLastDeviceMac()

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun hidingTheFirstCardAndSavingKeepsTheNewSetAndOrder() {
        val shown = HomeCardManager.getInstance().getShowCards(mac).map { it.type }
        val activity = Robolectric.buildActivity(EditHomeCardActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        waitFor { list.adapter!!.itemCount == shown.size && list.findViewHolderForAdapterPosition(0) != null }

        // The first shown card's delete icon moves it to the hidden list; the menu saves.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivDel)!!.performClick()
        activity.findViewById<View>(R.id.menu_text)!!.performClick()
        waitFor { HomeCardManager.getInstance().getShowCards(mac).size == shown.size - 1 }

        assertEquals(shown.drop(1), HomeCardManager.getInstance().getShowCards(mac).map { it.type })
        assertEquals(listOf(shown.first()), HomeCardManager.getInstance().getHideCards(mac).map { it.type })
    }
}
