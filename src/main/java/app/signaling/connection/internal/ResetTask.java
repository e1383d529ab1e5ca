/*
 * On each onConnected callback, marks the sender as not connected and cancels every pending
 * acknowledgement wait.
 */
package app.signaling.connection.internal;

import app.signaling.connection.SignalingCallbackStub;

public class ResetTask extends SignalingCallbackStub {

    public final SignalSender2 sender;

    public ResetTask(SignalSender2 signalSender2) {
        this.sender = signalSender2;
    }

    @Override // app.signaling.connection.SignalingCallbackStub
    public void onConnected() {
        SignalSender2 signalSender2 = this.sender;
        signalSender2.connected = false;
        signalSender2.subscriptions.dispose();
        // A disposed CompositeDisposable disposes anything added to it later, so a new one is
        // needed for send to keep tracking its waits.
        signalSender2.subscriptions = new io.reactivex.rxjava3.disposables.CompositeDisposable();
    }
}
