package app.log

import app.clientlog.ClientLogQuery
import app.clientlog.ClientLogResult
import org.jivesoftware.smack.PacketListener
import xmpp.reconnect.t0
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.Packet

/**
 * Answers ClientLogQuery stanzas of type GET by starting an upload and then replying on the same
 * connection.
 */
class LogUploadRequestListener(
    private val feature: LogUploadFeature,
    private val connection: t0
) : PacketListener {

    override fun processPacket(stanza: Packet) {
        if (stanza is ClientLogQuery) {
            if (stanza.type == IQ.Type.GET) {
                feature.log.debug("ClientLogRequestListenerFactory", "Received log upload request, starting upload")
                // The result is sent after upload() returns, using the query's d_4 and e() values.
                feature.logUploader.upload()
                connection.sendPacket(ClientLogResult(stanza.from, stanza.packetID))
            }
        }
    }

}
