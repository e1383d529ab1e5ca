/*
 * Parses IQ result stanzas with the providers that a signed-in session's connection registers, and
 * checks the typed replies. parse wraps a child element in an iq result and passes it to Smack's
 * PacketParserUtils together with that connection. The device-settings test expects flags missing
 * from the encoded document to read as off and unknown subheader entries to be dropped. The
 * re-authentication test checks the authentic attribute and how the pin-status value is read.
 */
package app.connection

import android.util.Base64
import app.devicesettings.DeviceSettingsResponseIQ
import app.directory.subheader.SubheaderId
import app.factories.holder.ReauthenticationResponseIq
import app.pin.expiry.PinStatus
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.util.PacketParserUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Replies that the connection's IQ providers read: the synced device settings (Base64 of an XML
 * document; absent flags are off) and the re-authentication answer with the PIN status.
 */
@RunWith(RobolectricTestRunner::class)
class IqProvidersTest {

    /**
     * Each call starts a signed-in session again and uses its connection.
     */
    private fun parse(child: String): IQ {
        // The session graph's connection registers the providers, as at sign-in.
        val connection = SignedInSession.start().connection()
        val parser = parserAt("<iq type='result' id='r1'>$child</iq>")
        return PacketParserUtils.parseIQ(parser, connection)
    }

    @Test
    fun deviceSettingsAreReadFromTheirEncodedDocument() {
        val document = "<settings><is_filter_enabled>true</is_filter_enabled><context>archive</context><duration>900</duration>" +
            "<subheader_states><isNewExpanded>false</isNewExpanded><unknown>true</unknown></subheader_states></settings>"
        // NO_WRAP keeps line breaks out of the element text.
        val encoded = Base64.encodeToString(document.toByteArray(), Base64.NO_WRAP)

        val settings = (parse("<device-settings xmlns='syvario:iq:device-settings:1.0'>$encoded</device-settings>") as DeviceSettingsResponseIQ).deviceSettings

        assertTrue(settings.filterEnabled)
        assertEquals("archive", settings.context)
        assertEquals(900, settings.duration)
        // Only isNewExpanded maps to a SubheaderId; the unknown entry leaves no key.
        assertEquals(mapOf(SubheaderId.NEW to false), settings.subheaderStates)
        // quickTipsShown is absent from the document, so it reads as off.
        assertFalse(settings.quickTipsShown)
    }

    @Test
    fun theReauthenticationAnswerCarriesThePinStatus() {
        // The attribute value "Expired" maps to PinStatus.EXPIRED.
        val answer = parse("<reauthentication xmlns='vcra:xmpp:re-auth:1' authentic='true' pin-status='Expired'/>") as ReauthenticationResponseIq
        assertTrue(answer.isAuthenticated)
        assertEquals(PinStatus.EXPIRED, answer.pinStatus.b())

        // Without an authentic attribute the answer reads as not authenticated, and the
        // unrecognised pin-status value does not make parsing throw.
        val refused = parse("<reauthentication xmlns='vcra:xmpp:re-auth:1' pin-status='Sometimes'/>") as ReauthenticationResponseIq
        assertFalse(refused.isAuthenticated)
        assertFalse(refused.pinStatus.c())
    }
}
