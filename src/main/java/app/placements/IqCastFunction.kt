/*
 * Casts any value to a Smack IQ packet and throws ClassCastException for anything else.
 */
package app.placements

import io.reactivex.rxjava3.functions.Function
import org.jivesoftware.smack.packet.IQ

object IqCastFunction : Function<Any, IQ> {
  override fun apply(iq: Any): IQ = iq as IQ
}
