/*
 * Callable that returns the same request instance on every call.
 */
package b.a.a.d.devicesettings

import app.devicesettings.DeviceSettingsRequestIQ
import java.util.concurrent.Callable

internal class ValueCallable(private val value: DeviceSettingsRequestIQ) : Callable<DeviceSettingsRequestIQ> {
  override fun call(): DeviceSettingsRequestIQ {
    return this.value
  }
}
