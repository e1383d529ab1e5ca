/*
 * Builds the WebRTC parts of a call: one PeerConnectionFactory and one EglBase, each created
 * lazily on first use and then shared, plus the video tracks, audio tracks and peer connections
 * made from them. Creating the factory initializes WebRTC, routes native logs through
 * WebRtcLogBridge and builds video codec factories on the EglBase context, which it creates first
 * if needed. The 2G flag, read once at construction, sets the audio sample rate to 8000 Hz and
 * trims the audio processing constraints. One video capture helper is held at a time; each new
 * video track disposes the previous one.
 */
package app.webrtc.session

import android.content.Context
import app.device.network.DeviceInformation
import app.util2.ViewUtils
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.EglBase
import org.webrtc.Logging
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoCapturer
import org.webrtc.VideoTrack
import org.webrtc.voiceengine.WebRtcAudioUtils

class WebRtcFactory(
        private val context: Context,
        deviceInformation: DeviceInformation,
        val log: LogContext
) {
    /** Created lazily on first use. */
    private val factoryLazy = lazy(PeerConnectionFactoryInitializer(this))
    /**
     * Each EglBaseProvider call makes a new EglBase; the lazy keeps a single one per instance.
     */
    private val eglBaseLazy = lazy(EglBaseProvider)

    private val useNarrowband = deviceInformation.is2GDevice

    init {
        if (useNarrowband) {
            // Called on the WebRtcAudioUtils class, so it affects later audio setup in the
            // process, not only this instance's tracks.
            WebRtcAudioUtils.setDefaultSampleRateHz(8000)
        }
    }

    /** The capture thread of the current video track; disposed when the track is replaced or the call's connection closes. */
    private var surfaceTextureHelper: SurfaceTextureHelper? = null

    /**
     * Order matters: the old helper is disposed, a new one is made on the shared EglBase context,
     * and the capturer is tied to it and to the new source's observer. Capture is not started
     * here.
     */
    fun createVideoTrack2(videoCapturer: VideoCapturer): VideoTrack {
        disposeVideoCapture()
        val surfaceTextureHelper = SurfaceTextureHelper.create(CAPTURE_THREAD_NAME, getEglBase().eglBaseContext).also { this.surfaceTextureHelper = it }
        val videoSource = getFactory().createVideoSource(videoCapturer.isScreencast)
        videoCapturer.initialize(surfaceTextureHelper, context, videoSource.capturerObserver)
        return getFactory().createVideoTrack(TRACKNAME_UPSTREAM_VIDEO, videoSource).apply {
            setEnabled(true)
        }
    }

    /**
     * Safe to call repeatedly; the field is null after the first call.
     */
    fun disposeVideoCapture() {
        surfaceTextureHelper?.dispose()
        surfaceTextureHelper = null
    }

    /**
     * Uses an empty ICE server list and gathers candidates once over UDP only. The result may be
     * null, as the declared return type allows.
     */
    fun createPeerConnection(observer: PeerConnection.Observer): PeerConnection? {
        return getFactory().createPeerConnection(PeerConnection.RTCConfiguration(ArrayList()).apply {

            this.bundlePolicy = PeerConnection.BundlePolicy.BALANCED
            this.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.NEGOTIATE
            this.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_ONCE
            this.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.DISABLED

            this.iceCandidatePoolSize = 0
            // Paired with disableEncryption in the factory options; WebRtcLogBridge drops the
            // "packet without encryption" messages that follow.
            this.enableDtlsSrtp = false
            this.enableDscp = true
            this.enableRtpDataChannel = false

            this.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
            this.disableIPv6OnWifi = true
        }, observer)
    }

    fun getEglBase() = eglBaseLazy.value
    fun getFactory() = factoryLazy.value



    /**
     * Each processing flag below is true unless ViewUtils.isGenieJid matches the session ID, which
     * turns them all off. A narrowband device gets 7 flags, others 13, including
     * googAudioMirroring, which is always false.
     */
    fun addAudioTrack(sessionId: String, pc: PeerConnection) {
        val factory = getFactory()
        val isGenieCall = ViewUtils.isGenieJid(sessionId)
        log.debug("WebRTCPeerConnectionFactory", "This is ${if (isGenieCall) "" else "not "}a Genie Call.")

        val audioConstraints = MediaConstraints().apply {
            if (useNarrowband) {
                addConstraint(mandatory, "googAutoGainControl", !isGenieCall)
                addConstraint(mandatory, "googAutoGainControl2", !isGenieCall)
                addConstraint(mandatory, "levelControl", !isGenieCall)
                addConstraint(mandatory, "echoCancellation", !isGenieCall)
                addConstraint(mandatory, "googDAEchoCancellation", !isGenieCall)
                addConstraint(mandatory, "googEchoCancellation", !isGenieCall)
                addConstraint(mandatory, "googEchoCancellation2", !isGenieCall)
            } else {
                addConstraint(mandatory, "googAudioMirroring", false)
                addConstraint(mandatory, "googAutoGainControl", !isGenieCall)
                addConstraint(mandatory, "googAutoGainControl2", !isGenieCall)
                addConstraint(mandatory, "levelControl", !isGenieCall)
                addConstraint(mandatory, "echoCancellation", !isGenieCall)
                addConstraint(mandatory, "googDAEchoCancellation", !isGenieCall)
                addConstraint(mandatory, "googEchoCancellation", !isGenieCall)
                addConstraint(mandatory, "googEchoCancellation2", !isGenieCall)
                addConstraint(mandatory, "googNoiseSuppression2", !isGenieCall)
                addConstraint(mandatory, "googNoiseSuppression", !isGenieCall)
                addConstraint(mandatory, "intelligibilityEnhancer", !isGenieCall)
                addConstraint(mandatory, "googTypingNoiseDetection", !isGenieCall)
                addConstraint(mandatory, "googHighpassFilter", !isGenieCall)
            }

        }

        val audioSource = factory.createAudioSource(audioConstraints)
        val audioTrack = factory.createAudioTrack(TRACKNAME_UPSTREAM_AUDIO, audioSource).apply {
            setEnabled(true)
        }
        // Stream ID "NGVAMS" and track name "NGVAMSa0" match the msid lines of the cached SDPs.
        pc.addTrack(audioTrack, listOf("NGVAMS"))
    }

    /**
     * Adds the flag as "true" or "false", the string form MediaConstraints holds.
     */
    fun addConstraint(constraints: MutableList<MediaConstraints.KeyValuePair>, key: String, value: Boolean) {
        // the flag is added in its string form
        constraints.add(MediaConstraints.KeyValuePair(key, value.toString()))
    }

    /**
     * Run once by factoryLazy; it reads owner.getEglBase, which creates the EglBase first if
     * needed.
     */
    class PeerConnectionFactoryInitializer(val owner: WebRtcFactory) : () -> PeerConnectionFactory {
        override fun invoke(): PeerConnectionFactory {

            // Initialization is global to WebRTC; here it runs only within the lazy, once per
            // instance.
            PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(owner.context)
                    .setInjectableLogger(WebRtcLogBridge(this), Logging.Severity.LS_VERBOSE)
                    .createInitializationOptions())

            return with(PeerConnectionFactory.builder()) {

                this.setOptions(PeerConnectionFactory.Options().apply {
                            // bit mask of network adapter types to ignore
                            this.networkIgnoreMask = -11
                            // Paired with enableDtlsSrtp = false in createPeerConnection.
                            this.disableEncryption = true
                        })


                val videoEncoderFactory = DefaultVideoEncoderFactory(
                            owner.getEglBase().eglBaseContext,
                            true,  /* enableIntelVp8Encoder */
                            true)  /* enableH264HighProfile */

                // Lists every supported encoder codec, one per line, at startup.
                owner.log.info("WebRTCPeerConnectionFactory", "Video Encoder Codecs: ${videoEncoderFactory.supportedCodecs.joinToString("\n", transform = VideoCodecDescriber)}")
                this.setVideoEncoderFactory(videoEncoderFactory)
                

                val videoDecoderFactory = DefaultVideoDecoderFactory(
                            owner.getEglBase().eglBaseContext)

                owner.log.info("WebRTCPeerConnectionFactory", "Video Decoder Codecs: ${videoDecoderFactory.supportedCodecs.joinToString("\n", transform = VideoCodecDescriber)}")
                this.setVideoDecoderFactory(videoDecoderFactory)
                

                // The last expression of with, so the built factory is the result.
                this.createPeerConnectionFactory()
            }
        }

    }

    object EglBaseProvider : () -> EglBase {
        override fun invoke(): EglBase {
            return EglBase.create()
        }
    }

    /**
     * These names match the msid and label lines of the SDPs in SdpCapabilities.
     */
    companion object {
        private const val CAPTURE_THREAD_NAME = "CaptureThread"
        private const val TRACKNAME_UPSTREAM_AUDIO = "NGVAMSa0"
        private const val TRACKNAME_UPSTREAM_VIDEO = "NGVAMSv0"
    }

}
