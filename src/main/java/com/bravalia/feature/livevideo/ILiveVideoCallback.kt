/*
 * Callbacks for a live video session: the join, leave and first-video events have empty defaults,
 * while the Asr and Trans result events and onEnergyLess must be implemented.
 */
package com.bravalia.feature.livevideo

interface ILiveVideoCallback {
    fun onFirstRemoteVideo(uid : Int) {

    }
    fun onUserJoin(uid : Int) {

    }
    fun onUserLeave(uid : Int) {

    }
    fun onPersonAsrResult(code: Int, index: Int, result: String)
    fun onPersonTransResult(code: Int, index: Int, result: String)
    fun onOneSelfAsrResult(code: Int, index: Int, result: String)
    fun onOneSelfTransResult(code: Int, index: Int, result: String)
    fun onJoinChannelSuccess() {

    }
    fun onEnergyLess()
}
