/*
 * Bridges a WebRTC peer connection and an RTP proxy by rewriting SDP in both directions. A remote
 * offer goes through processRemoteOffer: its address, port and multicast mode are recorded, a
 * local proxy endpoint and ICE credentials are created, and a rewritten SDP is handed to
 * peerConnectionManager. peerConnectionManager later calls back
 * onLocalDescriptionCreatedWithCandidate with the SDP that WebRTC generated. That callback
 * rewrites the description toward the remote side, creating the outbound proxy endpoint, passes it
 * to listener and starts the proxy. The offer and callback handlers run on RxJava's io scheduler
 * and lock this instance, as does disconnect, which resets the shared fields.
 */
package app.webrtc.session

import app.util.NetworkAddressResolver
import app.call.events.MulticastDetector
import java.net.InetAddress
import java.util.concurrent.Semaphore
import java.util.regex.Pattern
import org.mobicents.media.server.io.sdp.SdpException

/**
 * Holds the per-call state shared between the offer path, the peer connection callbacks and
 * disconnect; the handlers that read or write it synchronize on this instance.
 */
class MediaClient(
    internal val logger: LogContext,
    private val networkUtils: NetworkAddressResolver,
    internal val peerConnectionManager: PeerConnectionManager,
    internal val rtpProxy: RtpProxy,
    internal val sdpCache: SdpCapabilities,
    private val voiceProtocolUtils: MulticastDetector
) : PeerConnectionManager.Callback {

    var disconnected: Boolean = false
    var localEndpointActive: Boolean = false
    /**
     * Filled by applyRemoteSdp from the remote offer; remoteIp and remotePort are the target later
     * passed to rtpProxy.startProxy.
     */
    var remoteIp: String? = null
    var remoteMulticast: Boolean = false
    var remotePort: Int = 0
    /**
     * Taken from the audio port of the SDP that WebRTC generates (see applyRtcpPort), not from the
     * remote offer.
     */
    var remoteRtcpPort: Int = 0
    var remoteOffer: Boolean = false
    var iceAuthenticator: y1.d.a.a.a.b_2? = null
    /**
     * Port bound for the inbound proxy in createLocalEndpoint, or 0 if binding failed.
     */
    var localPort: Int? = null
    /**
     * Set by createRemoteSdp; the renegotiation branch reuses it instead of creating a new
     * outbound endpoint.
     */
    var remoteEndpointPort: Int? = null
    var renegotiationPending: Boolean = false
    var listener: app.webrtc.session.WebRtcMediaSession? = null
    var remoteMode: MulticastMode = MulticastMode.NOT_A_MULTICAST
    var sessionId: String = ""
    /**
     * Normalized codec key of the current remote offer; it is consumed and cleared once the
     * generated SDP has been stored.
     */
    var sdpCacheKey: String? = null
    var answerSent: Boolean = false
    var preGeneratedAnswerSent: Boolean = false
    /**
     * Used for every local address written into SDP; until reassigned it is the loopback address,
     * such as 127.0.0.1.
     */
    var localAddress: InetAddress = InetAddress.getLoopbackAddress()
    /**
     * Starts with no permits; each answer handled in the localEndpointActive branch releases one,
     * so a thread calling acquire blocks until such an answer arrives.
     */
    val answerSemaphore: Semaphore = Semaphore(0)

    /**
     * Shares this instance's monitor with the offer and callback actions, so a reset cannot
     * interleave with SDP processing.
     */
    @Synchronized
    fun disconnect() {
        try {
            logger.logD("MediaClient", "Disconnecting $this")
            localEndpointActive = false
            remoteOffer = false
            remoteMulticast = false
            remoteIp = null
            remoteMode = MulticastMode.NOT_A_MULTICAST
            remotePort = 0
            iceAuthenticator = null
            disconnected = true
            // If closePeerConnection or stopProxy throws a RuntimeException, the resets after it
            // are skipped and only the message is logged.
            peerConnectionManager.closePeerConnection()
            remoteEndpointPort = null
            localPort = null
            rtpProxy.stopProxy()
            answerSent = false
            preGeneratedAnswerSent = false
        } catch (e: RuntimeException) {
            logger.logE("MediaClient", e.message)
        }
    }

    /**
     * isRemoteOffer decides later whether the WebRTC SDP is forwarded unchanged or rewritten onto
     * a proxy endpoint in onLocalDescriptionCreatedWithCandidate.
     */
    fun processRemoteOffer(sessionId: String, description: String, isRemoteOffer: Boolean) {
        val action = io.reactivex.rxjava3.functions.Action {
            synchronized(this@MediaClient) {
                logger.logD("MediaClient", "Processing remote offer to create Answer")
                remoteOffer = isRemoteOffer
                this@MediaClient.sessionId = sessionId
                // Must run first: it sets remoteIp, remotePort, remoteMode and remoteMulticast,
                // which createRemoteSdp below and the later callback rely on.
                applyRemoteSdp(description)

                // Sessions whose id starts with "0" skip the cache lookup and never send a
                // pre-generated answer.
                if (!sessionId.startsWith("0")) {
                    sdpCacheKey = sdpCache.normalizeCodecs(description)
                    val preGeneratedSdp = sdpCache.getSdpForAnswer(sdpCacheKey)
                    if (preGeneratedSdp != null) {
                        preGeneratedAnswerSent = true
                        // Sends a cached answer right away; createRemoteSdp allocates the outbound
                        // endpoint now, and preGeneratedAnswerSent stops the callback from sending
                        // a second answer.
                        val translatedSdp = createRemoteSdp(preGeneratedSdp)
                        logger.logD("MediaClient", "Sending pre-generated SDP answer")
                        listener?.processLocalSdp(translatedSdp)
                    }
                }

                val localSdp = createLocalEndpoint(description)
                val authenticator = iceAuthenticator
                // A null authenticator or an empty SDP reports "Invalid SDP" to the listener and
                // never reaches the peer connection, so no callback follows.
                if (localSdp.isNullOrEmpty() || authenticator == null) {
                    logger.logW("MediaClient", "Failed to generate new SDP for webRTC")
                    listener?.onLocalSdpError("Invalid SDP")
                } else {
                    // The proxy's ICE handler gets the same credentials that were written into the
                    // SDP before it is handed to WebRTC.
                    rtpProxy.iceHandler.authenticator = authenticator
                    peerConnectionManager.setRemoteOffer(sessionId, localSdp, this@MediaClient)
                }
            }
        }

        // The action runs on a scheduler from io.reactivex.rxjava3.schedulers.Schedulers; errors are only logged, so the caller
        // never learns of a failure from this call.
        io.reactivex.rxjava3.core.Completable.fromAction(action).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).subscribe({ }, { error: Throwable ->
            logger.logException("MediaClient", "Error", error)
        })
    }

    /** Applies the remote answer off the caller's thread (RemoteAnswerTask); failures are logged. */
    fun processRemoteAnswer(sdp: String) {
        io.reactivex.rxjava3.core.Completable.fromAction(RemoteAnswerTask(this, sdp))
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .subscribe({ }, { error: Throwable -> logger.logException("MediaClient", "Error", error) })
    }

    /**
     * Binds a new inbound proxy endpoint, creates fresh ICE credentials and returns the offer
     * rewritten to point at that endpoint; a failed bind leaves port 0 and inboundProxy null but
     * still builds an SDP.
     */
    internal fun createLocalEndpoint(sdpOffer: String): String? {
        rtpProxy.log.logI("RTPProxy", "Creating local endpoint on for $rtpProxy")
        var localPort = 0
        try {
            rtpProxy.inboundProxy = rtpProxy.createEndpoint()
            localPort = rtpProxy.inboundProxy!!.bindPort(rtpProxy.portTracker)
        } catch (e: Exception) {
            rtpProxy.log.logException("RTPProxy", "Error on $rtpProxy", e)
            rtpProxy.inboundProxy = null
        }
        rtpProxy.log.logI("RTPProxy", "Created local endpoint on port $localPort for $rtpProxy")
        this.localPort = localPort

        // The two values set here are what buildLocalSdp receives as ufrag and iceCredential.
        iceAuthenticator = y1.d.a.a.a.b_2().apply {
            b = c(24, 4, 256)
            c = c(128, 22, 256)
        }

        return buildLocalSdp(sdpOffer, localPort, iceAuthenticator!!.b, iceAuthenticator!!.c)
    }

    /**
     * Rewrites the remote offer so the audio section points at the local proxy port and address,
     * carries the given ufrag and credential, and gets a sendrecv direction; returns null if
     * parsing or rewriting throws.
     */
    internal fun buildLocalSdp(sdpOffer: String, port: Int, ufrag: String, iceCredential: String): String? {
        return try {
            val sdp = parseSdp(sdpOffer)
            val audioMedia = sdp.m.get("audio")
            if (audioMedia == null || audioMedia.b != "audio") {
                listener?.onLocalSdpError("Invalid SDP")
            } else {
                audioMedia.c = port
                val audioConn = audioMedia.c()
                if (audioConn != null) audioConn.d = getLocalHostAddress()
                sdp.c?.g = getLocalHostAddress()
                audioMedia.o = y1.d.a.b.a.b.j.a.d(ufrag)
                audioMedia.n = y1.d.a.b.a.b.j.a.c(iceCredential)

                // single host candidate pointing at the local RTP proxy endpoint
                val attr = y1.d.a.b.a.b.j.a.a()
                attr.d = "1"
                attr.e = 1.toShort()
                attr.f = "UDP"
                // The type and protocol fields make this a UDP host candidate on the same address
                // and port as the audio media line.
                attr.g = 2130706431L
                attr.h = getLocalHostAddress()
                attr.i = port
                attr.j = "host"
                audioMedia.a(attr)
                sdp.h = y1.d.a.b.a.b.j.a.b_2()
                if (audioMedia.j == null) {
                    audioMedia.j = y1.d.a.b.a.b.k.a.b_2()
                }
                sdp.b("audio").b_4 = "sendrecv"
            }

            var finalSdp = sdp.toString()
            // Reinserts the H264 fmtp lines from the original offer, which regenerating the SDP
            // from the parsed object does not keep.
            finalSdp = rewriteH264Fmtp(finalSdp, sdpOffer)
            logger.logV("MediaClient", "New SDP generated for webRTC: \n$finalSdp")
            finalSdp
        } catch (ex: Exception) {
            logger.logException("MediaClient", ex.message, ex)
            null
        }
    }

    /**
     * Allocates the outbound endpoint first and records its port in remoteEndpointPort before
     * building the SDP around it.
     */
    internal fun createRemoteSdp(sdpAnswer: String): String? =
        buildRemoteSdp(sdpAnswer, createRemoteEndpoint().also { remoteEndpointPort = it })

    /**
     * Returns the outbound proxy port, or 0 with outboundProxy null if creating, binding or
     * joining fails; for a multicast remote it joins remoteIp:remotePort instead of binding a port
     * from portTracker.
     */
    internal fun createRemoteEndpoint(): Int {
        var remotePort = 0
        if (remoteMulticast) {
            // Requires applyRemoteSdp to have set remoteIp; a null value throws here, outside the
            // try.
            val remoteAddress = remoteIp!!
            val multicastPort = this.remotePort
            rtpProxy.log.logI("RTPProxy", "Creating remote multicast endpoint $remoteAddress:$multicastPort for $rtpProxy")
            try {
                rtpProxy.outboundProxy = rtpProxy.createEndpoint()
                remotePort = rtpProxy.outboundProxy!!.joinMulticastGroup(remoteAddress, multicastPort)
            } catch (e: Throwable) {
                rtpProxy.log.logException("RTPProxy", "Error on $rtpProxy", e)
                rtpProxy.outboundProxy = null
            }
            rtpProxy.log.logI("RTPProxy", "Created remote multicast endpoint as $remoteAddress:$multicastPort for $rtpProxy")
        } else {
            rtpProxy.log.logI("RTPProxy", "Creating remote endpoint for $rtpProxy")
            try {
                rtpProxy.outboundProxy = rtpProxy.createEndpoint()
                remotePort = rtpProxy.outboundProxy!!.bindPort(rtpProxy.portTracker)
            } catch (e: Throwable) {
                rtpProxy.log.logException("RTPProxy", "Error on $rtpProxy", e)
                rtpProxy.outboundProxy = null
            }
            rtpProxy.log.logI("RTPProxy", "Created remote endpoint on port $remotePort for $rtpProxy")
        }
        return remotePort
    }

    /**
     * Produces the SDP sent to the remote party: for a multicast remote the audio line keeps the
     * remote group address and port, otherwise it points at the local proxy port and address.
     */
    private fun buildRemoteSdp(sdpOffer: String, port: Int): String? {
        return try {
            val sdp = parseSdp(sdpOffer)
            val audioMedia = sdp.m.get("audio")
            if (audioMedia == null || audioMedia.b != "audio") {
                listener?.onLocalSdpError("Invalid SDP")
            } else {
                audioMedia.c = if (remoteMulticast) remotePort else port
                val audioConn = audioMedia.c()
                if (audioConn != null) audioConn.d = if (remoteMulticast) remoteIp else getLocalHostAddress()
                sdp.c?.g = if (remoteMulticast) remoteIp else getLocalHostAddress()

                // Clears p and nulls o and n, the fields buildLocalSdp fills from the ufrag and
                // credential, so no ICE data from the WebRTC side reaches the remote party.
                if (audioMedia.p?.isNotEmpty() == true) audioMedia.p?.clear()
                audioMedia.o = null
                audioMedia.n = null
                audioMedia.k = null

                if (remoteMulticast) {
                    // first mode only receives, second only sends
                    when (remoteMode.ordinal) {
                        0 -> sdp.b("audio").b_4 = "recvonly"
                        1 -> sdp.b("audio").b_4 = "sendonly"
                        else -> {}
                    }
                }
            }

            val videoMedia = sdp.m.get("video")
            if (videoMedia != null && videoMedia.b == "video") {
                val videoConn = videoMedia.c()
                if (videoConn != null) videoConn.d = getLocalHostAddress()
                videoMedia.k = null
                val candids = videoMedia.p
                // Video keeps its candidates, but each one has its h field moved to the local
                // address, as the audio candidate does in buildLocalSdp.
                val candidateArray: Array<y1.d.a.b.a.b.j.a.a>? = if (candids != null && candids.isNotEmpty()) {
                    candids.toTypedArray()
                } else {
                    null
                }
                candidateArray?.forEach { it.h = getLocalHostAddress() }
            }

            var finalSdp = sdp.toString()
            finalSdp = rewriteH264Fmtp(finalSdp, sdpOffer)
            logger.logV("MediaClient", "New SDP generated for remote party: \n$finalSdp")
            finalSdp
        } catch (ex: Exception) {
            logger.logException("MediaClient", ex.message, ex)
            null
        }
    }

    /**
     * Records where the remote party expects media: the audio connection address, or the
     * session-level one when the media has none, plus the audio port and the multicast mode. A
     * parse failure is only logged and leaves the previous values.
     */
    internal fun applyRemoteSdp(sdpOffer: String) {
        try {
            val sdp = parseSdp(sdpOffer)
            val audioMedia = sdp.m["audio"]
            if (audioMedia != null && audioMedia.b == "audio") {
                val audioConn = audioMedia.c()
                if (audioConn != null) {
                    remoteIp = audioConn.d
                } else {
                    sdp.c?.let { remoteIp = it.g }
                }
                remotePort = audioMedia.c
                remoteMode = voiceProtocolUtils.detectMulticastType(sdpOffer)
                // Decided from the address alone; it selects the multicast branches in
                // createRemoteEndpoint and buildRemoteSdp.
                remoteMulticast = networkUtils.isMulticastAddress(remoteIp)
                logger.logI("MediaClient", "remoteIP = $remoteIp remotePort = $remotePort remoteMode = $remoteMode")
            }
        } catch (ex: Exception) {
            logger.logException("MediaClient", ex.message, ex)
        }
    }

    /**
     * Stores the audio port of the given SDP into remoteRtcpPort; on a parse failure the old value
     * stays.
     */
    private fun applyRtcpPort(sdp: String) {
        try {
            val sdp = parseSdp(sdp)
            val audioMedia = sdp.m["audio"]
            if (audioMedia != null && audioMedia.b == "audio") {
                remoteRtcpPort = audioMedia.c
            }
        } catch (ex: Exception) {
            logger.logException("MediaClient", ex.message, ex)
        }
    }

    // Copies each H264 fmtp line carrying a profile-level-id from the original SDP
    // right after the matching rtpmap line of the generated SDP.
    private fun rewriteH264Fmtp(sdp: String, origSdp: String): String {
        // A trailing newline is added so that an rtpmap line at the very end still has the
        // whitespace that the pattern below requires.
        var sdp = sdp
        if (!sdp.endsWith("\n")) {
            sdp += '\n'
        }
        val fmtpPattern = Pattern.compile("a=fmtp:(\\d+)[^\\n]+profile-level-id=\\S+")
        val matcher = fmtpPattern.matcher(origSdp)
        // For example, "a=fmtp:102 level-asymmetry-allowed=1;profile-level-id=42e01f" in the
        // original makes "a=rtpmap:102 H264/90000\r\n" in sdp be followed by that fmtp line and
        // "\n". Only the first rtpmap match per payload type is changed, and a payload type with
        // no H264 rtpmap leaves sdp unchanged.
        while (matcher.find()) {
            val payloadType = matcher.group(1)
            val replacePattern = Pattern.compile("a=rtpmap:$payloadType H264\\S+\\s+")
            sdp = replacePattern.matcher(sdp).replaceFirst("\$0${matcher.group()}\n")
        }
        return sdp
    }

    internal fun getLocalHostAddress(): String = localAddress.hostAddress

    @Throws(SdpException::class)
    private fun parseSdp(sdp: String): y1.d.a.b.a.b.d {
        // drops whatever follows "generation N" on candidate lines before parsing
        val fixedSdp = Pattern.compile("(\\s+generation\\s+\\d+).+$",
            Pattern.MULTILINE).matcher(sdp).replaceAll("$1")
        // For example, "... generation 0 ufrag abc network-id 1" becomes "... generation 0" before
        // the text is parsed.
        return y1.d.a.b.a.b.e.c(fixedSdp)
    }

    /**
     * Reads the password from the audio section, preferring n and falling back to a's i; if
     * neither exists, the !! throws and the catch turns it into a logged null.
     */
    private fun extractIcePassword(sdpOffer: String?): String? {
        return try {
            val sdp = parseSdp(sdpOffer!!)
            val audioMedia = sdp.m["audio"]
            if (audioMedia == null || audioMedia.b != "audio") null
            else (audioMedia.n ?: audioMedia.a?.i)!!.d
        } catch (e: Exception) {
            logger.logException("MediaClient", e.message, e)
            null
        }
    }

    /**
     * Same lookup as extractIcePassword but for the ufrag, preferring o and falling back to a's j.
     */
    private fun extractIceUfrag(sdpOffer: String?): String? {
        return try {
            val sdp = parseSdp(sdpOffer!!)
            val audioMedia = sdp.m["audio"]
            if (audioMedia == null || audioMedia.b != "audio") null
            else (audioMedia.o ?: audioMedia.a?.j)!!.d
        } catch (e: Exception) {
            logger.logException("MediaClient", e.message, e)
            null
        }
    }

    /**
     * The flag sends the next generated description through the renegotiation branch of
     * onLocalDescriptionCreatedWithCandidate.
     */
    override fun onRenegotiationNeeded() {
        logger.logI("MediaClient", "Renegotiate")
        renegotiationPending = true
        peerConnectionManager.createOffer(sessionId, this)
    }

    /**
     * Handles each SDP that WebRTC produces, choosing in order between a renegotiation branch, a
     * branch taken while localEndpointActive is set, and the answer-to-remote-offer branch; a
     * RuntimeException in any branch goes to the listener as an SDP error.
     */
    override fun onLocalDescriptionCreatedWithCandidate(sdp: String?) {
        logger.logD("MediaClient", " onLocalDescriptionCreatedWithCandidate: $this  SDP $sdp")

        val action = io.reactivex.rxjava3.functions.Action {
            synchronized(this@MediaClient) {
                if (sdp.isNullOrEmpty()) {
                    logger.logE("MediaClient", "webRTC was unable to generate SDP")
                    listener?.onLocalSdpError("Failed to generate SDP")
                } else {
                    try {
                        if (renegotiationPending || listener?.state === WebRtcMediaSession.MediaState.RENEGOTIATING) {
                            renegotiationPending = false
                            logger.logD("MediaClient", "Handle Renegotiate")
                            if (remoteEndpointPort != null) {
                                val remotePort = remoteEndpointPort!!
                                // For a remote offer the WebRTC SDP is forwarded as is; otherwise
                                // it is rewritten onto the existing outbound port without
                                // allocating a new endpoint.
                                val processedSdp = if (remoteOffer) sdp else buildRemoteSdp(sdp, remotePort)
                                listener?.processLocalSdp(processedSdp)
                            } else {
                                listener?.onLocalSdpError("Failed to generate SDP")
                            }
                        } else if (localEndpointActive) {
                            logger.logD("MediaClient", "Handle Answer")
                            applyRtcpPort(sdp)
                            answerSemaphore.release()
                            // Keeps the latest WebRTC SDP as the cache default before deciding
                            // whether to send it.
                            sdpCache.defaultSdp = sdp
                            if (!answerSent) {
                                // Only the non-remoteOffer path calls createRemoteSdp, which
                                // allocates a fresh outbound endpoint each time this branch runs
                                // without answerSent.
                                val processedSdp = if (remoteOffer) sdp else { logger.logD("MediaClient", "Starting Initiator RTP Proxy for answer"); createRemoteSdp(sdp) }
                                listener?.processLocalSdp(processedSdp)
                            }
                        } else {
                            logger.logD("MediaClient", "Starting Answer RTP Proxy for offer")
                            applyRtcpPort(sdp)
                            // iceAuthenticator and remoteIp come from processRemoteOffer; without
                            // them no proxy can be started.
                            if (sdp.isNullOrEmpty() || iceAuthenticator == null || remoteIp == null) {
                                listener?.onLocalSdpError("Failed to generate SDP")
                            } else {
                                // The SDP is filed under the codec key computed in
                                // processRemoteOffer, and the key is cleared so the same offer is
                                // stored at most once.
                                sdpCache.storeSdpForOffer(sdpCacheKey, sdp)
                                sdpCacheKey = null
                                val ufrag = extractIceUfrag(sdp)
                                val icePassword = extractIcePassword(sdp)
                                if (!ufrag.isNullOrEmpty() && !icePassword.isNullOrEmpty()) {
                                    val authenticator = iceAuthenticator
                                }
                                // When processRemoteOffer already sent a cached answer, the
                                // outbound endpoint exists and only the proxy still needs
                                // starting.
                                if (!preGeneratedAnswerSent) {
                                    val answerSdp = createRemoteSdp(sdp)
                                    listener?.processLocalSdp(answerSdp)
                                }
                                // remoteRtcpPort was just set from this SDP by applyRtcpPort, so
                                // the proxy is started only after it is known.
                                rtpProxy.startProxy(remoteIp!!, remotePort, getLocalHostAddress(), remoteRtcpPort, remoteMode)
                            }
                        }
                    } catch (ex: RuntimeException) {
                        logger.logE("MediaClient", ex.message)
                        listener?.onLocalSdpError(ex.message ?: "")
                    }
                }
            }
        }

        io.reactivex.rxjava3.core.Completable.fromAction(action).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).subscribe({ }, { error: Throwable ->
            logger.logException("MediaClient", "Error", error)
        })
    }

    /**
     * A null error reaches the listener as an empty string.
     */
    override fun onError(error: String?) {
        logger.logE("MediaClient", "Failed to establish peer connection on webRTC: $error")
        listener?.onLocalSdpError(error.orEmpty())
    }
}
