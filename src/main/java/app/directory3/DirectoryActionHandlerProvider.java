/*
 * Passes on whatever DirectoryActionHandler its provider yields, typed as Object, so whether
 * instances are shared follows that provider's scope.
 */
package app.directory3;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DirectoryActionHandlerProvider implements Factory {
    public final DirectoryArgumentsWrapper module;
    public final Provider<DirectoryActionHandler> handlerProvider;

    public DirectoryActionHandlerProvider(DirectoryArgumentsWrapper module,
                                              Provider<DirectoryActionHandler> handlerProvider) {
        this.module = module;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public Object get() {
        // AggregateFactory builds this handler type, creating a new one on each of its calls.
        DirectoryActionHandler directoryActionHandler = handlerProvider.get();
        return directoryActionHandler;
    }
}
