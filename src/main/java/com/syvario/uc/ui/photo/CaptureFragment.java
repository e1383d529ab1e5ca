/*
 * Runs the back camera for photo capture. onCreateView builds the preview, the flash toggle, the
 * photo button listener and an orientation listener, and it must run before onResume. onResume
 * opens the camera, picks a focus mode and a picture size, sets the preview orientation and hands
 * the camera to the preview. Each device orientation change is rounded to a right angle and
 * combined with the sensor mounting angle into the static currentRotation, which is written to the
 * camera parameters and also turns the flash icon. The flash mode itself lives in CameraActivity,
 * and syncFlashMode copies it onto the camera.
 */
package com.syvario.uc.ui.photo;

import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import app.ui.Analytics;
import app.log.Logger2;
import app.callstatus.BaseFragment;
import app.camera.v4.CameraHelper;
import app.camera.v4.CameraPreview;
import app.camera.v4.FlashToggleListener;
import app.camera.v4.TakePhotoListener;

import butterknife.ButterKnife;

import com.syvario.uc.R;
import com.syvario.uc.core.app.CoreApplication;

import java.util.List;

/**
 * This fragment alters the global rotation value for the camera. This value is reset in the
 * CameraActivity onDestroy() method to -1 to ensure that it is recalculated the next time that
 * this fragment is instantiated.
 */
public class CaptureFragment extends BaseFragment {
  private static final String TAG_CAPTURE_FRAGMENT = "CaptureFragment";
  /**
   * Created only when the fragment has an activity at view creation. Without it, getCameraId
   * returns -1.
   */
  public CameraHelper cameraIdProvider;
  public ToggleButton flashToggle;

  public OrientationEventListener orientationListener;
  /**
   * Static so the capture rotation outlives any one fragment instance. A value of -1 means it is
   * not computed yet, and onResume then derives it from the display rotation.
   */
  public static int currentRotation = -1;
  /**
   * The display rotation in degrees (0, 90, 180 or 270), fixed when the view is created.
   */
  public int displayRotation;

  public Camera camera;
  public CameraPreview cameraPreview;
  public Analytics fileStore;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final View rootView = inflater.inflate(R.layout.fragment_camera_capture, container, false);
    ButterKnife.bind(this, rootView);
    CoreApplication.instance.getAppComponent().injectCaptureFragment(this);

    if (getActivity() != null) {
      cameraIdProvider = new CameraHelper(getActivity());
    }

    View capturePhotoButton = rootView.findViewById(R.id.photoCaptureButton);
    capturePhotoButton.setOnClickListener(new TakePhotoListener(this));

    LinearLayout preview = (LinearLayout) rootView.findViewById(R.id.cameraPreview);
    // The camera is opened only in onResume, which later passes it to this preview through
    // setCamera.
    preview.addView(cameraPreview = new CameraPreview(getActivity(), camera),
        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    orientationListener = new OrientationEventListener(getActivity(), SensorManager.SENSOR_DELAY_NORMAL) {
      @Override public void onOrientationChanged(int orientation) {
        // Unknown orientations are skipped, so the last rotation stays in effect.
        if (orientation != ORIENTATION_UNKNOWN) {
          int newRotation = computeCaptureRotation(orientation);
          // Work is done only when the rounded result changes. For example, raw readings of 100
          // and 120 both round to 90 and give the same value.
          if (currentRotation != newRotation) {
            currentRotation = newRotation;
            applyCameraRotation();
            updateIconRotation();
          }
        }
      }
    };

    flashToggle = (ToggleButton) rootView.findViewById(R.id.flashControl);
    // The toggle starts unchecked, and syncFlashMode sets the real state once a camera is open.
    flashToggle.setChecked(false);
    flashToggle.setOnClickListener(new FlashToggleListener(this));
    if (!hasFlashFeature()) {
      flashToggle.setEnabled(false);
    }

    // This local shadows the static currentRotation and holds a Surface constant, not degrees.
    int currentRotation = getActivity() != null ?
        getActivity().getWindowManager().getDefaultDisplay().getRotation() : Surface.ROTATION_0;
    // Any other value leaves displayRotation unchanged, which is 0 for a new fragment.
    switch (currentRotation) {
      case Surface.ROTATION_90:
        displayRotation = 90;
        break;
      case Surface.ROTATION_180:
        displayRotation = 180;
        break;
      case Surface.ROTATION_270:
        displayRotation = 270;
        break;
      case Surface.ROTATION_0:
        displayRotation = 0;
        break;
    }

    enableOrientationListener();

    return rootView;
  }

  @Override public void onPause() {
    // The camera is released on every pause and reopened on resume, and orientation updates stop
    // until then.
    releaseCamera();
    orientationListener.disable();
    super.onPause();
  }

  @Override public void onResume() {
    // Releasing first means a camera left from an earlier resume is not still held when the camera
    // is opened again.
    releaseCamera();

    try {
      camera = Camera.open(getCameraId());
      Camera.Parameters cameraParameters = camera.getParameters();
      List<String> focusModes = cameraParameters.getSupportedFocusModes();

      final String[] wantedFocusModes = {
          Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE,
          Camera.Parameters.FOCUS_MODE_EDOF,
          Camera.Parameters.FOCUS_MODE_AUTO
      };

      // The first supported mode in order of preference is taken. If none is supported, the
      // camera's default focus mode stays.
      for (String modes : wantedFocusModes) {
        if (focusModes.contains(modes)) {
          cameraParameters.setFocusMode(modes);
          break;
        }
      }

      List<Camera.Size> supportedSizes = cameraParameters.getSupportedPictureSizes();
      Camera.Size optimalSize = null;
      long maxSize = 0;

      // Largest 4:3 size up to 2 megapixels.
      for (Camera.Size s : supportedSizes) {
        // Integer division makes this a loose 4:3 test. For example, 1600x1200 gives 400 == 400
        // and passes, and so does 1603x1200.
        if (s.width / 4 == s.height / 3) {
          long testSize = s.width * s.height;
          // The limit is 2 * 1024 * 1024, which is 2,097,152 pixels. So 1600x1200 (1,920,000)
          // qualifies, but 2048x1536 (3,145,728) does not.
          if (testSize > maxSize && testSize <= 2 * 1024 * 1024) {
            maxSize = testSize;
            optimalSize = s;
          }
        }
      }

      // If no 4:3 size fits under the limit, the smallest supported size is used instead.
      if (optimalSize == null) {
        long minSize = Long.MAX_VALUE;
        for (Camera.Size s : supportedSizes) {
          long testSize = s.width * s.height;
          if (testSize < minSize) {
            minSize = testSize;
            optimalSize = s;
          }
        }
      }

      cameraParameters.setPictureSize(optimalSize.width, optimalSize.height);
      camera.setParameters(cameraParameters);
      camera.setDisplayOrientation(getPreviewRotation());

      // The rotation is computed only when none is tracked yet, so a value from an earlier
      // instance survives recreation.
      if (currentRotation == -1) {
        currentRotation = computeCaptureRotation(displayRotation);
      }

      applyCameraRotation();
      updateIconRotation();
      cameraPreview.setCamera(camera);
    } catch (Exception e) {
      Logger2.getInstance().error(TAG_CAPTURE_FRAGMENT, "Unable to connect to camera", e);
      releaseCamera();
    }

    enableOrientationListener();
    syncFlashMode();
    super.onResume();
  }

  public final int computeCaptureRotation(int rotation) {
    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    Camera.getCameraInfo(getCameraId(), cameraInfo);
    // Rounds the reading to the nearest multiple of 90 and adds the sensor mounting angle. For
    // example, a raw 100 gives 90, which becomes 180 with a sensor at 90. A raw 350 rounds to 360
    // and gives 90.
    int roundedRotation = ((rotation + 45) / 90) * 90;

    return (roundedRotation + cameraInfo.orientation) % 360;
  }

  public final int getCameraId() {
    return cameraIdProvider != null ? cameraIdProvider.getBackCameraId() : -1;
  }

  public final int getPreviewRotation() {
    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    Camera.getCameraInfo(getCameraId(), cameraInfo);
    // Offsets the sensor angle by the display rotation, adding 360 to keep the result
    // non-negative. For example, a sensor at 90 with display 270 gives (90 - 270 + 360) % 360 =
    // 180.
    return (cameraInfo.orientation - displayRotation + 360) % 360;
  }

  public final String getFlashMode() {
    final CameraActivity parentActivity = (CameraActivity) getActivity();
    // Reads the flash mode kept by CameraActivity, or returns an empty string when the fragment is
    // detached.
    return parentActivity != null ? parentActivity.flashMode : "";
  }

  public final boolean hasFlashFeature() {
    return getActivity() != null &&
        getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
  }

  public final void releaseCamera() {
    if (camera != null) {
      camera.release();
      camera = null;
    }
  }

  public final void updateIconRotation() {
    // At 0 or 180 the preview rotation is added, and otherwise it is subtracted. For example,
    // rotation 90 with preview 90 turns the icon by 0, and rotation 0 with preview 90 turns it by
    // 90.
    if (currentRotation == 0 || currentRotation == 180) {
      flashToggle.setRotation(currentRotation + getPreviewRotation());
    } else {
      flashToggle.setRotation(currentRotation - getPreviewRotation());
    }
  }

  public final void applyCameraRotation() {
    // Does nothing without an open camera. A failure while setting the parameters is only logged
    // as a warning.
    if (camera != null) {
      try {
        Camera.Parameters cameraParameters = camera.getParameters();
        cameraParameters.setRotation(currentRotation);
        camera.setParameters(cameraParameters);
      } catch (Exception e) {
        Logger2.getInstance().warn(TAG_CAPTURE_FRAGMENT, "Unable to set camera rotation", e);
      }
    }
  }

  public final void enableOrientationListener() {
    // Without usable orientation detection, the listener stays disabled and the rotation computed
    // in onResume stays in effect.
    if (orientationListener.canDetectOrientation()) {
      orientationListener.enable();
    } else {
      Logger2.getInstance().debug(TAG_CAPTURE_FRAGMENT, "Cannot detect orientation");
      orientationListener.disable();
    }
  }

  public final void syncFlashMode() {
    if (camera != null && hasFlashFeature()) {
      final Camera.Parameters cameraParameters = camera.getParameters();
      // The parameters are written back only when the wanted flash mode differs from the current
      // one.
      if (cameraParameters != null && !getFlashMode().equals(cameraParameters.getFlashMode())) {
        cameraParameters.setFlashMode(getFlashMode());
        camera.setParameters(cameraParameters);
      }

      // The toggle shows as checked for any mode other than off.
      flashToggle.setChecked(!Camera.Parameters.FLASH_MODE_OFF.equals(getFlashMode()));
    }
  }
}
