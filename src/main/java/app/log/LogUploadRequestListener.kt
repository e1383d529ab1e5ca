package app.log

import app.clientlog.ClientLogQuery
import app.clientlog.ClientLogResult
import xmpp.reconnect.c0
import xmpp.reconnect.t0
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.Packet

/**
 * Answers ClientLogQuery stanzas of type g.c.b by starting an upload and then replying on the same
 * connection.
 */
class LogUploadRequestListener(
    private val feature: LogUploadFeature,
    private val connection: t0
) : c0 {

    override fun a(stanza: Packet) {
        if (stanza is ClientLogQuery) {
            if (stanza.j_2 == IQ.c.b) {
                feature.log.debug("ClientLogRequestListenerFactory", "Received log upload request, starting upload")
                // The result is sent after upload() returns, using the query's d_4 and e() values.
                feature.logUploader.upload()
                connection.n(ClientLogResult(stanza.d_4, stanza.e()))
            }
        }
    }

}
