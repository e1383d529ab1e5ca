/*
 * Per-listener action that delivers one signal. SessionSignalListener passes it to
 * notifyListeners, and accept casts each listener to SignalListener and calls onSignal.
 */
package app.signaling.connection.internal;

import app.signaling.connection.SignalListener;

import b.f.a.a;

import com.syvario.uc.core.signaling.signals.Signal;

public final class SignalDispatch implements a {
    @Override
    public final void accept(Object obj) {
        SignalListener signalListener = (SignalListener) obj;
        signalListener.onSignal(this.signal);
    }

    public final Signal signal;
    public SignalDispatch(Signal signal) {
        this.signal = signal;
    }
}
