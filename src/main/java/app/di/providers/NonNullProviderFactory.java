/*
 * Exposes the ConnectionStatusView held in a ConnectionStatusViewHolder. It reads the holder's
 * view field anew on each get() call and throws NullPointerException when that field is null.
 */
package app.di.providers;

import dagger.internal.Factory;

import java.util.Objects;

public final class NonNullProviderFactory implements Factory {
    public final ConnectionStatusViewHolder module;

    public NonNullProviderFactory(ConnectionStatusViewHolder source) {
        this.module = source;
    }

    @Override
    public Object get() {
        ConnectionStatusView status = this.module.view;
        Objects.requireNonNull(status, "Cannot return null from a non-@Nullable @Provides method");
        return status;
    }
}
