package app.receipt.handler.realtime;

/**
 * Builds a new handler on each get(), each with its own context.
 */
public final class RealTimeHandlerProvider implements n1.a.c {
    public final r1.a.a<RealTimeContext> contextProvider;

    public RealTimeHandlerProvider(r1.a.a<RealTimeContext> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        return new RealTimeHandler(
                this.contextProvider.get()
        );
    }
}
