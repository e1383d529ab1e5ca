/*
 * Casts each stanza to IQ; a stanza that is not an IQ throws ClassCastException into the stream.
 */
package app.di.providers2

import io.reactivex.rxjava3.functions.Function
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.Packet

object PacketCastFunction : Function<Packet, IQ> {
    override fun apply(input: Packet): IQ {
        return input as IQ
    }
}
