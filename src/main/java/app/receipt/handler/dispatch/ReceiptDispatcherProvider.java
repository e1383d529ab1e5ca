package app.receipt.handler.dispatch;

/**
 * Builds a new dispatcher on each get(); no instance is cached.
 */
public final class ReceiptDispatcherProvider implements n1.a.c {
    public final r1.a.a<ReceiptProcessorHandler> dispatcherProvider;

    public ReceiptDispatcherProvider(r1.a.a<ReceiptProcessorHandler> dispatcherProvider) {
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public Object get() {
        return new ReceiptDispatcher(
                this.dispatcherProvider.get()
        );
    }
}
