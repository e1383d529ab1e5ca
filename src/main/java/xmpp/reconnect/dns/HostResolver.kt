package xmpp.reconnect.dns

import java.net.InetAddress

/** Resolves the XMPP host again, so a new connection attempt may reach another of its addresses. */
object HostResolver {

    @JvmStatic
    fun resolve(host: String): List<InetAddress> = InetAddress.getAllByName(host).toList()
}
