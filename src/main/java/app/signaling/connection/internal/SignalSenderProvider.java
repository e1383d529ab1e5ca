/*
 * Builds a SignalSender and registers a ConnectionDisposer with the transport callbacks, so the
 * sender's ack subscription is disposed on each connect or error. A new sender and disposer are
 * made on every get().
 */
package app.signaling.connection.internal;

public final class SignalSenderProvider implements dagger.internal.Factory {
    public final javax.inject.Provider<ConnectionHolder> holderProvider;

    public SignalSenderProvider(javax.inject.Provider<ConnectionHolder> holderProvider) {
        this.holderProvider = holderProvider;
    }

    @Override
    public Object get() {
        SignalSender holder = new SignalSender(holderProvider.get());
        ConnectionHolder connectionHolder = holder.holder;
        ConnectionDisposer disposer = new ConnectionDisposer(holder);
        connectionHolder.state.session.signaling.transport.callbacks.addListener(disposer);
        return holder;
    }
}
