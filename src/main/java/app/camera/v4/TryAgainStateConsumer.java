/*
 * RxJava consumer that receives ConnectedStatus values. It enables ImageActivity's try-again
 * button only while isXmppConnected is true and disables it otherwise.
 */
package app.camera.v4;

import app.connectivity.ConnectedStatus;

import com.syvario.uc.ui.photo.ImageActivity;

public final class TryAgainStateConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final ImageActivity activity;

    @Override
    public final void accept(Object t) {
        ImageActivity activity = this.activity;
        ConnectedStatus status = (ConnectedStatus) t;
        activity.tryAgainButton.setEnabled(status.isXmppConnected());
    }

    public TryAgainStateConsumer(ImageActivity activity) {
        this.activity = activity;
    }
}
