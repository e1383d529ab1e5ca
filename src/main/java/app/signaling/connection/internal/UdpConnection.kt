/*
 * Sends and receives datagrams over one UDP socket bound to a free local port, with a single
 * remote address set by connect. connect replaces any earlier socket, then starts a reader thread
 * that blocks on receive and hands each datagram, trimmed to its real length, to every
 * RawDataListener. sendBytes writes through the same socket from the caller's thread. close and
 * onError share closeSocket, which clears the open flag before closing the socket so the reader
 * can tell a deliberate shutdown from a failure, and each then notifies every SignalingListener
 * once.
 */
package app.signaling.connection.internal

import app.device.FeatureFlags
import app.log.Logger2
import app.signaling.connection.RawDataListener
import app.signaling.connection.SignalingListener
import app.util.ListenerSet
import com.syvario.uc.core.signaling.connection.NotConnectedException
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketException
import java.nio.charset.Charset

class UdpConnection(
    internal val connectionListeners: ListenerSet<SignalingListener>,
    internal val datagramListeners: ListenerSet<RawDataListener>,
    internal val build: FeatureFlags,
    internal val log: Logger2
) : SignalingTransport {
    /**
     * Written by connect and closeSocket on the caller's thread and read by the reader thread, so
     * it is volatile.
     */
    @Volatile
    private var socket: DatagramSocket? = null
    private var remoteAddress: InetAddress? = null
    /**
     * Zero means no remote endpoint; sendBytes refuses to send while it is zero.
     */
    private var remotePort: Int = 0

    /**
     * Set true only after readerThread is assigned, so closeSocket can rely on readerThread being
     * non-null whenever it runs.
     */
    private var open = false

    private var readerThread: Thread?=null

    /**
     * Only registers a connection-state listener; no data is sent.
     */
    override fun sendHeader(listener: SignalingListener) {
        connectionListeners.listeners.add(listener)
    }

    /**
     * Only registers a raw-data listener; no data is sent.
     */
    override fun sendSignal(listener: RawDataListener) {
        datagramListeners.listeners.add(listener)
    }

    companion object {
        val HEX_DUMPER = HexDumper()
    }

    override fun connect(address: InetAddress, port: Int): Boolean {
        // Closing first leaves at most one socket and one active reader loop per connection.
        close()
        remoteAddress = address
        remotePort = port
        try {
            // Port 0 asks the system for any free local port.
            val newSocket = DatagramSocket(0)
            socket = newSocket
            newSocket.trafficClass = 0x60
        } catch (e: IOException) {
            if (build.flagOne)
                log.error("UdpConnection", "Error while opening socket", e)
            return false
        }
        val thread = object : Thread() {
            override fun run() {
                super.run()
                // The socket is captured once, so a later connect that installs a new socket does
                // not change what this thread reads.
                val readerSocket = socket
                try {
                    // open is set true before start(), so this loop sees it on its first check.
                    while (open && readerSocket != null && !readerSocket.isClosed) {
                        // A fresh 100 KB buffer per datagram, copied down to packet.length, gives
                        // each listener an array of exactly the received size that no later
                        // receive overwrites.
                        val bytes = ByteArray(102400)
                        val packet = DatagramPacket(bytes, 102400)
                        readerSocket.receive(packet)
                        val consumableBytes = ByteArray(packet.length)
                        System.arraycopy(bytes, 0, consumableBytes, 0, packet.length)
                        datagramListeners.notifyListeners {
                            it.onData(consumableBytes)
                        }
                    }
                } catch (e: SocketException) {
                    // Closing the socket makes receive throw; the error is reported only if the
                    // connection is still open and still uses this socket, so close or a reconnect
                    // is not treated as a failure.
                    if (open && readerSocket === socket) {
                        onError(e)
                    }
                } catch (e: Exception) {
                    // Any other exception, including one thrown by a listener, is reported;
                    // onError ignores it if the connection is already closed.
                    onError(e)
                }
            }
        }
        readerThread = thread
        thread.name = "DatagramPacketReader"
        thread.priority = Thread.MAX_PRIORITY
        // Must be set before start(), or the loop could see open as false and exit at once.
        open = true
        thread.start()
        return true
    }

    override fun sendBytes(signalData: ByteArray) {
        try {
            // A missing socket, missing address or zero port means connect has not succeeded or
            // the connection was closed.
            if (socket == null || remoteAddress == null || remotePort == 0) {
                if (build.flagOne)
                    log.error("UdpConnection", "Attempting to send data on an unopened connection")
                throw NotConnectedException()
            }
            val datagram =
                DatagramPacket(
                    signalData,
                    0, signalData.size,
                    remoteAddress,
                    remotePort
                )
            socket!!.send(datagram)
        } catch (e: IOException) {
            if (build.flagOne)
                log.error("UdpConnection", "Error while sending data", e)
            if (open) {
                onError(e)
            }
            // When open, onError closes the socket and notifies listeners before the exception is
            // rethrown to the caller.
            throw e
        }
        // Reached only after a successful send; the hex dump is built when the logger is verbose
        // and is written only when flagOne is set.
        if (log.isVerbose) {
            logDebug("Sent packet of length ${signalData.size}\n${HEX_DUMPER.hexDump(HEX_DUMPER, signalData)}")
        }
    }

    private fun logDebug(s: String) {
        if (build.flagOne)
            log.debug("UdpConnection", s)
    }

    override fun close() {
        // Repeated calls are harmless: only the first closes the socket and notifies listeners,
        // later ones just log.
        if (open) {
            if (build.flagOne)
                log.debug("UdpConnection", "Closing connection.")
            closeSocket()
            // Each registered SignalingListener gets onConnected through ConnectionClosedNotifier.
            connectionListeners.notifyListeners(ConnectionClosedNotifier)
        } else {
            if (build.flagOne)
                log.debug("UdpConnection", "Told to close already closed connection.")
        }
    }

    private fun closeSocket() {
        // Cleared before the socket is closed so that the reader thread's resulting
        // SocketException is not reported as an error.
        open = false
        readerThread!!.interrupt()
        socket?.close()
        socket = null
        remoteAddress = null
        remotePort = 0
    }

    override fun onError(throwable: Throwable) {
        // Like close, but listeners receive the throwable through ConnectionErrorNotifier instead
        // of ConnectionClosedNotifier.
        if (open) {
            if (build.flagOne)
                log.error("UdpConnection", "Closing connection because of error.", throwable)
            closeSocket()
            connectionListeners.notifyListeners(ConnectionErrorNotifier(throwable))
        } else {
            if (build.flagOne)
                log.error(
                    "UdpConnection",
                    "Told to close already closed connection because of error.",
                    throwable
                )
        }
    }

    /**
     * Applied to each SignalingListener by close(); it calls that listener's onConnected.
     */
    object ConnectionClosedNotifier : b.f.a.a<SignalingListener> {
        override fun accept(listener: SignalingListener) {
            listener.onConnected()
        }
    }

    /**
     * Carries the throwable given to onError to each listener's onError.
     */
    class ConnectionErrorNotifier(
        private val throwable: Throwable
    ) : b.f.a.a<SignalingListener> {
        override fun accept(listener: SignalingListener) {
            listener.onError(throwable)
        }
    }

    class HexDumper {
        /**
         * Returns a hex dump of a byte array showing each byte in hex and ASCII on the same line.
         */
        fun hexDump(hexDumper: HexDumper, bytes: ByteArray): String {
            val builder = StringBuilder()
            var index = 0
            // One 16-byte buffer is reused across lines; lineLength tells appendHexLine how much
            // of it is current.
            val line = ByteArray(16)
            for (b in bytes) {
                line[index++] = b
                if (index == 16) {
                    hexDumper.appendHexLine(builder, line, index)
                    index = 0
                }
            }
            // Flushes a final partial line; for 20 bytes this gives one full line of 16 and one
            // line of 4, whose stale trailing slots appendHexLine blanks out.
            if (index > 0) {
                hexDumper.appendHexLine(builder, line, index)
            }
            return builder.toString()
        }

        /**
         * Appends a line of a hex dump to a string builder. Assumes the line is up to 16 bytes.
         */
        private fun appendHexLine(
            builder: StringBuilder,
            line: ByteArray,
            lineLength: Int
        ) {
            builder.append("    ")
            var index = 0
            // Full-width table of bytes in hex format
            for (b in line) {
                if (index < lineLength) {
                    // The formatter treats a negative byte as its unsigned value, so -1 prints as
                    // FF.
                    builder.append(String.format("%02X ", b))
                } else {
                    builder.append("   ")
                }
                index++
            }
            index = 0
            // Table of bytes in ASCII format
            for (b in line) {
                if (index < lineLength) {
                    // Byte is signed, so control bytes and every byte from 0x80 up (negative here)
                    // print as '.'.
                    builder.append(if (b <= 0x1F) '.' else String(
                        byteArrayOf(b),
                        Charset.forName("ASCII")
                    ))
                } else {
                    builder.append(' ')
                }
                index++
            }
            builder.append('\n')
        }
    }
}
