/*
 * Runnable that SavePictureTask posts to the UI thread after a successful save. It opens the
 * picture review screen.
 */
package app.camera.v4;

import com.syvario.uc.ui.photo.CameraActivity;

public final class PictureSavedTask implements Runnable {
    public final CameraActivity activity;

    @Override
    public final void run() {
        this.activity.showPictureReview();
    }

    public PictureSavedTask(CameraActivity activity) {
        this.activity = activity;
    }
}
