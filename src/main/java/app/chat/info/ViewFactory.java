package app.chat.info;

import app.inbox.InboxAction;

import javax.inject.Provider;

import support.text.Strings;

/**
 * Holds an InboxAction handler provider; a null provider fails fast at construction.
 */
public final class ViewFactory {
    public final Provider<ActionHandler<InboxAction>> provider;

    public ViewFactory(Provider<ActionHandler<InboxAction>> provider) {
        // Index 1 names the first constructor argument in the exception message.
        this.provider = checkNotNull(provider, 1);
    }

    /** Builds the inbox search bar row's holder for its inflated view, as AutoFactory generates it. */
    public InboxItemViewHolder create(android.view.View containerView) {
        return new InboxItemViewHolder(checkNotNull(containerView, 1), checkNotNull(provider.get(), 2));
    }

    // Rejects a null constructor argument; the index is 1-based.
    public static <T> T checkNotNull(T reference, int argumentIndex) {
        if (reference == null) {
            throw new NullPointerException(Strings.concat("@AutoFactory method argument is null but is not marked @Nullable. Argument index: ", argumentIndex));
        }
        return reference;
    }
}
