/*
 * Casts each packet to IQ. A packet that is not an IQ throws ClassCastException and ends the
 * stream in error.
 */
package b.a.a.d.devicesettings

import io.reactivex.rxjava3.functions.Function
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.Packet

internal object IqCaster : Function<Packet, IQ> {
  override fun apply(
      iq: Packet
  ): IQ {
    return iq as IQ
  }
}
