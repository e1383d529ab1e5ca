/*
 * Click listener that logs a ViewPhoto event and then starts ImageActivity from the binder's
 * activity.
 */
package app.ui.chat.media.listeners;

import android.content.Intent;
import android.view.View;

import com.syvario.uc.ui.chat.databinding.MediaBinder;
import com.syvario.uc.ui.photo.ImageActivity;

public final class ViewPhotoClickListener implements View.OnClickListener {
    public final MediaBinder binder;

    public ViewPhotoClickListener(MediaBinder mediaBinder) {
        this.binder = mediaBinder;
    }

    @Override
    public final void onClick(View view) {
        MediaBinder mediaBinder = this.binder;
        mediaBinder.analytics.logEvent("ViewPhoto");
        Intent intent = new Intent(mediaBinder.activity, ImageActivity.class);
        // ImageActivity receives the message's media id as an intent extra under the key mediaId,
        // and the intent carries no other extras.
        intent.putExtra("mediaId", mediaBinder.message.mediaId);
        mediaBinder.activity.startActivity(intent);
    }
}
