/*
 * Wraps an already built IQ in a Callable that returns it unchanged.
 */
package app.placements

import org.jivesoftware.smack.packet.IQ
import java.util.concurrent.Callable

class PacketCallable(private val packet: IQ)  : Callable<IQ> {
    override fun call() = packet
}
