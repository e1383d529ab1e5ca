package app.call;

import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * Builds a new scheduled pool on every call; the caller owns it and must shut it down.
 */
public final class ExecutorProvider implements n1.a.c {
    public final NetworkModule module;
    public final r1.a.a<Integer> poolSizeProvider;

    public ExecutorProvider(NetworkModule module, r1.a.a<Integer> poolSizeProvider) {
        this.module = module;
        this.poolSizeProvider = poolSizeProvider;
    }

    @Override
    public Object get() {
        // A null pool size would throw here, and a negative one is rejected by the executor.
        int poolSize = this.poolSizeProvider.get().intValue();
        return new ScheduledThreadPoolExecutor(poolSize);
    }
}
