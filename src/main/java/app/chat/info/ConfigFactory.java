package app.chat.info;

import app.apps.AppsItemViewHolderProvider;

import javax.inject.Provider;

import support.text.Strings;

/**
 * Holds the provider needed to build its product; a null provider is rejected at construction.
 */
public final class ConfigFactory {
    public final Provider<AppsItemViewHolderProvider> provider;

    public ConfigFactory(Provider<AppsItemViewHolderProvider> provider) {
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
    public ChatInfoAppsViewHolder create(android.view.View containerView) {
        return new ChatInfoAppsViewHolder(checkNotNull(containerView, 1), checkNotNull(provider.get(), 2));
    }
}
