/*
 * Click listener that logs a RetryMediaDownload event, hides the error text, restores the
 * thumbnail's opacity and asks the MediaBinder to load the thumbnail again.
 */
package app.ui.chat.media.listeners;

import android.view.View;
import android.widget.TextView;

import com.syvario.uc.ui.chat.databinding.MediaBinder;

public final class RetryDownloadClickListener implements View.OnClickListener {
    public final MediaBinder binder;

    public RetryDownloadClickListener(MediaBinder mediaBinder) {
        this.binder = mediaBinder;
    }

    @Override
    public final void onClick(View view) {
        MediaBinder mediaBinder = this.binder;
        mediaBinder.analytics.logEvent("RetryMediaDownload");
        TextView errorText = mediaBinder.errorText;
        // errorText can be null, so it is hidden only when present.
        if (errorText != null)
            errorText.setVisibility(View.GONE);
        // Alpha goes back to 1.0, fully opaque, whatever value it held before, and then the reload
        // starts.
        mediaBinder.thumbnail.setAlpha(1.0f);
        mediaBinder.loadThumbnail();
    }
}
