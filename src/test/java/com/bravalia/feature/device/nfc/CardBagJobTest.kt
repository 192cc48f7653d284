/*
 * Walks the access-card flow across four screens by hand: each click starts the next screen, and
 * that screen is built from the intent read off the previous one's shadow, so the steps must run
 * in this order. The card found in the edit screen's intent is then compared with the first row of
 * a newly built bag list.
 */
package com.bravalia.feature.device.nfc

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.common.storage.model.CardInfo
import com.bravalia.feature.device.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The access-card bag: a blank card made from the empty bag is stored, opened for editing and listed. */
@RunWith(RobolectricTestRunner::class)
class CardBagJobTest {

    @Test
    fun blankCardIsMadeAndListed() {
        val empty = Robolectric.buildActivity(CardBagNoCardActivity::class.java).setup().get()
        empty.requireViewById<TextView>(R.id.btn_blank_card).performClick()
        val control = Robolectric.buildActivity(ControlCardActivity::class.java, shadowOf(empty).nextStartedActivity).setup().get()
        control.requireViewById<android.widget.CheckBox>(R.id.cb_ok).isChecked = true
        control.requireViewById<TextView>(R.id.btn_generate).performClick()
        val generate = Robolectric.buildActivity(GenerateCard2Activity::class.java, shadowOf(control).nextStartedActivity).setup().get()
        // No click comes between setup and this read: the generate screen starts the edit screen
        // by itself while being set up.
        val edit = shadowOf(generate).nextStartedActivity
        val card = edit.getSerializableExtra("cardInfo") as CardInfo
        assertEquals(CardEditActivity::class.java.name, edit.component!!.className)

        val bag = Robolectric.buildActivity(CardBagActivity::class.java).setup().get()
        val list = bag.requireViewById<RecyclerView>(R.id.rv_card)
        // Fixed measure and layout make the RecyclerView create its view holders; before that,
        // findViewHolderForAdapterPosition returns null and the row lookup fails.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        assertEquals(card.cardName, list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_name).text.toString())
    }
}
