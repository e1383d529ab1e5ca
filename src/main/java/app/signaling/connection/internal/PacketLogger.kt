/*
 * Logs a hex dump of each received datagram under the UdpConnection tag, matching the Sent lines
 * that UdpConnection.sendBytes writes. Output appears only when the logger is verbose and flagOne
 * is set; otherwise the data is ignored.
 */
package app.signaling.connection.internal

import app.signaling.connection.RawDataListener

class PacketLogger(private val connection: UdpConnection) : RawDataListener {

    override fun onData(data: ByteArray) {
        // Log the data received for debugging purposes
        if (connection.log.isVerbose) {
            val logContent = "Received packet of length ${data.size}\n" +
                    "${UdpConnection.HEX_DUMPER.hexDump(UdpConnection.HEX_DUMPER, data)}"
            if (connection.build.flagOne){
                connection.log.debug("UdpConnection", logContent)
            }
        }

    }

}
