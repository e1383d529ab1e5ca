/* Stand-in for WebRTC (org.webrtc, not served on Maven Central): the native media engine cannot run here. Only the members the app calls. */
package org.webrtc;

public class VideoSource {
    private final boolean screencast;
    private final CapturerObserver capturerObserver = new CapturerObserver() {
    };

    public VideoSource(boolean screencast) {
        this.screencast = screencast;
    }

    public boolean isScreencast() {
        return screencast;
    }

    public CapturerObserver getCapturerObserver() {
        return capturerObserver;
    }
}
