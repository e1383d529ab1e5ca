/*
 * Flash toggle handler. It logs the tap, stores "on" or "off" from the ToggleButton's checked
 * state into the host CameraActivity's flashMode, then asks the fragment to sync.
 */
package app.camera.v4;

import android.view.View;
import android.widget.ToggleButton;

import com.syvario.uc.ui.photo.CameraActivity;
import com.syvario.uc.ui.photo.CaptureFragment;

public final class FlashToggleListener implements View.OnClickListener {
    public final CaptureFragment fragment;

    @Override
    public final void onClick(View v) {
        CaptureFragment fragment = this.fragment;
        fragment.fileStore.logEvent("ToggleFlash");
        boolean checked = ((ToggleButton) v).isChecked();
        // When the fragment is detached, flashMode stays as it was, but syncFlashMode still runs.
        if (fragment.getActivity() != null) {
            CameraActivity activity = (CameraActivity) fragment.getActivity();
            String mode;
            if (checked) {
                mode = "on";
            } else {
                mode = "off";
            }
            activity.flashMode = mode;
        }
        fragment.syncFlashMode();
    }

    public FlashToggleListener(CaptureFragment fragment) {
        this.fragment = fragment;
    }
}
