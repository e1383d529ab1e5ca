/*
 * Dagger factory that returns Picasso's shared instance from Picasso.get(), the same object on
 * each call. The Context provider is called first and its result is dropped.
 */
package app.call;

import android.content.Context;

import java.util.Objects;

public final class RequestManagerProvider implements dagger.internal.Factory {
    public final javax.inject.Provider<Context> contextProvider;
    public final AppModule module;

    public RequestManagerProvider(AppModule module, javax.inject.Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        this.contextProvider.get();
        com.squareup.picasso.Picasso provideRequestManager = com.squareup.picasso.Picasso.get();
        // A null from Picasso.get() would throw NullPointerException here with this message.
        Objects.requireNonNull(provideRequestManager, "Cannot return null from a non-@Nullable @Provides method");
        return provideRequestManager;
    }
}
