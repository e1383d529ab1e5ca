/* Stand-in for WebRTC (org.webrtc, not served on Maven Central): the native media engine cannot run here. Only the members the app calls. */
package org.webrtc;

import java.util.List;

public interface CameraEnumerator {
    String[] getDeviceNames();

    boolean isFrontFacing(String deviceName);

    List<CameraEnumerationAndroid.CaptureFormat> getSupportedFormats(String deviceName);

    VideoCapturer createCapturer(String deviceName, Object eventsHandler);
}
