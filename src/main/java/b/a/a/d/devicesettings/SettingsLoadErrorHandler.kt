/*
 * Logs any error from the load chain under the service's tag; nothing is retried.
 */
package b.a.a.d.devicesettings

import io.reactivex.rxjava3.functions.Consumer

internal class SettingsLoadErrorHandler(private val service: DeviceSettingsService) : Consumer<Throwable> {
  override fun accept(throwable: Throwable) {
    service.log.error(DeviceSettingsService.LOG_TAG, "Getting device settings failed", throwable)
  }
}
