/* Stand-in for WebRTC (org.webrtc, not served on Maven Central): the native media engine cannot run here. Only the members the app calls. */
package org.webrtc;

/** Without the native engine there are no decoders to list. */
public class DefaultVideoDecoderFactory implements VideoDecoderFactory {
    public DefaultVideoDecoderFactory(EglBase.Context context) {
    }

    @Override
    public VideoCodecInfo[] getSupportedCodecs() {
        return new VideoCodecInfo[0];
    }
}
