package app.signaling.session;

import java.util.Objects;

import r1.a.a;

public final class SessionModuleProvider implements n1.a.c {
    public final SessionModule module;
    public final a<AdvancedDomainPresenterImpl> listenerProvider;

    public SessionModuleProvider(SessionModule sessionModule, a<AdvancedDomainPresenterImpl> listenerProvider) {
        this.module = sessionModule;
        this.listenerProvider = listenerProvider;
    }

    @Override
    public Object get() {
        SessionModule sessionModule = this.module;
        // The module is checked but not used; the listener comes from the presenter provider.
        AdvancedDomainPresenterImpl advancedDomainPresenterImpl = this.listenerProvider.get();
        Objects.requireNonNull(sessionModule);
        // Rejects a null presenter at provision time.
        Objects.requireNonNull(advancedDomainPresenterImpl, "Cannot return null from a non-@Nullable @Provides method");
        return advancedDomainPresenterImpl;
    }
}
