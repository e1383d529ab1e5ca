/*
 * Returns the AdvancedDomainPresenterImpl from its provider unchanged, after null-checking the
 * held SessionModule, which is otherwise unused.
 */
package app.signaling.session;

import java.util.Objects;

import javax.inject.Provider;

public final class SessionModuleProvider implements dagger.internal.Factory {
    public final SessionModule module;
    public final Provider<AdvancedDomainPresenterImpl> listenerProvider;

    public SessionModuleProvider(SessionModule sessionModule, Provider<AdvancedDomainPresenterImpl> listenerProvider) {
        this.module = sessionModule;
        this.listenerProvider = listenerProvider;
    }

    @Override
    public Object get() {
        SessionModule sessionModule = this.module;
        // The provider runs before either check, so it is invoked even when the module is null. A
        // null presenter fails with the @Provides message.
        AdvancedDomainPresenterImpl advancedDomainPresenterImpl = this.listenerProvider.get();
        Objects.requireNonNull(sessionModule);
        Objects.requireNonNull(advancedDomainPresenterImpl, "Cannot return null from a non-@Nullable @Provides method");
        return advancedDomainPresenterImpl;
    }
}
