package app.webrtc.session

import app.voice.call3.VoiceCall

/**
 * The WebRTC calls at one moment: the call of a connected session and the call of a session still
 * negotiating; null where there is none.
 */
data class CallSessionState(val activeCall: VoiceCall?, val pendingCall: VoiceCall?)
