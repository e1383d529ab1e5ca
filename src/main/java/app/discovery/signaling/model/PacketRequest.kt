/*
 * Builds a Smack IQ of type RESULT carrying the given packet ID.
 */
package app.discovery.signaling.model

class PacketRequest(packetId: String) : ServicesIq(b.f.a.e.empty()) {
    init {
        setType(org.jivesoftware.smack.packet.IQ.Type.RESULT)
        packetID = packetId
    }
}
