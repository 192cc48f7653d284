/*
 * Mutable parameter set holding a result code, a data string, a track id, a command identifier and
 * a message.
 */
package com.bravalia.fit.model.entity.other

data class BusCodeParams(
    var code: Int,
    var data: String,
    var trackId: String,
    var cmdIdentifier: String,
    var message: String
)
