package app.chat.info;

import javax.inject.Provider;

/**
 * Holds an action-handler provider for its row; a null provider fails fast at construction.
 */
public final class ActionFactory<T> {
    public final Provider<? extends ActionHandler<T>> provider;

    public ActionFactory(Provider<? extends ActionHandler<T>> provider) {
        // Index 1 names the first constructor argument in the exception message.
        this.provider = TextFactory.checkNotNull(provider, 1);
    }
}
