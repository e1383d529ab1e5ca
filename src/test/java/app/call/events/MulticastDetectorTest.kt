/*
 * Builds minimal SDP text with an optional session-level and audio-level direction and checks how
 * MulticastDetector classifies it. Audio recvonly means outgoing multicast, sendonly incoming and
 * sendrecv none. A session-level sendonly counts when the audio section has no direction; no
 * direction, no audio section, or text that is not SDP gives NOT_A_MULTICAST.
 */
package app.call.events

import app.webrtc.session.MulticastMode
import org.junit.Assert.assertEquals
import org.junit.Test

/** Multicast (broadcast) calls are told apart by the audio direction in the offered SDP. */
class MulticastDetectorTest {

    /**
     * The session attribute sits before the audio media line and the audio attribute after it, so
     * position sets each one's level; null leaves the line out, and lines are joined with CRLF.
     */
    private fun sdp(sessionMode: String?, audioMode: String?) = listOfNotNull(
        "v=0", "o=- 1 1 IN IP4 host.example.test", "s=-", "t=0 0",
        sessionMode?.let { "a=$it" },
        "m=audio 4000 RTP/AVP 0",
        audioMode?.let { "a=$it" }
    ).joinToString("\r\n")

    @Test
    fun audioDirectionDecides() {
        val detector = MulticastDetector()
        assertEquals(MulticastMode.OUTGOING_MULTICAST, detector.detectMulticastType(sdp(null, "recvonly")))
        assertEquals(MulticastMode.INCOMING_MULTICAST, detector.detectMulticastType(sdp(null, "sendonly")))
        assertEquals(MulticastMode.NOT_A_MULTICAST, detector.detectMulticastType(sdp(null, "sendrecv")))
    }

    @Test
    fun sessionDirectionIsTheFallback() {
        assertEquals(MulticastMode.INCOMING_MULTICAST, MulticastDetector().detectMulticastType(sdp("sendonly", null)))
        assertEquals(MulticastMode.NOT_A_MULTICAST, MulticastDetector().detectMulticastType(sdp(null, null)))
    }

    @Test
    fun noAudioOrNoSdpIsNotMulticast() {
        // The recvonly here follows a video line, so it belongs to video and must not make the
        // call multicast.
        assertEquals(MulticastMode.NOT_A_MULTICAST, MulticastDetector().detectMulticastType("v=0\r\nm=video 4000 RTP/AVP 96\r\na=recvonly"))
        assertEquals(MulticastMode.NOT_A_MULTICAST, MulticastDetector().detectMulticastType("not sdp"))
    }
}
