/*
 * Carries a user's review state and failure reason, and all three fields are mutable and non-null.
 */
package com.bravalia.common.network.entity.video

data class IdentificationStatusEntity(
    var userId:Int,//用户id
    var idStatus:String,//审核状态
    var failReason:String//审核失败理由
)
