package app.signaling.externalcall

import app.voice.call3.JoinResult
import y1.c.a.x0.g

/**
 * Holds the status parsed from a voicemail reply; i() renders it via JoinResult.toString().
 */
class VoicemailResult(val status: JoinResult) : g() {

    override fun i(): String =
        status.toString()
}
