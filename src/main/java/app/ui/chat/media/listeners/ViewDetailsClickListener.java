/*
 * Menu-item listener that logs a ViewMessageDetails event and posts a DisplayMessageDetailsEvent
 * carrying the bound message's UUID on the binder's event bus.
 */
package app.ui.chat.media.listeners;

import android.view.MenuItem;

import app.messages.event.DisplayMessageDetailsEvent;

import com.syvario.uc.ui.chat.databinding.MediaBinder;

public final class ViewDetailsClickListener implements MenuItem.OnMenuItemClickListener {
    public final MediaBinder binder;

    public ViewDetailsClickListener(MediaBinder mediaBinder) {
        this.binder = mediaBinder;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        MediaBinder mediaBinder = this.binder;
        mediaBinder.analytics.logEvent("ViewMessageDetails");
        mediaBinder.eventBus.post(new DisplayMessageDetailsEvent(mediaBinder.message.getUuid()));
        // Returning true marks the menu click as handled.
        return true;
    }
}
