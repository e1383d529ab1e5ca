/*
 * Consumer of connection-status events that, only while the presenter is not connected, either
 * retries the details load or shows the reconnecting state.
 */
package app.ui.chat.details.presenter;

import app.connectivity.ConnectedStatus;

import io.reactivex.rxjava3.functions.Consumer;

public final class StatusChangeHandler implements Consumer {
    public final MessageDetailsPresenter presenter;

    public StatusChangeHandler(MessageDetailsPresenter messageDetailsPresenter) {
        this.presenter = messageDetailsPresenter;
    }

    @Override
    public final void accept(Object obj) {
        ConnectedStatus connectedStatus = (ConnectedStatus) obj;
        MessageDetailsPresenter messageDetailsPresenter = this.presenter;
        // After a successful load, statuses are ignored. Otherwise an XMPP-connected status calls
        // loadDetails, and each further connected status before a reply arrives cancels that
        // request and starts a new one.
        if (!messageDetailsPresenter.connected) {
            if (connectedStatus.isXmppConnected()) {
                messageDetailsPresenter.loadDetails();
            } else {
                messageDetailsPresenter.view.showReconnecting();
            }
        }
    }
}
