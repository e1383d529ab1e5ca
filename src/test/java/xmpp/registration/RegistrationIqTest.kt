/*
 * Builds RegistrationIq objects and checks the IQ type, the address and the child element's XML
 * for each flag and optional field.
 */
package xmpp.registration

import org.jivesoftware.smack.packet.IQ
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The device registration IQ: a SET to the domain's registration service. */
class RegistrationIqTest {

    @Test
    fun goesToTheRegistrationServiceOfTheDomain() {
        val iq = RegistrationIq("example.org", true)
        assertEquals(IQ.Type.SET, iq.type)
        // The address is "registration." put in front of the domain that was passed in.
        assertEquals("registration.example.org", iq.to)
    }

    @Test
    fun namespaceFollowsTheEngageFlag() {
        // With no number set, the number attribute is still written, empty; only the namespace
        // changes with the flag.
        assertTrue(RegistrationIq("d", true).childElementXML
            .startsWith("<register xmlns=\"urn:xmpp:engage-registration:2\" number=\"\">"))
        assertTrue(RegistrationIq("d", false).childElementXML
            .startsWith("<register xmlns=\"http://ext-inc.com/engage/1.0\" number=\"\">"))
    }

    @Test
    fun numberIsTrimmedAndEscapedAndOptionalElementsLeftOut() {
        val iq = RegistrationIq("d", true).apply {
            // The surrounding spaces are trimmed and '<' is escaped, which gives the attribute
            // value "12&lt;3".
            number = " 12<3 "
            wirelessStrength = 70
            osVersion = "14"
            hardwareModel = "Pixel"
            hardwareVersion = "8"
        }
        val xml = iq.childElementXML
        assertTrue(xml.contains("number=\"12&lt;3\""))
        assertTrue(xml.contains("<wireless_strength>70</wireless_strength>"))
        // The model and the hardware version are joined with a space into one hardware_version
        // element.
        assertTrue(xml.contains("<hardware_version>Pixel 8</hardware_version>"))
        // Fields left unset produce no element at all, here the access point and notifications.
        assertFalse(xml.contains("access_point>"))
        assertFalse(xml.contains("<notifications"))
        assertTrue(xml.endsWith("</register>"))
    }

    @Test
    fun tokenAndSignalingNotificationsAreIndependent() {
        val iq = RegistrationIq("d", true).apply {
            notificationToken = "tok"
            sigNotification = true
        }
        val xml = iq.childElementXML
        // The token gives a notifications element with node "fcm", and sigNotification gives a
        // second, self-closed one with node "sig"; both appear together.
        assertTrue(xml.contains("<notifications token=\"tok\" node=\"fcm\"></notifications>"))
        assertTrue(xml.contains("<notifications node=\"sig\"/>"))
    }
}
