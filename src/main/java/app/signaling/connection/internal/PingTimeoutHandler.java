/*
 * Error consumer that replaces whatever error it receives with a new PingTimeoutException and
 * reports that to the transport callbacks. The original throwable is therefore not passed on.
 */
package app.signaling.connection.internal;

import com.syvario.uc.core.signaling.connection.PingTimeoutException;

public final class PingTimeoutHandler implements io.reactivex.rxjava3.functions.Consumer<Throwable> {
    @Override
    public final void accept(Throwable error) {
        SignalSender sender = this.sender;
        PingTimeoutException pingTimeoutException = new PingTimeoutException();
        sender.holder.state.session.signaling.transport.callbacks.notifyError(pingTimeoutException);
    }

    public final SignalSender sender;
    public PingTimeoutHandler(SignalSender sender) {
        this.sender = sender;

    }

}
