package b.a.a.d.devicesettings

import io.reactivex.rxjava3.functions.Function
import org.jivesoftware.smack.packet.IQ
import y1.c.a.x0.j

/**
 * Unchecked cast: a packet that is not an IQ throws ClassCastException.
 */
internal object IqCaster : Function<j, IQ> {
  override fun apply(
      iq: j
  ): IQ {
    return iq as IQ
  }
}
