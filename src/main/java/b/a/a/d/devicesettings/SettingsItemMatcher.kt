package b.a.a.d.devicesettings

import app.devicesettings.DeviceSettingsRequestIQ
import org.jivesoftware.smack.filter.PacketFilter
import org.jivesoftware.smack.packet.Packet

/**
 * Matches a packet whose e() value equals the request's e().
 */
internal class SettingsItemMatcher(private val settings: DeviceSettingsRequestIQ) : PacketFilter {
  override fun a(packet: Packet): Boolean {
    return packet.e() == settings.e()
  }
}
