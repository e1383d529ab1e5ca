/*
 * Transport-side operations: registering state and signal listeners, connecting to an address and
 * port, raising errors, reconnecting and sending signals. connectTo reports its outcome as a
 * boolean.
 */
package app.signaling.connection.internal;

import app.signaling.connection.SignalListener;
import app.signaling.connection.SignalingListener;

import com.syvario.uc.core.signaling.signals.Signal;

import java.net.InetAddress;

public interface ConnectionCallback {
    public void addListener(SignalingListener listener);

    public void addSignalListener(SignalListener listener);

    public boolean connectTo(InetAddress remote, int port);

    public void notifyError(Throwable error);

    public void reconnect();

    public void sendSignal(Signal signal);
}
