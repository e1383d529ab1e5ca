/*
 * Single-method callback that receives each parsed Signal delivered to it.
 */
package app.signaling.connection;

import com.syvario.uc.core.signaling.signals.Signal;

public interface SignalListener {

    /**
     * Received a signal
     */
    public void onSignal(Signal signal);
}
