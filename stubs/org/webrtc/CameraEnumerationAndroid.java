/* Stand-in for WebRTC (org.webrtc, not served on Maven Central): the native media engine cannot run here. Only the members the app calls. */
package org.webrtc;

public class CameraEnumerationAndroid {
    public static class CaptureFormat {
        public final int width;
        public final int height;

        public CaptureFormat(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
