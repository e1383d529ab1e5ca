/*
 * Dagger factory that builds a new ScheduledThreadPoolExecutor on each get call, with its core
 * pool size taken from the Integer provider.
 */
package app.call;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class ExecutorProvider implements dagger.internal.Factory {
    public final NetworkModule module;
    public final javax.inject.Provider<Integer> poolSizeProvider;

    public ExecutorProvider(NetworkModule module, javax.inject.Provider<Integer> poolSizeProvider) {
        this.module = module;
        this.poolSizeProvider = poolSizeProvider;
    }

    @Override
    public Object get() {
        // A null Integer throws NullPointerException on unboxing, and a negative size makes the
        // executor constructor throw IllegalArgumentException.
        int poolSize = this.poolSizeProvider.get().intValue();
        return new ScheduledThreadPoolExecutor(poolSize);
    }
}
