/*
 * Passes on the SubheaderActionHandler its provider yields, returned as Object through the untyped
 * Factory interface.
 */
package app.directory3;

import app.directory.subheader.SubheaderActionHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SubheaderActionHandlerProvider implements Factory {
    public final DirectoryArgumentsWrapper module;
    public final Provider<SubheaderActionHandler> handlerProvider;

    public SubheaderActionHandlerProvider(DirectoryArgumentsWrapper module,
                                              Provider<SubheaderActionHandler> handlerProvider) {
        this.module = module;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public Object get() {
        // Whether callers share one handler or get a new one each time follows the scope of
        // handlerProvider.
        SubheaderActionHandler subheaderActionHandler = handlerProvider.get();
        return subheaderActionHandler;
    }
}
