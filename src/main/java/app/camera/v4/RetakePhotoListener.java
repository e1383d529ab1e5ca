/*
 * Retake handler. It deletes the captured picture file if one exists and logs when deletion fails.
 * It then records the event and returns the activity to the camera fragment. The pictureFile field
 * itself is left unchanged.
 */
package app.camera.v4;

import android.view.View;

import com.syvario.uc.ui.photo.CameraActivity;

import java.io.File;

public final class RetakePhotoListener implements View.OnClickListener {
    public final CameraActivity activity;


    @Override
    public final void onClick(View v) {
        CameraActivity activity = this.activity;
        File file = activity.pictureFile;
        if (file != null && !file.delete()) {
            activity.logger.debug("CameraActivity", "Unable to delete picture");
        }
        activity.fileStore.logEvent("RetakePhoto");
        activity.showCameraFragment();
    }

    /**
     * Creates a new listener for the given activity.
     *
     * @param activity current camera activity
     */

    public RetakePhotoListener(CameraActivity activity) {
        this.activity = activity;
    }
}
