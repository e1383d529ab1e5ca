/* Stand-in for WebRTC (org.webrtc, not served on Maven Central): the native media engine cannot run here. Only the members the app calls. */
package org.webrtc;

/** Without the native engine there are no hardware or software encoders to list. */
public class DefaultVideoEncoderFactory implements VideoEncoderFactory {
    public DefaultVideoEncoderFactory(EglBase.Context context, boolean enableIntelVp8Encoder, boolean enableH264HighProfile) {
    }

    @Override
    public VideoCodecInfo[] getSupportedCodecs() {
        return new VideoCodecInfo[0];
    }
}
