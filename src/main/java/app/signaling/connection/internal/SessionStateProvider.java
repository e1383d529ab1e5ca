package app.signaling.connection.internal;

import app.log.Logger2;
import app.signaling.connection.SignalListener;
import app.util.ListenerSet;

public final class SessionStateProvider implements n1.a.c {
    public final r1.a.a<Logger2> loggerProvider;
    public final r1.a.a<ListenerSet<SignalListener>> listenersProvider;
    public final r1.a.a<ConnectionCallback> callbacksProvider;
    public final r1.a.a<EmptyPayload> payloadProvider;

    public SessionStateProvider(r1.a.a<Logger2> loggerProvider, r1.a.a<ListenerSet<SignalListener>> listenersProvider, r1.a.a<ConnectionCallback> callbacksProvider, r1.a.a<EmptyPayload> payloadProvider) {
        this.loggerProvider = loggerProvider;
        this.listenersProvider = listenersProvider;
        this.callbacksProvider = callbacksProvider;
        this.payloadProvider = payloadProvider;
    }

    @Override
    public Object get() {
        SessionState state = new SessionState(loggerProvider.get(), listenersProvider.get(), callbacksProvider.get(), payloadProvider.get());
        state.callbacks.addSignalListener(new SessionSignalListener(state));
        return state;
    }
}
