/*
 * Decides whether the app can use the back camera. It runs four checks in order: a camera feature,
 * no device-policy block, a back-facing camera, and the CAMERA permission. It returns false at the
 * first failure and logs which check failed. The back camera index is searched once and cached in
 * cachedCameraId, with Integer.MAX_VALUE meaning none found.
 */
package app.camera.v4;

import android.Manifest;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;

import app.log.Logger2;

/**
 * See if we have a camera
 */
public class CameraHelper {
    public final CameraEnvironment environment;
    public final DevicePolicyManager devicePolicyManager;
    public final PackageManager packageManager;
    public final Logger2 logger;
    /**
     * A search that finds nothing leaves this unchanged, so the camera list is scanned again on
     * the next call.
     */
    public int cachedCameraId = Integer.MAX_VALUE;

    /**
     * Create a checker for the given context
     *
     * @param context Android context
     */
    public CameraHelper(Context context) {
        // Convenience path that pulls the policy and package managers from the context and uses
        // the shared Logger2.
        this(new CameraEnvironment(context),
                (DevicePolicyManager) context.getSystemService("device_policy"),
                context.getPackageManager(),
                Logger2.getInstance());
    }

    /**
     * Create a checker for the given context
     *
     * @param environment access to a context
     */
    public CameraHelper(CameraEnvironment environment,
                        DevicePolicyManager devicePolicyManager,
                        PackageManager packageManager,
                        Logger2 logger) {
        this.environment = environment;
        this.devicePolicyManager = devicePolicyManager;
        this.packageManager = packageManager;
        this.logger = logger;
    }

    /**
     * Determine if camera is available
     *
     * @return true if available, false otherwise
     */
    public boolean isCameraAvailable() {
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            logger.debug("CameraUtils", "Device doesn't have a camera");
            return false;
        }

        // A null admin component asks whether any device admin has disabled the camera.
        if (devicePolicyManager.getCameraDisabled(null)) {
            logger.debug("CameraUtils", "Camera is disabled by policy");
            return false;
        }

        // This call also fills the cache for later callers.
        if (getBackCameraId() == Integer.MAX_VALUE) {
            logger.debug("CameraUtils", "Device doesn't have a back camera");
            return false;
        }

        if (androidx.core.content.ContextCompat.checkSelfPermission(environment.context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            logger.debug("CameraUtils", "App doesn't have permission for camera");
            return false;
        }

        return true;
    }

    /**
     * Find and cache back-facing camera
     */
    public int getBackCameraId() {
        if (cachedCameraId == Integer.MAX_VALUE) {
            int cameras = Camera.getNumberOfCameras();
            for (int i = 0; i < cameras; i++) {
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(i, info);
                // Takes the lowest index whose facing equals 0, the value of
                // Camera.CameraInfo.CAMERA_FACING_BACK.
                if (info.facing == 0) {
                    cachedCameraId = i;
                    break;
                }
            }
        }
        return cachedCameraId;
    }
}
