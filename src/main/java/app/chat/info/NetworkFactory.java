/*
 * Creates ColoredItemHolder instances for inflated subheader rows from a ColorResolver provider
 * and a subheader action-handler provider. Both providers are null-checked once at construction
 * and resolved again on every create call.
 */
package app.chat.info;

import app.directory.subheader.SubheaderAction;

import javax.inject.Provider;

import support.text.Strings;

public final class NetworkFactory {
    public final Provider<ColorResolver> clientProvider;
    public final Provider<ActionHandler<SubheaderAction>> interceptorProvider;

    public NetworkFactory(Provider<ColorResolver> clientProvider, Provider<ActionHandler<SubheaderAction>> interceptorProvider) {
        this.clientProvider = checkNotNull(clientProvider, 1);
        this.interceptorProvider = checkNotNull(interceptorProvider, 2);
    }

    /** Builds the subheader row's holder for its inflated view, as AutoFactory generates it. */
    public ColoredItemHolder create(android.view.View containerView) {
        // The view takes index 1, so the resolver is checked as 2 and the handler as 3, one higher
        // than their constructor indexes.
        return new ColoredItemHolder(checkNotNull(containerView, 1), checkNotNull(clientProvider.get(), 2),
                checkNotNull(interceptorProvider.get(), 3));
    }

    // Rejects a null constructor argument; the index is 1-based.
    public static <T> T checkNotNull(T reference, int argumentIndex) {
        if (reference == null) {
            throw new NullPointerException(Strings.concat("@AutoFactory method argument is null but is not marked @Nullable. Argument index: ", argumentIndex));
        }
        return reference;
    }
}
