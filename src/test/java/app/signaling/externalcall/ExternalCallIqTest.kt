/*
 * Checks the addressing and child XML of VoicemailIq and CallIq. The target address is the domain
 * with a prefix, so "example.org" becomes "external-call.example.org". CallIq leaves out false
 * flags and a null conversation id. When they are set, urgent and broadcast come before target and
 * conversationid comes after it.
 */
package app.signaling.externalcall

import org.jivesoftware.smack.packet.IQ
import org.junit.Assert.assertEquals
import org.junit.Test

/** The external-call requests: playing a voicemail (job 40) and placing a call through the VAA. */
class ExternalCallIqTest {

    @Test
    fun voicemailRequestGoesToTheExternalCallServiceOfTheDomain() {
        val iq = VoicemailIq("nurse@example.org/phone", "example.org", "vm-42")

        // Both requests are SET IQs sent from the given full address.
        assertEquals(IQ.Type.SET, iq.type)
        assertEquals("external-call.example.org", iq.to)
        assertEquals("nurse@example.org/phone", iq.from)
        assertEquals("<voicemail xmlns=\"syvario:iq:external-call:1.0\" id=\"vm-42\"/>", iq.childElementXML)
    }

    @Test
    fun callRequestWritesOnlyTheFlagsThatAreSetAndAnOptionalConversation() {
        // With both flags false and no conversation, only the target attribute is written.
        val plain = CallIq("nurse@example.org", "example.org", false, false, "genie", null)
        assertEquals("<call xmlns=\"syvario:iq:external-call:1.0\" target=\"genie\"/>", plain.childElementXML)

        val urgentBroadcast = CallIq("nurse@example.org", "example.org", true, true, "ward5", "conv-1")
        assertEquals(
            "<call xmlns=\"syvario:iq:external-call:1.0\" urgent=\"true\" broadcast=\"true\" target=\"ward5\" conversationid=\"conv-1\"/>",
            urgentBroadcast.childElementXML
        )
    }
}
