package app.devicesettings

import b.a.a.d.devicesettings.DeviceSettings
import org.jivesoftware.smack.util.StringUtils
import y1.c.a.e1.q
import org.jivesoftware.smack.packet.IQ

/**
 * Builds the device-settings IQ, which carries the settings payload only when typeForRequest is
 * g.c.c and deviceSettings is non-null.
 */
data class DeviceSettingsRequestIQ(
    val serviceName: String,
    val typeForRequest: IQ.c,
    val deviceSettings: DeviceSettings?
) : IQ() {

    init {
        j(typeForRequest)
        to = serviceName
    }

    override fun getChildElementXML(): String {
        val xmlStringBuilder = q()
        val deviceSettingsTag = "device-settings"
        with(xmlStringBuilder) {
            IQ(deviceSettingsTag)
            j("syvario:iq:device-settings:1.0")
            b("uri", "com.syvario.uc")
            i()
            // Other request types send an empty device-settings element.
            if (typeForRequest == IQ.c.c && deviceSettings != null) {
                val settingsStringBuilder = q().apply {
                    IQ("uc-device-settings")
                    i()

                    val filterName = "filter"
                    IQ(filterName)
                    i()
                    e("unread_messages", deviceSettings.unReadMessages.toString())
                    e("unread_by_others", deviceSettings.unReadByOthers.toString())
                    e("recent_activity", deviceSettings.recentActivity.toString())
                    e("is_filter_enabled", deviceSettings.filterEnabled.toString())
                    e("duration", deviceSettings.duration.toString())
                    e("unaccepted_alerts", deviceSettings.unAcceptedAlerts.toString())
                    e("context", deviceSettings.context)
                    c(filterName)

                    e("quicktips_presented", deviceSettings.quickTipsShown.toString())
                    e("user_left_hint_shown", deviceSettings.userLeftHintShown.toString())
                    e("no_other_participant_hint_shown", deviceSettings.noOtherParticipantHintShown.toString())

                    val subheaderStates = "subheader_states"
                    IQ(subheaderStates)
                    i()
                    // The order of subheader entries follows the iteration order of the map.
                    deviceSettings.subheaderStates.forEach { entry ->
                        e(entry.key.id, entry.value.toString())
                    }
                    c(subheaderStates)

                    // The tag names written here must match those read by DeviceSettingsParser, or
                    // the values are read back as false or defaults.
                    e("isPLCPrioritized", deviceSettings.isPLCPrioritized.toString())

                    c("uc-device-settings")
                }.toString()
                // The inner XML is Base64-encoded and set as the element text, the mirror of the
                // decoding step in DeviceSettingsParser.
                a(StringUtils.b(settingsStringBuilder))
            }

            c(deviceSettingsTag)
        }
        return xmlStringBuilder.toString()
    }
}
