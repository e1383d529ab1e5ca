/*
 * Hands out the InboxRibbonView stored in the holder's view field, reading that field anew on
 * every get() call.
 */
package app.inbox;

import java.util.Objects;

import dagger.internal.Factory;

public final class ConfigFieldFactory implements Factory<InboxRibbonView> {
    public final InboxRibbonViewHolder module;

    public ConfigFieldFactory(InboxRibbonViewHolder inboxRibbonViewHolder) {
        this.module = inboxRibbonViewHolder;
    }

    @Override
    public InboxRibbonView get() {
        InboxRibbonView inboxRibbonView = this.module.view;
        // A null view field throws NullPointerException with this message, so the holder's view
        // must be set before anything requests it.
        Objects.requireNonNull(inboxRibbonView, "Cannot return null from a non-@Nullable @Provides method");
        return inboxRibbonView;
    }
}
