/*
 * Disposes the load subscription once the load completes, fails or is cancelled.
 */
package b.a.a.d.devicesettings

import io.reactivex.rxjava3.functions.Action

internal class SubscriptionDisposer(private val service: DeviceSettingsService) : Action {
  override fun run() {
    service.loadDisposable.dispose()
  }
}
