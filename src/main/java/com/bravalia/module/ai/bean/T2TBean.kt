/*
 * Text result with status, index and messages; finish_reason sits outside the constructor, so
 * equals ignores it.
 */
package com.bravalia.module.ai.bean

data class T2TBean(
    val status: Int,
    val index: Int,
    val message: List<T2TMsg>
){
    val finish_reason : String ?= null
}
