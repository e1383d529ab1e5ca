package app.callforwarding.ui;

import app.chat.info.ActionHandler;

import javax.inject.Provider;

/**
 * Creates ForwardToOptionViewHolder rows for a container view together with the ForwardingOption
 * action handler.
 */
public final class CallForwardingAutoFactory {
    public final Provider<ActionHandler<ForwardingOption>> actionHandlerHolder;

    public CallForwardingAutoFactory(Provider<ActionHandler<ForwardingOption>> actionHandlerProvider) {
        // Checks the provider eagerly so that a null fails at construction rather than on the
        // first create.
        checkNotNull(actionHandlerProvider, 1);

        this.actionHandlerHolder = actionHandlerProvider;
    }

    public ForwardToOptionViewHolder create(android.view.View containerView) {
        // The handler is fetched from the provider on every create. A null view fails with index
        // 1, and a null handler fails with index 2.
        return new ForwardToOptionViewHolder(checkNotNull(containerView, 1), checkNotNull(this.actionHandlerHolder.get(), 2));
    }

    public static <T> T checkNotNull(T reference, int argumentIndex) {
        if (reference == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
                    + argumentIndex);
        }
        return reference;
    }
}
