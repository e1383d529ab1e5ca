/*
 * Dagger factory that creates a new RealTimeHandler on every get call, wrapping the context its
 * provider returns at that moment.
 */
package app.receipt.handler.realtime;

public final class RealTimeHandlerProvider implements dagger.internal.Factory {
    public final javax.inject.Provider<RealTimeContext> contextProvider;

    public RealTimeHandlerProvider(javax.inject.Provider<RealTimeContext> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        return new RealTimeHandler(
                this.contextProvider.get()
        );
    }
}
