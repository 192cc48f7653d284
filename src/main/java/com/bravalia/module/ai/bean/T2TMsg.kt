/*
 * One message part; content may be null.
 */
package com.bravalia.module.ai.bean

data class T2TMsg(
    val content: String?,
)
