/*
 * Wraps a data string with an sid and a version; the one-argument constructor fills in fixed sid
 * and version values.
 */
package com.bravalia.fit.model.entity.other

data class AliCheckAuth(
    val sid:String,
    val data: String,
    val ver: Int
){
    constructor(data: String):this(sid = "FND", data = data, ver = 1)
}
