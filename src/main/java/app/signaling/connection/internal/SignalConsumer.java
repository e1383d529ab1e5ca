/*
 * Hands one stored signal to each listener it is applied to: accept casts the argument to
 * SignalListener and calls onSignal with that signal.
 */
package app.signaling.connection.internal;

import app.signaling.connection.SignalListener;

import com.syvario.uc.core.signaling.signals.Signal;

public final class SignalConsumer implements b.f.a.a {
    public final Signal signal;

    @Override
    public final void accept(Object obj) {
        ((SignalListener) obj).onSignal(this.signal);
    }

    public SignalConsumer(Signal signal) {
        this.signal = signal;
    }
}
