/*
 * RxJava consumer of connection statuses that decides again, on every status, whether the binder's
 * OK button is enabled.
 */
package app.ui.chat.media.listeners;

import app.connectivity.ConnectedStatus;

import com.syvario.uc.ui.chat.databinding.AcknowledgementBinder;

import io.reactivex.rxjava3.functions.Consumer;

public final class AckStatusConsumer implements Consumer {
    public final AcknowledgementBinder binder;

    public AckStatusConsumer(AcknowledgementBinder acknowledgementBinder) {
        this.binder = acknowledgementBinder;
    }

    @Override
    public final void accept(Object obj) {
        ConnectedStatus connectedStatus = (ConnectedStatus) obj;
        AcknowledgementBinder acknowledgementBinder = this.binder;
        // The button is enabled only when both conditions hold; for example, acknowledgeable true
        // while XMPP is disconnected leaves it disabled.
        acknowledgementBinder.setOkButtonEnabled(acknowledgementBinder.acknowledgeable && connectedStatus.isXmppConnected());
    }
}
