package b.a.a.d.devicesettings

import app.devicesettings.DeviceSettingsRequestIQ
import y1.c.a.w0.h
import y1.c.a.x0.j

/**
 * Matches a packet whose e() value equals the request's e().
 */
internal class SettingsItemMatcher(private val settings: DeviceSettingsRequestIQ) : h {
  override fun a(packet: j): Boolean {
    return packet.e() == settings.e()
  }
}
