/* Stand-in for WebRTC (org.webrtc, not served on Maven Central): the native media engine cannot run here. Only the members the app calls. */
package org.webrtc;

/** Builds peer connections and tracks; initialize() records its options, no native library is loaded. */
public class PeerConnectionFactory {
    public static class InitializationOptions {
        final Loggable injectableLogger;
        final Logging.Severity loggableSeverity;

        InitializationOptions(Loggable injectableLogger, Logging.Severity loggableSeverity) {
            this.injectableLogger = injectableLogger;
            this.loggableSeverity = loggableSeverity;
        }

        public static Builder builder(android.content.Context applicationContext) {
            return new Builder();
        }

        public static class Builder {
            private Loggable injectableLogger;
            private Logging.Severity loggableSeverity;

            public Builder setInjectableLogger(Loggable logger, Logging.Severity severity) {
                injectableLogger = logger;
                loggableSeverity = severity;
                return this;
            }

            public InitializationOptions createInitializationOptions() {
                return new InitializationOptions(injectableLogger, loggableSeverity);
            }
        }
    }

    public static class Options {
        public int networkIgnoreMask;
        public boolean disableEncryption;
        public boolean disableNetworkMonitor;
    }

    public static class Builder {
        private Options options;
        private VideoEncoderFactory videoEncoderFactory;
        private VideoDecoderFactory videoDecoderFactory;

        public Builder setOptions(Options options) {
            this.options = options;
            return this;
        }

        public Builder setVideoEncoderFactory(VideoEncoderFactory factory) {
            videoEncoderFactory = factory;
            return this;
        }

        public Builder setVideoDecoderFactory(VideoDecoderFactory factory) {
            videoDecoderFactory = factory;
            return this;
        }

        /**
         * Ignores the options and the codec factories set on this builder.
         */
        public PeerConnectionFactory createPeerConnectionFactory() {
            return new PeerConnectionFactory();
        }
    }

    private static InitializationOptions initializationOptions;

    /**
     * Stores the options and sends one warning to the injected logger; unlike the real method, no
     * native library is loaded.
     */
    public static void initialize(InitializationOptions options) {
        initializationOptions = options;
        if (options.injectableLogger != null) {
            options.injectableLogger.onLogMessage(PeerConnection.UNAVAILABLE, Logging.Severity.LS_WARNING, "PeerConnectionFactory");
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The configuration is ignored, and this never returns null, though the real method can when
     * it fails.
     */
    public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration rtcConfig, PeerConnection.Observer observer) {
        return new PeerConnection(observer);
    }

    public AudioSource createAudioSource(MediaConstraints constraints) {
        return new AudioSource(constraints);
    }

    public AudioTrack createAudioTrack(String id, AudioSource source) {
        return new AudioTrack(id);
    }

    public VideoSource createVideoSource(boolean isScreencast) {
        return new VideoSource(isScreencast);
    }

    public VideoTrack createVideoTrack(String id, VideoSource source) {
        return new VideoTrack(id);
    }
}
