/*
 * Declares the calls to set up, start (once or continuously), stop and query location.
 */
package com.bravalia.common.location

import android.content.Context

interface ILocation {
    fun initLocation(context: Context)
    fun isLocationOnce(): Boolean
    fun startLocationOnce()
    fun startLocation()
    fun stopLocation()
    fun getLastLocation()
}
