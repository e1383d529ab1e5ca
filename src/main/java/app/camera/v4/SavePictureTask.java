/*
 * Background save of the captured JPEG bytes through the activity's
 * cameraSettings.saveRotatedJpeg. The returned file is stored in pictureFile. The task then posts
 * PictureSavedTask to the UI thread, or logs and posts SaveErrorTask if anything throws.
 */
package app.camera.v4;

import com.syvario.uc.ui.photo.CameraActivity;

public final class SavePictureTask implements Runnable {
    public final CameraActivity activity;

    public final byte[] pictureData;

    @Override
    public final void run() {
        CameraActivity activity = this.activity;
        byte[] pictureData = this.pictureData;
        try {
            // Cleared first, so a failed save leaves null and ApprovePhotoListener ignores an
            // approve tap.
            activity.pictureFile = null;
            activity.pictureFile = activity.cameraSettings.saveRotatedJpeg(pictureData);
            activity.runOnUiThread(new PictureSavedTask(activity));
        } catch (Exception exception) {
            activity.logger.error("CameraActivity", "Error while saving picture", exception);
            activity.runOnUiThread(new SaveErrorTask(activity));
        }
    }

    public SavePictureTask(CameraActivity activity, byte[] pictureData) {
        this.activity = activity;
        this.pictureData = pictureData;
    }
}
