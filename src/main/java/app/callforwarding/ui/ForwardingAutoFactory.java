package app.callforwarding.ui;

import app.chat.info.ActionHandler;

import javax.inject.Provider;

/**
 * Creates ForwardingItemViewHolder rows for a container view together with the ForwardingOption
 * action handler.
 */
public final class ForwardingAutoFactory {
    public final Provider<ActionHandler<ForwardingOption>> actionHandlerHolder;

    public ForwardingAutoFactory(Provider<ActionHandler<ForwardingOption>> actionHandlerProvider) {
        // Checks the provider at construction, so a missing binding fails early instead of on the
        // first create.
        checkNotNull(actionHandlerProvider, 1);

        this.actionHandlerHolder = actionHandlerProvider;
    }

    public ForwardingItemViewHolder create(android.view.View containerView) {
        // Resolves the handler again on every create. A null view reports index 1, and a null
        // handler reports index 2.
        return new ForwardingItemViewHolder(checkNotNull(containerView, 1), checkNotNull(this.actionHandlerHolder.get(), 2));
    }

    public static <T> T checkNotNull(T reference, int argumentIndex) {
        if (reference == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
                    + argumentIndex);
        }
        return reference;
    }
}
