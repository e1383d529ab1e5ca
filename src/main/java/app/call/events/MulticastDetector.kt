/*
 * Reads a direction value for the "audio" entry of the parsed SDP. "recvonly" gives
 * OUTGOING_MULTICAST and "sendonly" gives INCOMING_MULTICAST. Any other value, a missing "audio"
 * entry or any exception gives NOT_A_MULTICAST.
 */
package app.call.events

import app.webrtc.session.MulticastMode
import y1.d.a.b.a.b.e

class MulticastDetector {
    fun detectMulticastType(incomingSDP: String): MulticastMode {
        return try {
            val session = e.c(incomingSDP)
            val audio = session.m["audio"]!!
            val mediaDirection = audio.h ?: audio.a?.g
            when (mediaDirection?.b_4) {
                "recvonly" -> MulticastMode.OUTGOING_MULTICAST
                "sendonly" -> MulticastMode.INCOMING_MULTICAST
                else -> MulticastMode.NOT_A_MULTICAST
            }
        } catch (t: Exception) {
            MulticastMode.NOT_A_MULTICAST
        }
    }
}
