/*
 * Click listener that logs a RetryMediaUpload event and sends the bound message again.
 */
package app.ui.chat.media.listeners;

import android.view.View;

import app.conversation.ResendMessageEvent;

import com.syvario.uc.ui.chat.databinding.MediaBinder;

public final class RetryUploadClickListener implements View.OnClickListener {
    public final MediaBinder binder;

    public RetryUploadClickListener(MediaBinder mediaBinder) {
        this.binder = mediaBinder;
    }

    @Override
    public final void onClick(View view) {
        MediaBinder mediaBinder = this.binder;
        mediaBinder.analytics.logEvent("RetryMediaUpload");
        // The message UUID is wrapped in a ResendMessageEvent, and the event's message field is
        // what mediaUrlBuilder sends. Afterwards the retry control is hidden and progress is reset
        // to 0 for the new attempt.
        mediaBinder.mediaUrlBuilder.sendMessage(new ResendMessageEvent(mediaBinder.message.getUuid()).message);
        mediaBinder.setRetryVisible(false);
        mediaBinder.setProgress(0);
    }
}
