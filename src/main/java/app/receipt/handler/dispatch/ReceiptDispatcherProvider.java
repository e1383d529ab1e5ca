/*
 * Dagger factory that wires a new ReceiptDispatcher around the processor handler its provider
 * returns on each get call.
 */
package app.receipt.handler.dispatch;

public final class ReceiptDispatcherProvider implements dagger.internal.Factory {
    public final javax.inject.Provider<ReceiptProcessorHandler> dispatcherProvider;

    public ReceiptDispatcherProvider(javax.inject.Provider<ReceiptProcessorHandler> dispatcherProvider) {
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public Object get() {
        return new ReceiptDispatcher(
                this.dispatcherProvider.get()
        );
    }
}
