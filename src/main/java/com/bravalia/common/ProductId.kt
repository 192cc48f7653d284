/*
 * Integer product type codes held as constants in a companion object; the values are not
 * contiguous.
 */
package com.bravalia.common

class ProductId {

    companion object {
        /**
         *手表
         */
        const val WATCH = 0

        const val SOUND = 2

        const val JACKET = 4

        const val WATCH2 = 6
        const val HEADSET = 7

        const val RING = 9
    }
}
