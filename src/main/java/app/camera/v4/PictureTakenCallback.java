/*
 * JPEG callback for Camera.takePicture. It removes the capture and review fragments in one
 * transaction, then hands the bytes to SavePictureTask on AsyncTask's shared executor. Saving
 * therefore runs off the UI thread, and its outcome returns through runOnUiThread.
 */
package app.camera.v4;

import android.hardware.Camera;
import android.os.AsyncTask;

import com.syvario.uc.ui.photo.CameraActivity;

public final class PictureTakenCallback implements android.hardware.Camera.PictureCallback {
    public final CameraActivity activity;

    @Override
    public final void onPictureTaken(final byte[] data, final Camera camera) {
        CameraActivity activity = this.activity;
        var transaction = activity.getSupportFragmentManager().beginTransaction();
        var fragment = activity.getSupportFragmentManager().findFragmentByTag("captureFragment");
        if (fragment != null) {
            transaction.remove(fragment);
        }
        fragment = activity.getSupportFragmentManager().findFragmentByTag("reviewFragment");
        if (fragment != null) {
            transaction.remove(fragment);
        }
        // Only the fragments that exist are removed, and the transaction is committed before
        // saving starts.
        transaction.commit();
        AsyncTask.execute(new SavePictureTask(activity, data));
    }

    /**
     * Creates a new listener.
     *
     * @param activity current camera activity
     */

    public PictureTakenCallback(CameraActivity activity) {
        this.activity = activity;
    }
}
