/* Stand-in for WebRTC (org.webrtc, not served on Maven Central): the native media engine cannot run here. Only the members the app calls. */
package org.webrtc;

import java.util.Collections;
import java.util.List;

/** The cameras the camera2 service reports; capture needs the native engine, so none is opened. */
public class Camera2Enumerator implements CameraEnumerator {
    private final android.hardware.camera2.CameraManager cameraManager;

    public Camera2Enumerator(android.content.Context context) {
        cameraManager = (android.hardware.camera2.CameraManager) context.getSystemService(android.content.Context.CAMERA_SERVICE);
    }

    @Override
    public String[] getDeviceNames() {
        try {
            return cameraManager == null ? new String[0] : cameraManager.getCameraIdList();
        } catch (Exception e) {
            return new String[0];
        }
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        try {
            Integer facing = cameraManager.getCameraCharacteristics(deviceName)
                    .get(android.hardware.camera2.CameraCharacteristics.LENS_FACING);
            return facing != null && facing == android.hardware.camera2.CameraMetadata.LENS_FACING_FRONT;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public List<CameraEnumerationAndroid.CaptureFormat> getSupportedFormats(String deviceName) {
        return Collections.emptyList();
    }

    @Override
    public VideoCapturer createCapturer(String deviceName, Object eventsHandler) {
        return null;
    }
}
