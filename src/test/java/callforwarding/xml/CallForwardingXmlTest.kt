/*
 * Builds the settings and options IQs and checks their childElementXML strings. The first and last
 * tests compare whole strings, so the order of attributes and elements is part of what they check.
 */
package callforwarding.xml

import app.callforwarding.CallForwardingActiveWhen
import app.callforwarding.CallForwardingSetting
import app.callforwarding.CallForwardingType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The call forwarding IQs sent to the server (vcra:xmpp:call-forwarding:*). */
class CallForwardingXmlTest {

    @Test
    fun entitySettingSendsTargetAndNameButNoNumber() {
        // Entity type with a number also set, to show that the number is left out.
        val setting = CallForwardingSetting(CallForwardingType.ENTITY, "bob@example.test", "5551234",
            CallForwardingActiveWhen.UNANSWERED, true, "Bob")
        // Elements are written as type, entity, display-name, then when; the enabled flag is an
        // attribute of the root.
        assertEquals(
            "<call-forwarding xmlns=\"vcra:xmpp:call-forwarding:settings:0\" enabled=\"true\">" +
                "<type>entity</type><entity>bob@example.test</entity><display-name>Bob</display-name>" +
                "<when>unanswered</when></call-forwarding>",
            CallForwardingSettings(setting).childElementXML)
    }

    @Test
    fun altNumberSettingSendsOnlyTheNumber() {
        // The entity and name are set but must not be sent for the alt-number type.
        val setting = CallForwardingSetting(CallForwardingType.ALT_NUMBER, "bob@example.test", "5551234",
            CallForwardingActiveWhen.ALL, false, "Bob")
        val xml = CallForwardingSettings(setting).childElementXML
        // A disabled setting still writes enabled, as "false".
        assertTrue(xml.contains("enabled=\"false\""))
        assertTrue(xml.contains("<alt-number>5551234</alt-number>"))
        assertFalse(xml.contains("<entity>"))
        assertFalse(xml.contains("<display-name>"))
    }

    @Test
    fun noSettingIsAnEmptyQuery() {
        // With no setting there is no enabled attribute and the element is empty.
        assertEquals("<call-forwarding xmlns=\"vcra:xmpp:call-forwarding:settings:0\"></call-forwarding>",
            CallForwardingSettings().childElementXML)
    }

    @Test
    fun optionsListEachValue() {
        // Each type becomes one value element, in list order, with its lowercase wire name.
        val xml = CallForwardingOptions(arrayListOf(CallForwardingType.CELL, CallForwardingType.VOICEMAIL)).childElementXML
        assertEquals("<call-forwarding xmlns=\"vcra:xmpp:call-forwarding:options:0\">" +
            "<value>cell</value><value>voicemail</value></call-forwarding>", xml)
    }
}
