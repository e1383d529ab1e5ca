/*
 * Registers, on each connection passed to attach, a listener that receives only ClientLogQuery
 * packets and uses this feature's uploader and logger.
 */
package app.log

import app.call.XmppConnectionListener
import app.clientlog.ClientLogQuery
import xmpp.reconnect.t0

open class LogUploadFeature(
    val logUploader: LogUploader, val log: Logger2) : XmppConnectionListener {

    override fun attach(xmppConnection: t0) {
        val listener = LogUploadRequestListener(this, xmppConnection)
        val filter = org.jivesoftware.smack.filter.PacketTypeFilter(ClientLogQuery::class.java)
        xmppConnection.addPacketListener(listener, filter)
    }
}
