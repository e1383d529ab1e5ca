package app.signaling.externalcall

import app.voice.call3.JoinResult
import y1.c.a.x0.g

/**
 * Holds the status parsed from a call reply; i() renders it through JoinResult.toString().
 */
class CallResult(val status: JoinResult) : g() {

    override fun i(): String =
        status.toString()
}
