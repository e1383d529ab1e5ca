/*
 * Error consumer bound to a PanicBroadcastReceiver. Mode 0 handles a failed panic call and then
 * disposes the panic subscription and cancels the retry handler. Modes 1 and 2 only log. Mode 3
 * moves the receiver's signaling connection into ClosedWithError carrying the Throwable.
 */
package unnamed;

import app.signaling.connection.ConnectionState;
import app.signaling.connection.SignalingConnection;
import app.voice.call3.PanicBroadcastReceiver;

public final class ErrorConsumer implements io.reactivex.rxjava3.functions.Consumer<Throwable> {
    public final int mode;
    public final Object owner;

    public ErrorConsumer(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void accept(Throwable error) {
        int i = this.mode;
        if (i == 0) {
            PanicBroadcastReceiver panicBroadcastReceiver = (PanicBroadcastReceiver) this.owner;
            // Matching is case-sensitive because ignoreCase is false. A null message skips the
            // search and falls to the error branch. Example: "End Retry after 3 attempts" takes
            // the warning path and calls onNoConnectivity.
            if (error.getMessage() != null && kotlin.text.StringsKt.contains(error.getMessage(), "End Retry", false)) {
                panicBroadcastReceiver.log.warn("PanicBroadcastService", "Could not make Panic call due to no connectivity");
                panicBroadcastReceiver.onNoConnectivity();
            } else {
                panicBroadcastReceiver.log.error("PanicBroadcastService", "Error", error);
            }
            // Cleanup runs after either branch, so whatever the failure, the subscription is
            // released and no further retry is scheduled.
            panicBroadcastReceiver.panicDisposable.dispose();
            panicBroadcastReceiver.panicCallRetryHandler.cancel();
        } else if (i == 1) {
            ((PanicBroadcastReceiver) this.owner).log.error("PanicBroadcastService", "Error", error);
        } else if (i == 2) {
            ((PanicBroadcastReceiver) this.owner).log.error("PanicBroadcastService", "Error", error);
        } else if (i == 3) {
            SignalingConnection signalingConnection = ((PanicBroadcastReceiver) this.owner).signalingConnection;
            // Throws if the Throwable is null, before the connection state is changed.
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(error, "t");
            signalingConnection.setState(new ConnectionState.ClosedWithError(error));
        } else {
            throw null;
        }
    }
}
