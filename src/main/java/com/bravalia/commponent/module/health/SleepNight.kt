package com.bravalia.commponent.module.health

/**
 * The noon that keys a sleep night: a night (type 10005) runs from one noon to the next, so its
 * records stand this many seconds off the day they count on; other types count on their own day.
 */
fun sleepNightNoon(type: Int): Long = if (type == 10005) 12 * 3600L else 0L
