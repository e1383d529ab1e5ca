/*
 * Produces the device-settings IQ sent to serviceName: the element always carries the namespace
 * and a uri attribute, and for a SET with settings its text is the base64 of nested
 * uc-device-settings markup built from every DeviceSettings field. DeviceSettingsParser decodes
 * that text and finds each field by tag name, so the tag names here must stay in step with the
 * names it reads.
 */
package app.devicesettings

import b.a.a.d.devicesettings.DeviceSettings
import org.jivesoftware.smack.util.StringUtils
import y1.c.a.e1.q
import org.jivesoftware.smack.packet.IQ

/**
 * Builds the device-settings IQ, which carries the settings payload only when typeForRequest is
 * IQ.Type.SET and deviceSettings is non-null.
 */
data class DeviceSettingsRequestIQ(
    val serviceName: String,
    val typeForRequest: IQ.Type,
    val deviceSettings: DeviceSettings?
) : IQ() {

    /**
     * Applies the constructor's type and recipient to the inherited IQ properties at creation,
     * before any XML is produced.
     */
    init {
        type = typeForRequest
        to = serviceName
    }

    override fun getChildElementXML(): String {
        val xmlStringBuilder = q()
        val deviceSettingsTag = "device-settings"
        with(xmlStringBuilder) {
            halfOpenElement(deviceSettingsTag)
            xmlnsAttribute("syvario:iq:device-settings:1.0")
            attribute("uri", "com.syvario.uc")
            rightAngleBracket()
            if (typeForRequest == IQ.Type.SET && deviceSettings != null) {
                val settingsStringBuilder = q().apply {
                    halfOpenElement("uc-device-settings")
                    rightAngleBracket()

                    // These six settings sit inside a filter element; the parser searches tags at
                    // any depth, so this nesting does not affect reading them back.
                    val filterName = "filter"
                    halfOpenElement(filterName)
                    rightAngleBracket()
                    element("unread_messages", deviceSettings.unReadMessages.toString())
                    element("unread_by_others", deviceSettings.unReadByOthers.toString())
                    element("recent_activity", deviceSettings.recentActivity.toString())
                    element("is_filter_enabled", deviceSettings.filterEnabled.toString())
                    element("duration", deviceSettings.duration.toString())
                    element("unaccepted_alerts", deviceSettings.unAcceptedAlerts.toString())
                    element("context", deviceSettings.context)
                    closeElement(filterName)

                    element("quicktips_presented", deviceSettings.quickTipsShown.toString())
                    element("user_left_hint_shown", deviceSettings.userLeftHintShown.toString())
                    element("no_other_participant_hint_shown", deviceSettings.noOtherParticipantHintShown.toString())

                    val subheaderStates = "subheader_states"
                    halfOpenElement(subheaderStates)
                    rightAngleBracket()
                    // Each entry becomes an element named by its SubheaderId id with "true" or
                    // "false" text, the form the parser matches against SubheaderId values.
                    deviceSettings.subheaderStates.forEach { entry ->
                        element(entry.key.id, entry.value.toString())
                    }
                    closeElement(subheaderStates)

                    element("isPLCPrioritized", deviceSettings.isPLCPrioritized.toString())

                    closeElement("uc-device-settings")
                }.toString()
                // The whole settings markup becomes base64 text inside device-settings; other
                // request types leave the element empty.
                append(StringUtils.encodeBase64(settingsStringBuilder))
            }

            closeElement(deviceSettingsTag)
        }
        return xmlStringBuilder.toString()
    }
}
