/*
 * RxJava error consumer for the message-details request. It marks the presenter as not connected
 * and asks the view to show its reconnecting state.
 */
package app.ui.chat.details.presenter;

import io.reactivex.rxjava3.functions.Consumer;

public final class ConnectionFailureHandler implements Consumer {
    public final MessageDetailsPresenter presenter;

    public ConnectionFailureHandler(MessageDetailsPresenter messageDetailsPresenter) {
        this.presenter = messageDetailsPresenter;
    }

    @Override
    public final void accept(Object obj) {
        Throwable error = (Throwable) obj;
        MessageDetailsPresenter messageDetailsPresenter = this.presenter;
        // With connected false, StatusChangeHandler will call loadDetails again on the next
        // XMPP-connected status.
        messageDetailsPresenter.connected = false;
        messageDetailsPresenter.view.showReconnecting();
    }
}
