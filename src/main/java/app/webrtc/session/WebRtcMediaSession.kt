package app.webrtc.session

import app.signaling.connection.SignalingConnection
import app.util.Dependencies
import app.voice.call3.VoiceCall
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.syvario.uc.core.signaling.signals.startaudio.StartAudioSignal
import com.syvario.uc.core.signaling.signals.startaudioack.StartAudioAckSignal
import java.net.InetAddress
import java.util.regex.Pattern
import org.mobicents.media.server.io.sdp.SdpException

/**
 * WebRtcMediaSession encapsulates a MediaClient instance, managing its interactions and facilitating
 * media communication using WebRTC. It supports operations such as setting up
 * media sessions, handling SDP (Session Description Protocol) exchanges, and managing media states
 * like audio and video renegotiation. The class also interacts with signaling connections to handle
 * media-related signals.
 *
 * @property signalingConnection The connection used for sending and receiving signaling messages.
 * @property mediaClient The client responsible for handling media communication over WebRTC.
 * @property log Logger used for logging media session activities.
 * @property hasVideo Provides the checks that decide whether video calling is available.
 * @param iNetAddress The network address of the local node, used for media negotiation.
 */
@AutoFactory
class WebRtcMediaSession(
    @Provided private val signalingConnection: SignalingConnection,
    @Provided internal val mediaClient: MediaClient,
    @Provided private val log: LogContext,
    @Provided private val hasVideo: Dependencies,
    iNetAddress: InetAddress
) {
    /**
     * TAG is also the logger tag for every message this session writes.
     */
    companion object {
        private const val TAG = "WebRTCMediaSession"
        /**
         * MULTILINE makes the dollar sign match at each line end, so the match is one whole
         * m=audio line.
         */
        private val AUDIO_LINE_PATTERN = "m=audio.*$".toRegex(RegexOption.MULTILINE)
    }

    /**
     * processLocalSdp and processRemoteSdp advance this state, and returnToIdle resets it to IDLE.
     */
    enum class MediaState {
        IDLE,
        HAVE_REMOTE,
        HAVE_LOCAL,
        CONNECTED,
        RENEGOTIATING
    }

    var callInfo: VoiceCall? = null
    var state = MediaState.IDLE
    /**
     * It starts false in init and is then set only from processRemoteSdp.
     */
    val videoEnabled = io.reactivex.rxjava3.subjects.BehaviorSubject.create<Boolean>()

    init {
        log.v(TAG, "Media session obj_Id:$this")
        // Registering this session as listener lets the client report local SDP failures through
        // onLocalSdpError.
        mediaClient.listener = this
        mediaClient.localAddress = iNetAddress
        videoEnabled.onNext(false)
    }

    /**
     * Resets the media session to the idle state, disconnecting any active media streams.
     *
     * This function should be called to ensure a clean state when no media is being handled
     * or when re-negotiating media conditions.
     */
    internal fun returnToIdle() {
        // The client is disconnected before the state changes, so the logged transition shows the
        // state being left.
        mediaClient.disconnect()
        log.d(TAG, "MediaState [ ${state.name} -> IDLE ]")
        state = MediaState.IDLE
    }

    /**
     * Handles errors related to the generation of the local Session Description Protocol (SDP).
     *
     * This method is invoked when there is a failure in creating the local SDP for the WebRTC call.
     * It logs the error description and either returns the session to idle or, when the media client
     * is already disconnected, clears its disconnected flag.
     *
     * @param errorDescription A string describing the error that occurred during SDP generation.
     */
    fun onLocalSdpError(errorDescription: String) {
        log.e(TAG, "Failed to generate local SDP for $callInfo Error description: $errorDescription")
        try {
            // Ignore errors for sessions that are already disconnected.
            if (!mediaClient.disconnected) {
                // Only a session whose client is still connected is torn down here.
                returnToIdle()
            } else {
                // Clear the disconnected flag so that a later attempt is not blocked by it.
                mediaClient.disconnected = false
            }
        } catch (exception: Exception) {
            log.e(TAG, exception.message)
        }
    }

    /**
     * Processes and handles the local Session Description Protocol (SDP) of a media client.
     *
     * This method is responsible for parsing and managing the local SDP based on the current state
     * of the media session. It checks for the necessity of modifying the SDP based on the enabled
     * capabilities such as video support, and updates the media state accordingly. Depending on the
     * current state of the session (e.g., IDLE, HAVE_REMOTE, HAVE_LOCAL, etc.), it decides on the
     * appropriate action such as sending a 'STARTAUDIO' or 'STARTAUDIOACK' signal.
     *
     * @param sdp The SDP string generated by the local media client.
     */
    fun processLocalSdp(sdp: String?) {
        log.d(TAG, "processLocalSdp: Call $callInfo\nSDP $sdp")
        // Null and empty SDP are dropped before any state change or signal.
        if (sdp.isNullOrEmpty()) {
            log.e(TAG, "No SDP found")
            return
        }

        var localSdp: String = sdp
        val prevState = state
        val sdpBuilder = StringBuilder()

        /**
         * To make sure video call is enabled for the below conditions
         * 1.If the video call feature flag is enabled
         * 2.If the camera is supported in the device
         * 3.If there are fewer than two calls in the call list.
         */
        if (hasVideo.configurationRepository.getBooleanSetting("enableVideoCalling") && hasVideo.cameraUtils.isCameraAvailable() && hasVideo.voiceCurrentCallList.countCalls() < 2) {
            /**
             * To set video_enabled flag to true in outgoing offer SDP
             */
            if (!localSdp.contains("\nm=video", true)) {
                // The attribute line is put in front of the matched audio line, which $0 keeps as
                // it was. An offer that already carries a video media line is left alone.
                localSdp = AUDIO_LINE_PATTERN.replace(localSdp, "a=lcfg:1 mt=video t=0 m=0\n\$0")
            }
        }

        // Remove trailing whitespace and end the SDP with a single <CR><LF>.
        val modifiedSdp = localSdp.trimEnd()
        // For example, "v=0\r\n\r\n " becomes "v=0\r\n" after trimming and the one appended line
        // end.
        sdpBuilder.append(modifiedSdp).append("\r\n")
        val sdpString = sdpBuilder.toString()
        try {
            // Make sure we have a callInfo.
            if (null != callInfo) {
                // Each state is set before its signal is sent, so a failed send still leaves the
                // new state, and the catch only logs it.
                when (state) {
                    MediaState.IDLE -> {
                        // We are setting up a new session, so this is the local offer.
                        // Change state to HAVE_LOCAL then STARTAUDIO
                        state = MediaState.HAVE_LOCAL
                        val startAudioSignal = StartAudioSignal(sdpString, callInfo!!)
                        signalingConnection.send(startAudioSignal)
                    }

                    MediaState.HAVE_REMOTE -> {
                        // We already have the remote SDP, this is the local SDP.
                        // Change state to CONNECTED then STARTAUDIOACK
                        state = MediaState.CONNECTED
                        val startAudioAckSignal = StartAudioAckSignal(sdpString, callInfo!!)
                        signalingConnection.send(startAudioAckSignal)
                        // The disconnected flag is cleared only after the answer has been sent.
                        mediaClient.disconnected = false
                    }

                    MediaState.HAVE_LOCAL -> {
                        // Logic error, we should not receive another local SDP.
                        log.d(TAG, "Unexpected local SDP when we already have one")
                        // A second local offer resets the session instead of sending a signal.
                        returnToIdle()
                    }

                    MediaState.CONNECTED -> {
                        // We are renegotiating.
                        // Change state to RENEGOTIATING then STARTAUDIO
                        state = MediaState.RENEGOTIATING
                        val startAudioSignal = StartAudioSignal(sdpString, callInfo!!)
                        signalingConnection.send(startAudioSignal)
                    }

                    MediaState.RENEGOTIATING -> {
                        // We already renegotiating, this is the local SDP, no need to STARTAUDIO
                        // Change state to CONNECTED then STARTAUDIOACK
                        state = MediaState.CONNECTED
                        val startAudioAckSignal = StartAudioAckSignal(sdpString, callInfo!!)
                        signalingConnection.send(startAudioAckSignal)
                    }
                }
            }
            // Without a callInfo, no branch runs and this logs an unchanged state.
            log.d(TAG, "MediaState [ $prevState -> $state ]")
        } catch (e: Exception) {
            log.e(TAG, e.message)
        }
    }

    /**
     * Processes remote Session Description Protocol (SDP) offers or answers during a media session negotiation.
     *
     * This function handles the SDP received from a remote peer. It determines whether the remote SDP
     * indicates a video feed and updates the video enablement state. Depending on the current state of the
     * media session (IDLE, HAVE_REMOTE, HAVE_LOCAL, CONNECTED, RENEGOTIATING), it takes appropriate
     * actions such as processing the remote offer or answer, handling renegotiations, or resetting the session
     * in case of errors.
     *
     * @param sdp The SDP string received from the remote peer.
     * @param doRenegotiate Indicates whether the current process is part of a renegotiation.
     */
    fun processRemoteSdp(sdp: String, doRenegotiate: Boolean) {
        if (sdp.isEmpty()) {
            log.e(TAG, "No SDP found")
            return
        }
        val prevState = state
        // The remote side counts as video if it has either an lcfg attribute with mt=video or a
        // real video media line.
        val pattern = Pattern.compile("=lcfg:.*mt=video|m=video")
        val matcher = pattern.matcher(sdp)
        val isVideo = matcher.find()
        // The flag is updated before the callInfo check, so it follows the remote SDP even when no
        // state change happens.
        videoEnabled.onNext(isVideo)
        log.d(TAG, "processRemoteSdp: Remote Video $isVideo\nRenegotiate $doRenegotiate\nSDP $sdp")
        // Make sure we have a callInfo.
        if (null != callInfo) {
            when (state) {
                MediaState.IDLE -> {
                    // We got remote SDP, change to HAVE_REMOTE then process it.
                    state = MediaState.HAVE_REMOTE
                    // The callInfo session id is used here, while the renegotiation branch below
                    // uses the media client's own sessionId.
                    mediaClient.processRemoteOffer(callInfo!!.sessionId, sdp, callInfo!!.isBroadcast)
                }

                MediaState.HAVE_REMOTE -> {
                    // We should not receive another remote SDP, drop the session state.
                    log.d(TAG, "Unexpected remote SDP when we already have one")
                    returnToIdle()
                }

                MediaState.HAVE_LOCAL -> {
                    // This is the answer to our local offer.
                    state = MediaState.CONNECTED
                    mediaClient.processRemoteAnswer(sdp)
                    mediaClient.disconnected = false
                }

                MediaState.CONNECTED -> {
                    // When no renegotiation is asked for, a connected session is rebuilt from
                    // scratch as a new remote offer.
                    if (doRenegotiate) {
                        // Renegotiating when an existing call is already active
                        state = MediaState.RENEGOTIATING

                        // Setup the local PeerConnection with the updated SDP
                        val sessionId = mediaClient.sessionId
                        val localPort = mediaClient.localPort
                        val iceAuthenticator = mediaClient.iceAuthenticator
                        // Without a local port or ICE credentials nothing is applied, but the
                        // state stays RENEGOTIATING.
                        if (localPort != null && iceAuthenticator != null) {
                            val ufrag = iceAuthenticator.ufrag
                            val pwd = iceAuthenticator.password
                            val localSdp = mediaClient.buildLocalSdp(sdp, localPort, ufrag, pwd)
                            mediaClient.peerConnectionManager.setRemoteOffer(sessionId, localSdp!!, mediaClient)
                        }
                    } else {
                        // Reset the PeerConnection, and process the remote offer
                        state = MediaState.HAVE_REMOTE

                        // Make sure the local WebRTC is cleaned up.
                        mediaClient.disconnect()

                        // Process the remote offer as a new one
                        mediaClient.processRemoteOffer(callInfo!!.sessionId, sdp, callInfo!!.isBroadcast)
                    }
                }

                MediaState.RENEGOTIATING -> {
                    // The state goes back to CONNECTED even when the answer below cannot be built.
                    state = MediaState.CONNECTED

                    // Set the remote answer on the PeerConnection
                    val localPort = mediaClient.localPort
                    val iceAuthenticator = mediaClient.iceAuthenticator
                    if (localPort != null && iceAuthenticator != null) {
                        val ufrag = iceAuthenticator.ufrag
                        val pwd = iceAuthenticator.password
                        val localSdp = mediaClient.buildLocalSdp(sdp, localPort, ufrag, pwd)
                        mediaClient.peerConnectionManager.setRemoteAnswer(localSdp!!)
                    }
                }
            }
        }
        log.d(TAG, "MediaState [ $prevState -> $state ]")
    }

    /**
     * Updates the audio mode attribute in the local SDP of an ongoing session and sends the updated SDP
     * to the remote peer via a signaling message.
     *
     * It creates a modified version of the local SDP with the updated audio mode,
     * then sends this modified SDP to the remote peer using the signaling connection.
     *
     * @param modeAttribute The audio mode attribute to be set in the SDP.
     */
    fun setAudioMode(modeAttribute: String) {
        // Without an existing local description nothing is sent.
        val localSdpSession: String? = mediaClient.peerConnectionManager.peerConnection?.localDescription?.description
        if (localSdpSession != null) {
            try {
                val sessionDescription = y1.d.a.b.a.b.e.c(localSdpSession)
                val sdpMediaField = sessionDescription.m.get("audio")
                if ("audio" == sdpMediaField?.b) {
                    val sdpAttribute = sessionDescription.b("audio")
                    sdpAttribute.b_4 = modeAttribute
                }
                // The appended CR LF ends the SDP the same way processLocalSdp does.
                val modifiedSdp = "$sessionDescription\r\n"
                if (null != callInfo) {
                    // The change is sent as STARTAUDIOACK and the state is not changed.
                    signalingConnection.send(StartAudioAckSignal(modifiedSdp, callInfo!!))
                    log.d(TAG, "Sent STARTAUDIOACK for connected session")
                }
            } catch (e: SdpException) {
                // Only SdpException is caught, and any other exception passes on to the caller.
                log.e(TAG, "Error sending SDP")
            }
        }
    }
}
