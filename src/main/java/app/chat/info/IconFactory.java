package app.chat.info;

import app.chat.info2.ChatInfoAction;

import javax.inject.Provider;

import support.text.Strings;

/**
 * Holds an action-handler provider; a null provider fails fast at construction.
 */
public final class IconFactory {
    public final Provider<ActionHandler<ChatInfoAction>> provider;

    public IconFactory(Provider<ActionHandler<ChatInfoAction>> provider) {
        // Index 1 names the first constructor argument in the exception message.
        this.provider = checkNotNull(provider, 1);
    }

    // Rejects a null constructor argument; the index is 1-based.
    public static <T> T checkNotNull(T reference, int argumentIndex) {
        if (reference == null) {
            throw new NullPointerException(Strings.concat("@AutoFactory method argument is null but is not marked @Nullable. Argument index: ", argumentIndex));
        }
        return reference;
    }

    /** Makes the holder of an inflated row view, with what the provider gives now (as AutoFactory would). */
    public ChatInfoAcceptDeclineViewHolder create(android.view.View containerView) {
        return new ChatInfoAcceptDeclineViewHolder(checkNotNull(containerView, 1), checkNotNull(provider.get(), 2));
    }
}
