/*
 * Integer state codes for a device transfer: four states numbered 0 to 3, and -1 for failure.
 */
package com.bravalia.commponent.module.device

class DeviceTransfer {
    companion object{
        const val STATE_START = 0

        const val STATE_PROCESS = 1

        const val STATE_SUCCESS = 2

        const val STATE_COMPLETE = 3

        const val STATE_FAIL = -1
    }
}
