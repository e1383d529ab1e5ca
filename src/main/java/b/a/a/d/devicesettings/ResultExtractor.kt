/*
 * A RESULT IQ yields its deviceSettings after a cast to DeviceSettingsResponseIQ. Any other type,
 * such as ERROR, gives a Maybe that fails with a bare RuntimeException.
 */
package b.a.a.d.devicesettings

import app.devicesettings.DeviceSettingsResponseIQ
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.functions.Function
import org.jivesoftware.smack.packet.IQ

internal object ResultExtractor : Function<IQ, Maybe<DeviceSettings>> {
  override fun apply(
      t: IQ
  ): Maybe<DeviceSettings> {
    return if (t.type == IQ.Type.RESULT) {
      Maybe.just((t as DeviceSettingsResponseIQ).deviceSettings)
    } else {
      Maybe.error(RuntimeException())
    }
  }
}
