/*
 * Pairs each payment outcome with an integer code and a message, covering both generic results and
 * results specific to a payment provider.
 */
package com.bravalia.commponent.module.pay

/**支付结果*/
enum class PayResultEnum(val code: Int, val errMsg: String) {
    //统一错误
    /**统一*/
    P_SUCCESS(200, "支付成功"),
    /**
     * Generic failures use the codes -201 to -205, so none of them can collide with 200 or with
     * the positive provider codes below.
     */
    P_FAIL(-201, "支付失败"),
    P_CANCEL(-202, "支付取消"),
    P_FAIL_GENERATE_ORDERS(-203, "创建订单后台接口异常"),
    P_FAIL_SYNC_ORDERS(-204, "同步订单后台接口异常"),
    P_FAIL_UNKNOWN_MISTAKE(-205, "未知错误"),

    //阿里支付
    /** 支付成功*/
    P_ALI_SUCCESS(9000, "阿里支付-支付成功"),
    /** 支付结果确认中*/
    P_ALI_VERIFY(8000, "阿里支付-支付结果确认中"),
    /** 取消支付*/
    P_ALI_CANCEL(6001, "阿里支付-用户取消"),
    /** 网络异常*/
    P_ALI_NET_ERROR(6002, "阿里支付-网络异常"),
    /** 重复请求*/
    P_ALI_REPEAT(5000, "阿里支付-重复请求"),
    /**支付结果确认中*/
    P_PAYPAL_VERIFY(301, "PayPal支付-支付结果确认中"),

    }
