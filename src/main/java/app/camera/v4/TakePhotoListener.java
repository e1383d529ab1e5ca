/*
 * Shutter handler. It logs the tap and calls takePicture on the fragment's camera. Only the JPEG
 * callback is set, a PictureTakenCallback bound to the host CameraActivity.
 */
package app.camera.v4;

import android.hardware.Camera;
import android.view.View;

import app.log.Logger2;

import com.syvario.uc.ui.photo.CameraActivity;
import com.syvario.uc.ui.photo.CaptureFragment;

import java.util.Objects;

public final class TakePhotoListener implements View.OnClickListener {
    public final CaptureFragment fragment;

    @Override
    public final void onClick(View v) {
        CaptureFragment fragment = this.fragment;
        fragment.fileStore.logEvent("TakePhoto");
        try {
            Camera camera = fragment.camera;
            CameraActivity cameraActivity = (CameraActivity) fragment.getActivity();
            // A detached fragment, or a null camera, throws here and is only logged below. No
            // picture is taken and the screen stays as it is.
            Objects.requireNonNull(cameraActivity);
            PictureTakenCallback pictureTakenCallback = new PictureTakenCallback(cameraActivity);
            camera.takePicture(null, null, pictureTakenCallback);
        } catch (Exception exception) {
            Logger2.getInstance().error("CaptureFragment", "Error taking picture", exception);
        }
    }

    public TakePhotoListener(CaptureFragment fragment) {
        this.fragment = fragment;
    }
}
