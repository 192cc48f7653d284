/*
 * Maps each payment channel to its integer payType, from 1 to 3.
 */
package com.bravalia.commponent.module.pay

enum class PayWayEnum(var payType: Int) {
    WECAHT(1),
    ALI(2),
    PAYPAL(3),

}
