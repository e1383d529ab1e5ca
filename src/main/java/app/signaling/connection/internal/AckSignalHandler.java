/*
 * Incoming-signal listener that turns acknowledgements on or off from a connect-success signal,
 * then acks each signal whose sequence is non-zero.
 */
package app.signaling.connection.internal;

import app.signaling.connection.SignalListener;

import com.syvario.uc.core.signaling.signals.Signal;
import com.syvario.uc.core.signaling.signals.ack.AckSignal;
import com.syvario.uc.core.signaling.signals.connectsuccess.ConnectSuccessSignal;

public final class AckSignalHandler implements SignalListener {

    public final SignalSender2 connection;
    public AckSignalHandler(SignalSender2 connection) {
        this.connection = connection;
    }

    @Override
    public final void onSignal(Signal signal) {
        SignalSender2 connection = this.connection;
        int typeId = signal.getStaticHeader().sequence;
        // The flag is set before the ack check, so the connect-success signal itself is acked when
        // it enables acks; parseBoolean yields false for anything other than "true" in any letter
        // case.
        if (typeId == 0x1000002) {
            connection.connected = Boolean.parseBoolean(((ConnectSuccessSignal) signal).getConnectSuccessSignalBody().getRetransmitEnable());
        }
        if (connection.connected && typeId != 0) {
            connection.send(new AckSignal(signal));
        }
    }
}
