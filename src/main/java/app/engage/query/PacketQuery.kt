/*
 * Builds a RESULT reply that carries a given packet id, reusing ServiceQuery's extension address.
 */
package app.engage.query

import app.alert2.ServiceName
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided

@AutoFactory(allowSubclasses = true)
class PacketQuery(
    @Provided serviceName: ServiceName,
    packetId: String
) : ServiceQuery(serviceName) {
    /**
     * This runs after ServiceQuery's init, so RESULT replaces the GET type set there.
     */
    init {
        type = org.jivesoftware.smack.packet.IQ.Type.RESULT
        packetID = packetId
    }
}
