/*
 * Feeds a literal settings query to the settings IQ provider and checks each section of the
 * ServiceConfig it returns. The XML leaves out some elements inside sections and also a whole
 * section (telephony), so the test covers both present values and the defaults used in their
 * place.
 */
package app.connection

import app.alert2.SettingsIqProvider
import app.engage.facility.UnitsResponseParser
import app.engage.query.FontSize
import app.engage.query.ServiceConfig
import app.inbox.InboxMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The service config reply of the sign-in is read into its settings, absent elements as defaults. */
@RunWith(RobolectricTestRunner::class)
class SettingsParserTest {

    @Test
    fun aSettingsReplyIsReadIntoTheServiceConfig() {
        // The trailing `unknown` element, which has a nested child, must be skipped without
        // stopping the parse.
        val xml = "<query xmlns='http://vendor.example/ns/1.0' type='settings'>" +
                "<help-address>https://help.example.com</help-address>" +
                "<policy><require-device-passcode>true</require-device-passcode><pin-strength>6</pin-strength>" +
                "<default-custom-tab-1>Archive</default-custom-tab-1></policy>" +
                "<preferences><font-size>large</font-size></preferences>" +
                "<parameters><parameter name='syvario.panic-debounce'>7</parameter></parameters>" +
                "<tones><new_message><sound>chime</sound></new_message></tones>" +
                "<bookmarks><maximum-alerts>5</maximum-alerts></bookmarks><unknown><x/></unknown></query>"
        val parser = parserAt(xml)

        // The same factory method supplies both parser arguments; parseIQ expects the parser to
        // sit on the `query` element.
        val config = SettingsIqProvider(UnitsResponseParser(), XmppConnectionFactory.settingsParser(),
                XmppConnectionFactory.settingsParser()).parseIQ(parser) as ServiceConfig

        assertEquals("https://help.example.com", config.helpTag.helpAddress)
        assertEquals(true, config.policyTag.requireDevicePasscode)
        assertEquals(6, config.policyTag.pinStrength)
        // The text `Archive` maps to the ARCHIVE enum constant.
        assertEquals(InboxMode.ARCHIVE, config.policyTag.defaultCustomTab1)
        // `allow-biometric-unlock` is absent, so it stays null instead of taking a default value.
        assertNull(config.policyTag.allowBiometricUnlock)
        assertEquals(FontSize.LARGE, config.preferencesTag.fontSize)
        // The parameter is written in lower case in the reply but read back under an upper-case
        // key, so the lookup does not depend on how the reply cases it.
        assertEquals("7", config.parametersTag["SYVARIO.PANIC-DEBOUNCE"])
        assertEquals("chime", config.tonesTag.newMessage.soundName)
        assertEquals(5, config.bookmarksTag.maximumAlerts)
        // `maximum-adhocs` is absent, so it defaults to Int.MAX_VALUE.
        assertEquals(Int.MAX_VALUE, config.bookmarksTag.maximumAdhocs)
        // With no `telephony` element at all, telephonyTag still exists and its number is null.
        assertNull(config.telephonyTag.directAccessNumber)
    }
}
