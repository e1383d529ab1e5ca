/*
 * Builds a fresh OrderedSignalState on every get and hooks it into the session. A SessionResetter
 * joins the session callbacks and an OrderedSignalDispatcher joins its signal listeners, and both
 * share that state. Calling get twice therefore registers two dispatchers on the same session.
 */
package app.signaling.connection.internal;

import app.log.Logger2;
import app.signaling.connection.SignalListener;
import app.util.ListenerSet;

import javax.inject.Provider;

public final class OrderedSignalStateProvider implements dagger.internal.Factory {
    public final Provider<Logger2> loggerProvider;
    public final Provider<SignalSender2> signalingProvider;
    public final Provider<ListenerSet<SignalListener>> listenersProvider;

    public OrderedSignalStateProvider(Provider<Logger2> loggerProvider, Provider<SignalSender2> signalingProvider, Provider<ListenerSet<SignalListener>> listenersProvider) {
        this.loggerProvider = loggerProvider;
        this.signalingProvider = signalingProvider;
        this.listenersProvider = listenersProvider;
    }

    @Override
    public Object get() {
        Logger2 logger2 = this.loggerProvider.get();
        SignalSender2 signalSender2 = this.signalingProvider.get();
        ListenerSet<SignalListener> listenerSet = this.listenersProvider.get();
        OrderedSignalState orderedSignalState = new OrderedSignalState(logger2, signalSender2, listenerSet);
        signalSender2.transport.callbacks.addListener(new SessionResetter(orderedSignalState));
        signalSender2.transport.listeners.listeners.add(new OrderedSignalDispatcher(orderedSignalState));
        return orderedSignalState;
    }
}
