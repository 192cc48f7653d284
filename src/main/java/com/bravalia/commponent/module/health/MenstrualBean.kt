/*
 * Plain holder pairing a type code, a timestamp and a length.
 */
package com.bravalia.commponent.module.health

class MenstrualBean(val type: Int, val time: Long, val len: Int) {
}
