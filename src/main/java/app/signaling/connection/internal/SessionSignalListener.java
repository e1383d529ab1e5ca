/*
 * Filter between the transport and the session listeners. SessionStateProvider registers it with
 * the transport, so every incoming signal is checked against the session tag.
 */
package app.signaling.connection.internal;

import app.signaling.connection.SignalListener;

import com.syvario.uc.core.signaling.signals.Signal;

/**
 * Forwards signals whose tag matches the session tag to the session listeners.
 */
public final class SessionSignalListener implements SignalListener {
    public final SessionState session;
    public SessionSignalListener(SessionState session) {
        this.session = session;
    }

    @Override
    public final void onSignal(Signal signal) {
        SessionState session = this.session;
        // equals is called on the session tag, so a signal whose text is null is skipped rather
        // than failing.
        if (session.tag.equals(signal.getDynamicHeader().text)) {
            session.listeners.notifyListeners(new SignalDispatch(signal));
        }
    }
}
