/*
 * Parses call forwarding XML strings with the two IQ parsers, using parserAt to get a parser at
 * the start of the given XML. The round trip uses the settings IQ's own childElementXML as input,
 * so it covers the writer and the reader together.
 */
package callforwarding.xml

import app.callforwarding.CallForwardingActiveWhen
import app.callforwarding.CallForwardingSetting
import app.callforwarding.CallForwardingType
import app.connection.parserAt
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The server's call forwarding answers, read back into settings and options. */
@RunWith(RobolectricTestRunner::class)
class CallForwardingParserTest {

    @Test
    fun settingsRoundTrip() {
        // The alt number is null here, and an entity setting's number is not written, so only a
        // setting without a number can come back equal.
        val setting = CallForwardingSetting(CallForwardingType.ENTITY, "bob@example.test", null,
            CallForwardingActiveWhen.OFFLINE, true, "Bob")
        val xml = CallForwardingSettings(setting).childElementXML
        val parsed = CallForwardingSettingsParser().parseIQ(parserAt(xml)) as CallForwardingSettings
        assertEquals(setting, parsed.setting)
    }

    @Test
    fun missingFieldsFallBackAndUnknownElementsAreSkipped() {
        // The parser has to skip the unknown extra element and everything nested in it, keep
        // alt-number, and read past the unknown "sometimes" value of when.
        val parser = parserAt("<call-forwarding xmlns=\"vcra:xmpp:call-forwarding:settings:0\">" +
            "<extra><nested>x</nested></extra><alt-number>5551234</alt-number><when>sometimes</when></call-forwarding>")
        val parsed = CallForwardingSettingsParser().parseIQ(parser) as CallForwardingSettings
        // With no type, enabled or display-name given, the result is NONE, false and null, and the
        // unknown when becomes ALL.
        assertEquals(CallForwardingSetting(CallForwardingType.NONE, null, "5551234", CallForwardingActiveWhen.ALL, false, null),
            parsed.setting)
    }

    @Test
    fun optionsKeepKnownValuesInOrder() {
        // The options namespace: "fax" and <other/> are dropped, while desk and alt-number keep
        // their order.
        val parser = parserAt("<call-forwarding xmlns=\"vcra:xmpp:call-forwarding:options:0\">" +
            "<value>desk</value><value>fax</value><other/><value>alt-number</value></call-forwarding>")
        val parsed = CallForwardingOptionsParser().parseIQ(parser) as CallForwardingOptions
        assertEquals(listOf(CallForwardingType.DESK, CallForwardingType.ALT_NUMBER), parsed.options)
    }
}
