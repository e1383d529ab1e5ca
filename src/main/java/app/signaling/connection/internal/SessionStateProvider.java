/*
 * Builds a SessionState and hooks it to the transport before returning it. Each get() call creates
 * a new state and registers a new SessionSignalListener with the transport callbacks. From then
 * on, incoming signals reach the state's listeners only when their tag matches.
 */
package app.signaling.connection.internal;

import app.log.Logger2;
import app.signaling.connection.SignalListener;
import app.util.ListenerSet;

public final class SessionStateProvider implements dagger.internal.Factory {
    public final javax.inject.Provider<Logger2> loggerProvider;
    public final javax.inject.Provider<ListenerSet<SignalListener>> listenersProvider;
    public final javax.inject.Provider<ConnectionCallback> callbacksProvider;
    public final javax.inject.Provider<EmptyPayload> payloadProvider;

    public SessionStateProvider(javax.inject.Provider<Logger2> loggerProvider, javax.inject.Provider<ListenerSet<SignalListener>> listenersProvider, javax.inject.Provider<ConnectionCallback> callbacksProvider, javax.inject.Provider<EmptyPayload> payloadProvider) {
        this.loggerProvider = loggerProvider;
        this.listenersProvider = listenersProvider;
        this.callbacksProvider = callbacksProvider;
        this.payloadProvider = payloadProvider;
    }

    @Override
    public Object get() {
        SessionState state = new SessionState(loggerProvider.get(), listenersProvider.get(), callbacksProvider.get(), payloadProvider.get());
        // Registration needs the finished state, because the listener reads the state's tag and
        // listeners on every signal. Each call adds one more listener to the callbacks.
        state.callbacks.addSignalListener(new SessionSignalListener(state));
        return state;
    }
}
