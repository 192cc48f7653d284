package com.bravalia.commonui.adapter

import com.contrarywind.adapter.WheelAdapter

/**
 * Shows a list's items on a WheelView, in order.
 */
class ArrayWheelAdapter<T>(private val items: List<T>) : WheelAdapter<T> {

    override fun getItemsCount(): Int = items.size

    override fun getItem(index: Int): T = items[index]

    override fun indexOf(o: T): Int = items.indexOf(o)
}
