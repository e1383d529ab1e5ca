/*
 * Retry handler for a failed image load. On each tap it fetches the ImageActivity held by the
 * given ImageLoadCallback and calls loadImage with the UUID captured at construction.
 */
package app.camera.v4;

import android.view.View;

import com.syvario.uc.ui.photo.ImageActivity;

import java.util.UUID;

public final class ImageRetryListener implements View.OnClickListener {
    public final ImageActivity.ImageLoadCallback adapter;

    public final UUID imageId;

    @Override
    public final void onClick(View v) {
        ImageActivity.ImageLoadCallback adapter = this.adapter;
        UUID imageId = this.imageId;
        ImageActivity activity = adapter.activity;
        activity.loadImage(imageId);
    }

    public ImageRetryListener(ImageActivity.ImageLoadCallback adapter, UUID imageId) {
        this.adapter = adapter;
        this.imageId = imageId;
    }
}
