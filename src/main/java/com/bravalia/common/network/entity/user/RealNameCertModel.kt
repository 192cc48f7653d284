/*
 * Mutable data holder for real-name certification: identity details, contact info, document image
 * URLs and a verification code.
 */
package com.bravalia.common.network.entity.user

/**
 * All fields default to empty strings, so an instance can be created empty and filled in field by
 * field.
 */
data class RealNameCertModel(
    var idName: String = "",   // 名字
    var idType: String = "",   // 证件类型
    var idNo: String = "",     // 证件号码
    var phoneNo: String = "",  // 手机号
    var email: String = "",    // 邮箱

    var idCardFrontUrl: String = "",   //身份证正面
    var idCardBackUrl: String = "",    //身份证背面
    var passportUrl: String = "",      //护照url

    var verifyCode: String = ""
)
