/*
 * Runnable that SavePictureTask posts to the UI thread when saving fails. It shows a long toast
 * with the error_saving_picture text.
 */
package app.camera.v4;

import android.widget.Toast;

import com.syvario.uc.R;
import com.syvario.uc.ui.photo.CameraActivity;

public final class SaveErrorTask implements Runnable {
    public final CameraActivity activity;

    @Override
    public final void run() {
        CameraActivity activity = this.activity;
        Toast.makeText(activity, R.string.error_saving_picture, Toast.LENGTH_LONG).show();
    }

    public SaveErrorTask(CameraActivity activity) {
        this.activity = activity;
    }
}
