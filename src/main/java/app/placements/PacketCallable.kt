package app.placements

import y1.c.a.x0.g
import java.util.concurrent.Callable

/**
 * Hands the prebuilt stanza to the connection when it is sent.
 */
class PacketCallable(private val packet: g)  : Callable<Any> {
    override fun call() = packet
}
