/*
 * Declares the payment operations as an ARouter IProvider, so other modules can look up an
 * implementation through the router. Each payment call takes the calling Activity and reports its
 * result through a callback that receives a BaseResult<String>.
 */
package com.bravalia.commponent.module.pay

import android.app.Activity

import com.alibaba.android.arouter.facade.template.IProvider
import com.bravalia.common.network.BaseResult

interface PayService : IProvider {
    //充值vip
    fun vipPay(activity: Activity, membersKindId: Int, membersTypeId: Int, payWayEnum: PayWayEnum, callback: (BaseResult<String>) -> Unit)

    //守护值充值
    fun guardPay(activity: Activity, guardProductId: String, payWayEnum: PayWayEnum, callback: (BaseResult<String>) -> Unit)

    //小说购买
  fun xiaoshuoPay(activity: Activity,payType:Int,qiwuOrder:String,callback: (BaseResult<String>) -> Unit)


    //调用支付
  fun  dialPay(activity: Activity,dialId:Int,payWayEnum: PayWayEnum, callback: (BaseResult<String>) -> Unit)

 /**
  * Settable property that has the same callback type as each payment method's callback parameter.
  */
 var currentCallBack: (BaseResult<String>) -> Unit
}
