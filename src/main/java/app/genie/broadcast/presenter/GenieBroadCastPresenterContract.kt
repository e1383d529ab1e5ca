package app.genie.broadcast.presenter

import app.voice.call3.VoiceCall

/**
 * What the Genie broadcast screen asks of its presenter: start and release with the screen, and
 * the user's actions on the broadcast and on a failed call.
 */
interface GenieBroadCastPresenterContract {
    fun startCall()
    fun release()
    fun trackIncomingCall()
    fun togglePushToTalk()
    fun endBroadcast()
    fun cancelFailedCall()
    fun onConnectionLost()
    fun retryCall(call: VoiceCall?)
}
