/*
 * Factory that keeps three dependency providers and builds a DirectoryActionViewHolder for each
 * row view, checking every argument and every provided value for null and naming its position in
 * the error.
 */
package app.di.autofactory;

import app.chat.info.ColorResolver;
import app.directory3.DirectoryActionHandler;
import app.di.autofactory.nested.DirectoryActionPlaceholder;
import javax.inject.Provider;

public final class ThreeArgFactory {
    public final Provider<ColorResolver> serviceProvider;
    public final Provider<DirectoryActionHandler> listenerProvider;
    public final Provider<DirectoryActionPlaceholder> configProvider;

    public ThreeArgFactory(Provider<ColorResolver> serviceProvider, Provider<DirectoryActionHandler> listenerProvider, Provider<DirectoryActionPlaceholder> configProvider) {
        Provider<ColorResolver> checkedServiceProvider = requireNonNullArgument(serviceProvider, 1);
        this.serviceProvider = checkedServiceProvider;
        Provider<DirectoryActionHandler> checkedListenerProvider = requireNonNullArgument(listenerProvider, 2);
        this.listenerProvider = checkedListenerProvider;
        Provider<DirectoryActionPlaceholder> checkedConfigProvider = requireNonNullArgument(configProvider, 3);
        this.configProvider = checkedConfigProvider;
    }

    /**
     * Returns the argument unchanged when non-null; otherwise it throws NullPointerException with
     * the index at the end of the message, so a null third constructor provider ends with
     * "Argument index: 3".
     */
    public static <T> T requireNonNullArgument(T argument, int index) {
        if (argument != null) {
            return argument;
        }
        throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
    }

    /** Makes a holder for the given row view, with the dependencies the providers give now. */
    public DirectoryActionViewHolder create(android.view.View containerView) {
        // Indices here count the holder's arguments, so the view is 1 and the provided values are
        // 2 to 4; a null from listenerProvider reports index 3.
        return new DirectoryActionViewHolder(requireNonNullArgument(containerView, 1),
                requireNonNullArgument(serviceProvider.get(), 2), requireNonNullArgument(listenerProvider.get(), 3),
                requireNonNullArgument(configProvider.get(), 4));
    }
}
