/*
 * Relays UDP media between a remote peer and a local address through two UdpEndpoint objects that
 * forward to each other. startProxy validates both addresses, subscribes to prompt signals and
 * stream-completion events and links the endpoints. For a multicast mode it then leaves only one
 * direction forwarding. stopProxy clears the subscriptions, closes and drops both endpoints, and
 * clears two fields of iceHandler. While a prompt plays, promptActive keeps startIncoming from
 * switching to incoming-only until a completion event clears it.
 */
package app.webrtc.session

import android.content.Context
import app.device.network.DeviceInformation
import com.syvario.uc.core.signaling.signals.playprompt.PlayPromptSignalEvent
import com.syvario.uc.core.signaling.signals.playprompt.PlayPromptSignalProcessor
import java.net.DatagramPacket
import java.net.InetSocketAddress
import java.net.UnknownHostException

class RtpProxy constructor(
    internal val context: Context,
    internal val log: LogContext,
    private val promptProcessor: PlayPromptSignalProcessor,
    internal val portTracker: PortTracker,
    private val deviceInformation: DeviceInformation
) : y1.d.a.a.a.d.a {

    internal val stateSubject: io.reactivex.rxjava3.subjects.PublishSubject<RelayStreamCompleteEvent> = io.reactivex.rxjava3.subjects.PublishSubject.create()
    private val subscriptions: io.reactivex.rxjava3.disposables.CompositeDisposable = io.reactivex.rxjava3.disposables.CompositeDisposable()
    /**
     * Assigned from outside before startProxy; stopProxy sets both back to null.
     */
    internal var inboundProxy: UdpEndpoint? = null
    internal var outboundProxy: UdpEndpoint? = null

    /**
     * Written from the prompt subscription and read by startIncoming, so it is volatile to keep
     * the latest value visible across threads.
     */
    @Volatile private var promptActive: Boolean = false

    internal val iceHandler = y1.d.a.a.a.c(1.toShort(), this)

    fun createEndpoint(): UdpEndpoint {
        return UdpEndpoint(this, log, promptProcessor, deviceInformation)
    }

    /**
     * Hands the packet to iceHandler and returns its bytes. On any exception it logs when flagTwo
     * is set and returns an empty array, so callers must accept zero length.
     */
    fun handleStunBinding(p: DatagramPacket): ByteArray {
        return try {
            val remote = p.socketAddress as InetSocketAddress
            this.iceHandler.f(p.data, p.length, 0, remote, remote)
        } catch (ex: Exception) {
            val message = "Unable to handle STUN Binding on " + this
            if (log.buildInfo.flagTwo) {
                log.log.error("RTPProxy", message, ex)
            }
            ByteArray(0)
        }
    }

    fun isRtpPacket(p: DatagramPacket): Boolean {
        val data = p.data
        val length = p.length
        // Stays false for a packet shorter than 20 bytes, or one whose first byte is 2 or more
        // (for example 0x80, read as 128).
        var isRtp = false

        // First byte below 2 with its two top bits clear, and bytes 4..7 equal to the reference cookie
        if ((data[0].toInt() and 0xff) < 2 && length >= 20) {
            val padding = (data[0].toInt() and 0xc0) == 0
            val timestamp = data[4] == y1.d.a.a.b.a.b_2.e_3[0]
                    && data[5] == y1.d.a.a.b.a.b_2.e_3[1]
                    && data[6] == y1.d.a.a.b.a.b_2.e_3[2]
                    && data[7] == y1.d.a.a.b.a.b_2.e_3[3]
            isRtp = padding && timestamp
        }

        return isRtp
    }

    /**
     * Leaves only the outbound endpoint forwarding, to the inbound one; it does nothing while a
     * prompt is active.
     */
    fun startIncoming() {
        if (!promptActive) {
            val logMessage = "RTP Proxy Incoming only for " + this

            if (log.buildInfo.flagTwo) {
                log.log.info("RTPProxy", logMessage)
            }

            outboundProxy?.forwarder = inboundProxy
            inboundProxy?.forwarder = null
        }
    }

    /**
     * Does the reverse of startIncoming, and is not held back by a prompt.
     */
    fun startOutgoing() {
        val logMessage = "RTP Proxy Outgoing only for " + this

        if (log.buildInfo.flagTwo) {
            log.log.info("RTPProxy", logMessage)
        }

        inboundProxy?.forwarder = outboundProxy
        outboundProxy?.forwarder = null
    }

    @Throws(UnknownHostException::class)
    fun startProxy(
        remoteIp: String?,
        remotePort: Int,
        localIp: String,
        localPort: Int,
        modeType: MulticastMode
    ) {
        // Built before validation, so it can show null ports when an endpoint is unset.
        val logMessage = ("Starting RTP Proxy "
                + remoteIp + ':' + remotePort + " (" + outboundProxy?.socket?.localPort
                + ") <-> " + localIp + ':' + localPort + ' ' + '(' + inboundProxy?.socket?.localPort
                + ") for " + this)

        if (log.buildInfo.flagTwo) {
            log.log.info("RTPProxy", logMessage)
        }

        // Example: a remotePort of 0 or an empty localIp throws before any subscription or
        // endpoint changes.
        if (remoteIp.isNullOrEmpty() || remotePort <= 0 || localIp.isEmpty() || localPort <= 0) {
            throw IllegalStateException("Both Remote and Local IP/Port are required")
        }

        if (inboundProxy == null || outboundProxy == null) {
            throw IllegalStateException("Either local or remote UDP endpoint not set")
        }

        // Disposing the earlier subscriptions first keeps a restarted proxy from reacting twice to
        // each event.
        subscriptions.clear()
        val promptObserver = promptProcessor
            .observable
            .subscribe(io.reactivex.rxjava3.functions.Consumer<PlayPromptSignalEvent> {
                promptSignalEvent: PlayPromptSignalEvent -> promptActive = promptSignalEvent.component1()
            }, ProxyErrorHandler(0, this))
        subscriptions.add(promptObserver)
        val stateObserver = stateSubject.subscribe(
            io.reactivex.rxjava3.functions.Consumer<RelayStreamCompleteEvent> {
                // The flag is cleared before startIncoming, whose guard would otherwise skip the
                // switch.
                if (it.streamingComplete && promptActive) {
                    promptActive = false
                    startIncoming()
                }
            },
            ProxyErrorHandler(1, this))
        subscriptions.add(stateObserver)
        inboundProxy?.setRemoteAddress(localIp, localPort)
        outboundProxy?.setRemoteAddress(remoteIp, remotePort)
        // Both directions forward by default; the mode below may cut one, and any other mode keeps
        // both.
        inboundProxy?.forwarder = outboundProxy
        outboundProxy?.forwarder = inboundProxy

        when (modeType) {
            MulticastMode.INCOMING_MULTICAST -> startIncoming()
            MulticastMode.OUTGOING_MULTICAST -> startOutgoing()
            else -> {}
        }
    }

    fun stopProxy() {
        val logMessage = "Stopping RTP Proxy for $this"

        if (log.buildInfo.flagTwo) {
            log.log.info("RTPProxy", logMessage)
        }

        subscriptions.clear()
        // Endpoints are closed and dropped, so a later startProxy throws until new ones are
        // assigned.
        inboundProxy?.close()
        inboundProxy?.forwarder = null
        inboundProxy = null
        outboundProxy?.close()
        outboundProxy?.forwarder = null
        outboundProxy = null
        iceHandler.b_4 = null
        iceHandler.d.set(false)

        val stopMessage = "Stopped RTP Proxy for $this"

        if (log.buildInfo.flagTwo) {
            log.log.info("RTPProxy", stopMessage)
        }
    }

    // kind 0 handles prompt signal errors, kind 1 handles stream state errors
    class ProxyErrorHandler<T>(private val kind: Int, private val owner: RtpProxy) :
        io.reactivex.rxjava3.functions.Consumer<T> {
        /**
         * Kinds 0 and 1 both log the throwable under the RTPProxy tag when flagTwo is set.
         */
        override fun accept(t: T) {
            when (kind) {
                0, 1 -> {
                    val message = "Error on $owner"

                    val log: LogContext = owner.log

                    if (log.buildInfo.flagTwo) {
                        log.log.error("RTPProxy", message, t as Throwable)
                    }
                }
                else -> throw NullPointerException()
            }
        }
    }

    override fun a(selectedCandidatesEvent: y1.d.a.a.a.d.b_2) {
    }
}
