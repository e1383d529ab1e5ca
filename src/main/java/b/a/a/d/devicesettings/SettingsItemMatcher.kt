package b.a.a.d.devicesettings

import app.devicesettings.DeviceSettingsRequestIQ
import org.jivesoftware.smack.filter.PacketFilter
import org.jivesoftware.smack.packet.Packet

/**
 * Matches a packet whose packet id equals the request's.
 */
internal class SettingsItemMatcher(private val settings: DeviceSettingsRequestIQ) : PacketFilter {
  override fun accept(packet: Packet): Boolean {
    return packet.packetID == settings.packetID
  }
}
