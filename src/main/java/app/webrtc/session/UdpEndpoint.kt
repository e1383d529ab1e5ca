/*
 * Relays UDP media and can replace outgoing audio with a prompt clip. bindPort or
 * joinMulticastGroup opens the socket and starts an RTPProxy thread running receiveLoop. That loop
 * passes packets that rtpProxy.isRtpPacket accepts to handleStunBinding and hands all other
 * packets to the forwarder's sendPacket. setRemoteAddress sets the destination and subscribes to
 * prompt signals; on a multicast endpoint, a start signal makes sendPacket swap the payload of
 * each 172-byte packet for clip audio until the clip ends. setRemoteAddress must run before
 * bindPort, because the bind uses localAddress, and close ends the listener by closing the socket.
 */
package app.webrtc.session

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Process
import com.syvario.uc.R
import com.syvario.uc.core.signaling.signals.playprompt.PlayPromptSignalEvent
import com.syvario.uc.core.signaling.signals.playprompt.PlayPromptSignalProcessor
import app.device.network.DeviceInformation
import io.reactivex.rxjava3.functions.Consumer
import java.io.IOException
import java.io.InputStream
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.MulticastSocket
import java.net.UnknownHostException

class UdpEndpoint(
    val rtpProxy: RtpProxy,
    val log: LogContext,
    val playPromptSignalProcessor: PlayPromptSignalProcessor,
    val deviceInformation: DeviceInformation
) {
    /**
     * Destination used by sendPacket; it is null until setRemoteAddress runs, and sendPacket
     * throws IOException while it is null.
     */
    var remoteAddress: InetAddress? = null
    /**
     * The address bindPort binds to: the multicast group if it was joined before setRemoteAddress,
     * otherwise the device IP. While it is null, the bind uses the wildcard address.
     */
    var localAddress: InetAddress? = null
    /**
     * 0 means unset; setRemoteAddress replaces it only with a positive port, and sendPacket
     * rejects values of 0 or below.
     */
    var remotePort = 0
    /**
     * Receives every packet the receive loop does not answer itself; when it is null, those
     * packets are dropped.
     */
    var forwarder: UdpEndpoint? = null
    /**
     * Replaced by bindPort and joinMulticastGroup and set to null by close or by the receive
     * loop's finally; the loop keeps running while it is non-null and open.
     */
    var socket: DatagramSocket? = null
    /**
     * A non-null value marks this endpoint as multicast; only then do prompt signals change prompt
     * state, and close leaves this group.
     */
    var multicastAddress: InetAddress? = null
    var multicastLock: WifiManager.MulticastLock? = null
    /**
     * Written by the prompt subscription on an io scheduler thread and read by whichever thread
     * calls sendPacket, hence volatile.
     */
    @Volatile
    var promptPlaying = false
    /**
     * Set by every accepted signal; the next prompt packet in sendPacket then reopens the clip
     * named by promptName from its first byte.
     */
    @Volatile
    var promptPending = false
    var promptStream: InputStream? = null
    @Volatile
    var promptName = ""
    /**
     * Starts out disposed so that the first setRemoteAddress can dispose it without a check.
     */
    var subscription: io.reactivex.rxjava3.disposables.Disposable = io.reactivex.rxjava3.disposables.Disposable.disposed()

    /**
     * If any network step throws, the rest of that block is skipped and the error is only logged;
     * the socket field, prompt stream and subscription are still cleared. Closing the socket
     * unblocks receive on the listener thread, which then ends without logging because the socket
     * is closed.
     */
    fun close() {
        try {
            if (multicastAddress != null && socket is MulticastSocket) {
                (socket as MulticastSocket).leaveGroup(multicastAddress)
            }
            socket?.close()
            multicastLock?.release()
            multicastLock = null
        } catch (e: Exception) {
            if (log.config.enabled) {
                log.logger.error("UDPEndpoint", "Error", e)
            }
        }

        this.socket = null
        closePromptFile()
        subscription.dispose()
    }

    /**
     * Throws IOException when there is no open socket or no remote address and positive port. A
     * packet is sent unchanged when no prompt is playing or its length is not 172.
     */
    @Throws(IOException::class)
    fun sendPacket(packet: DatagramPacket) {
        if (socket == null || socket!!.isClosed) {
            throw IOException("Socket is either null or is closed.")
        }
        if (remoteAddress == null || remotePort <= 0) {
            throw IOException("IP or Port is not set")
        }

        if (promptPlaying && packet.length == 172) {
            // Keep the 12-byte RTP header and replace the 160-byte payload with prompt audio
            try {
                val packetLength = packet.length
                // A pending signal restarts the clip: the old stream is closed and promptName is
                // opened again, so a new start in the middle of a clip begins from the top.
                if (promptPending) {
                    promptStream?.close()
                    openPromptFile()
                    promptPending = false
                }

                val newPacket = ByteArray(172)
                System.arraycopy(packet.data, 0, newPacket, 0, 12)
                // Always 160 here, because only 172-byte packets reach this branch.
                val remainingLength = packetLength - 12
                val temp = ByteArray(160)
                // A null stream reads as 0 bytes and the end of the stream reads as -1, so both
                // cases fall through to the final branch.
                val bytesRead: Int = promptStream?.read(temp, 0, remainingLength) ?: 0
                if (bytesRead >= remainingLength) {
                    System.arraycopy(temp, 0, newPacket, 12, remainingLength)
                    socket?.send(DatagramPacket(newPacket, packetLength, remoteAddress, remotePort))
                } else if (bytesRead > 0) {
                    // Last chunk of the prompt: fill the rest with zeros and report the end of playback
                    System.arraycopy(temp, 0, newPacket, 12, bytesRead)
                    // Example: reading 100 bytes puts prompt audio in bytes 12..111 and 60 zero
                    // bytes in 112..171.
                    val paddedSize = remainingLength - bytesRead
                    val padded = ByteArray(paddedSize)
                    System.arraycopy(padded, 0, newPacket, bytesRead + 12, paddedSize)
                    socket?.send(DatagramPacket(newPacket, packetLength, remoteAddress, remotePort))
                    // closePromptFile then clears promptPlaying, so the packets after this one
                    // pass through unchanged.
                    rtpProxy.stateSubject.onNext(RelayStreamCompleteEvent(true))
                    closePromptFile()
                } else {
                    // The prompt ended exactly on a packet boundary; this packet goes out as it came
                    // and the end of playback is reported.
                    socket?.send(DatagramPacket(packet.data, packet.length, remoteAddress, remotePort))
                    rtpProxy.stateSubject.onNext(RelayStreamCompleteEvent(true))
                    closePromptFile()
                }
            } catch (e: Exception) {
                if (log.config.enabled) {
                    log.logger.error("UDPEndpoint", "Exception thrown while reading file in chunks", e)
                }
                // Any failure here, including a send error, ends the prompt like a normal finish
                // and is not rethrown, unlike a send failure in the branch below.
                rtpProxy.stateSubject.onNext(RelayStreamCompleteEvent(true))
                closePromptFile()
            }

        } else {
            socket?.send(DatagramPacket(packet.data, packet.length, remoteAddress, remotePort))
        }
    }

    /**
     * If close throws, promptStream and promptPlaying keep their values and the error is only
     * logged.
     */
    fun closePromptFile() {
        try {
            promptStream?.close()
            promptStream = null
            promptPlaying = false
        } catch (e: IOException) {
            if (log.config.enabled) {
                log.logger.error("UDPEndpoint", "Error during file close", e)
            }
        }
    }

    /**
     * remoteIP may be a host name and is resolved here, which throws UnknownHostException if
     * resolution fails. A port of 0 or below keeps the previous remotePort.
     */
    @Throws(UnknownHostException::class)
    fun setRemoteAddress(remoteIP: String, port: Int) {
        if (log.config.enabled) {
            log.logger.info("UDPEndpoint", "Set IP $remoteIP:$port > ${this.hashCode()}")
        }
        remoteAddress = InetAddress.getByName(remoteIP)
        localAddress = multicastAddress
                ?: InetAddress.getByName(deviceInformation.getIpAddress())
        if (port > 0) {
            remotePort = port
        }

        // Disposing first means repeated calls leave a single live prompt subscription.
        subscription.dispose()
        subscription = playPromptSignalProcessor.observable
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .subscribe(Consumer<PlayPromptSignalEvent> { (isStart, promptName) ->
                    if (multicastAddress == null) {
                        return@Consumer
                    }
                    // A stop signal clears promptPlaying, so sendPacket passes packets through;
                    // the open stream is closed only by the next start or by close.
                    promptPlaying = isStart
                    this.promptName = promptName
                    promptPending = true
                }, Consumer<Throwable> { e ->
                    if (log.config.enabled) {
                        log.logger.error("UDPEndpoint", "Error", e)
                    }
                })
    }

    /**
     * Binds the first free port in the range the exception below names, records it in the tracker
     * and starts a listener thread; PortReleaseAction removes the port again when that thread's
     * loop ends.
     */
    @Throws(IOException::class)
    fun bindPort(portTracker: PortTracker): Int {

        fun applyPort(port: Int) {
            socket?.close()
            socket = DatagramSocket(port, localAddress)
            socket?.trafficClass = 0xB8
            socket?.localPort
        }

        // The search starts one past the highest tracked port, or at 5800 when no port is tracked.
        // Example: with {5800, 5803} tracked it starts at 5804, and if 5804 is busy it logs that
        // and tries 5805.
        var port = (portTracker.usedPorts.floor(5899) ?: 5799) + 1
        while (port <= 5899) {
            try {
                applyPort(port)
                // Added only after the bind succeeds, so busy ports are never recorded.
                portTracker.usedPorts.add(port)
            } catch (e: IOException) {
                portTracker.log.run {
                    if (config.enabled) logger.debug("RTPPortTracker", "Port $port is in use")
                }
                port++
                continue
            }
            // This is Kotlin's run scope function, not Thread.run: the block names the thread and
            // start() launches receiveLoop on it.
            Thread(UdpListenerRunnable(this, PortReleaseAction(portTracker, port))).run {
                name = "RTPProxy"
                start()
            }
            return port
        }
        throw IOException("No more ports available between 5800 and 5899")
    }

    /**
     * Closes any unicast socket, which ends its listener and so frees its tracked port. It then
     * holds a reference-counted Wi-Fi multicast lock so the device keeps receiving group traffic,
     * and opens a socket that joins the group. Returns the bound local port, or 0 if the socket is
     * null.
     */
    @Throws(IOException::class)
    fun joinMulticastGroup(multicastAddress: String, port: Int): Int {
        // Stored before the socket opens so that the join below and a later setRemoteAddress both
        // use it.
        this.multicastAddress = InetAddress.getByName(multicastAddress)
        socket?.close()
        multicastLock = (rtpProxy.context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager)
                .createMulticastLock("UDPEndpoint")
        multicastLock?.setReferenceCounted(true)
        multicastLock?.acquire()
        socket = MulticastSocket(port).apply {
            trafficClass = 0xB8
            joinGroup(this@UdpEndpoint.multicastAddress)
            loopbackMode = true
            timeToLive = 64
        }
        Thread(UdpListenerRunnable(this, NoOpAction.INSTANCE)).run {
            name = "RTPProxy"
            start()
        }
        return socket?.localPort ?: 0
    }

    /**
     * Maps promptName to a raw audio resource; any name not listed falls back to button_beep.
     */
    fun openPromptFile() {
        promptStream = rtpProxy.context.resources.openRawResource(
                when (promptName) {
                    "button_beep" -> R.raw.button_beep
                    "incoming_message" -> R.raw.incoming_message
                    "incoming_urgent_message" -> R.raw.incoming_urgent_message
                    "urgent" -> R.raw.urgent
                    "new_party" -> R.raw.new_party
                    "busy" -> R.raw.busy
                    "release_ptt" -> R.raw.release_ptt
                    "party_left" -> R.raw.party_left
                    else -> R.raw.button_beep
                })
    }

    /**
     * Runs when a bindPort listener finishes, removing its port so that bindPort's search can hand
     * it out again.
     */
    private class PortReleaseAction(
        private val portTracker: PortTracker,
        private val port: Int
    ) : () -> Unit {
        override fun invoke() {
            portTracker.usedPorts.remove(port)
        }
    }

    companion object {

        /**
         * Runs on the listener thread at urgent-audio priority and blocks on receive into one
         * reused 1500-byte buffer until the socket is closed or set to null.
         */
        @JvmStatic
        fun receiveLoop(endpoint: UdpEndpoint) {
            val socket = endpoint.socket
            try {
                Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO)

                val buffer = ByteArray(1500)
                val packet = DatagramPacket(buffer, buffer.size)

                while (endpoint.socket != null && !endpoint.socket!!.isClosed) {
                    endpoint.socket?.receive(packet)
                    if (packet.length > 0) {
                        // Accepted packets are answered, not relayed: a non-empty
                        // handleStunBinding result goes back to the sender's address and port, and
                        // an empty result sends nothing. The forwarder sends synchronously, before
                        // the next receive overwrites the shared buffer.
                        if (endpoint.rtpProxy.isRtpPacket(packet))
                            endpoint.rtpProxy.handleStunBinding(packet)
                                .takeIf { it.isNotEmpty() }
                                ?.let {
                                    endpoint.socket?.send(DatagramPacket(it, it.size, packet.address, packet.port))
                                }
                        else if (endpoint.forwarder != null)
                            // An IOException from the forwarder, such as having no open socket or
                            // no remote address yet, reaches the catch below and ends this loop.
                            endpoint.forwarder?.sendPacket(packet)
                        else if (endpoint.log.config.enabled)
                            endpoint.log.logger.debug(
                                "UDPEndpoint",
                                "${Thread.currentThread().name} Dropped packet ${packet.address}:${packet.port} ${endpoint.rtpProxy}")
                    }
                }
            } catch (e: Exception) {
                // Errors are logged only while the socket is still open, so the exception caused
                // by a close goes unlogged.
                if (endpoint.socket != null && !endpoint.socket!!.isClosed && endpoint.log.config.enabled) {
                    endpoint.log.logger.error("UDPEndpoint", "Failed to listen", e)
                }
            } finally {
                // Clearing the socket here stops sendPacket from using a dead socket; a socket that
                // a later bind or join put in its place stays open.
                socket?.close()
                if (endpoint.socket === socket) endpoint.socket = null
            }
        }
    }
}
