package app.call;

import android.content.Context;

import java.util.Objects;

/**
 * The context is fetched but not used; the request manager comes from the library singleton.
 */
public final class RequestManagerProvider implements n1.a.c {
    public final r1.a.a<Context> contextProvider;
    public final AppModule module;

    public RequestManagerProvider(AppModule module, r1.a.a<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        this.contextProvider.get();
        b.g.a.v provideRequestManager = b.g.a.v.f();
        // Throws if the singleton has not been set up yet.
        Objects.requireNonNull(provideRequestManager, "Cannot return null from a non-@Nullable @Provides method");
        return provideRequestManager;
    }
}
