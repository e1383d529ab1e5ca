/*
 * Accepts only the stanza whose packet ID equals the request's, pairing each reply with its
 * request.
 */
package app.placements

import org.jivesoftware.smack.filter.PacketFilter
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.Packet

class ResponseFilter(private val request: IQ) : PacketFilter {
    override fun accept(stanza: Packet): Boolean {
        return stanza.packetID == request.packetID
    }
}
