/*
 * Handles an incoming play-prompt signal. It requires a session ID, strips the prompt's extension,
 * and looks up the current call to decide on the urgent tone. It then plays the matching raw audio
 * resource if one is found and publishes an event to subscribers. Playback and the event are
 * independent, so an event can still go out when no audio is found.
 */
package com.syvario.uc.core.signaling.signals.playprompt

import app.audio.CapAudioPlayer
import app.log.Logger2
import app.alerts.Alert
import app.voice.call3.VoiceCall
import app.voice.call3.VoiceCurrentCallList
import io.reactivex.rxjava3.subjects.PublishSubject

class PlayPromptSignalProcessor(
    private val log : Logger2,
    private val voiceCurrentCallList: VoiceCurrentCallList,
    private val audioPlayer: CapAudioPlayer
) {

    companion object {
        private const val TAG = "PlayPromptSignalProcessor"
    }

    /**
     * As a PublishSubject, it delivers to each subscriber only the events emitted after that
     * subscriber joins.
     */
    val observable: PublishSubject<PlayPromptSignalEvent> = PublishSubject.create()

    fun processSignal(msg: PlayPromptSignal) {
        log.debug(TAG, "Processing play prompt message. Tracking: ${msg.staticHeader.trackingNumber}")

        val playPromptSignalBody = msg.playPromptSignalBody
        val callId = playPromptSignalBody.callId
        val sessionId = playPromptSignalBody.sessionId
        val prompt = playPromptSignalBody.prompt
        val relay = playPromptSignalBody.relay

        log.warn(TAG, "Play prompt came with Session ID: $sessionId Call ID: $callId Relay: $relay prompt: $prompt")
        // Without a session ID, nothing plays and no event is sent.
        if(sessionId == null) {
            log.error(TAG, "Session ID is null in play prompt signal")
            return
        }

        // Prompt name without its file extension
        var file : String? = null
        if(prompt != null) {
            // Keeps the text before the first dot, so "intro.v2.wav" becomes "intro". A name with
            // no dot stays whole.
            file = prompt.substringBefore(".")
        }
        val call : VoiceCall? = voiceCurrentCallList.findCall(sessionId, callId)
        // When no call matches, the call counts as neither urgent nor broadcast, so no urgent tone
        // plays.
        val isUrgent = call?.isUrgent ?: false
        val isBroadcast = call?.isBroadcast ?: false
        var playUrgentTone = isUrgent && isBroadcast
        val uri = audioPlayer.audioLookupService.findRawResourceUri(file)
        if (uri != null) {
            audioPlayer.playUri(uri, playUrgentTone, Alert.Priority.NONE)
        }

        if(relay != null && file != null){
            observable.onNext(PlayPromptSignalEvent(relay, file))
        }

    }

}
