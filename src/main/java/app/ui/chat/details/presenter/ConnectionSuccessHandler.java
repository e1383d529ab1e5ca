/*
 * RxJava success consumer for the message-details request. It casts the emitted value to
 * MessageDetailsModel, marks the presenter connected and passes the model's details string to the
 * view.
 */
package app.ui.chat.details.presenter;

import io.reactivex.rxjava3.functions.Consumer;

public final class ConnectionSuccessHandler implements Consumer {
    public final MessageDetailsPresenter presenter;

    public ConnectionSuccessHandler(MessageDetailsPresenter messageDetailsPresenter) {
        this.presenter = messageDetailsPresenter;
    }

    @Override
    public final void accept(Object obj) {
        MessageDetailsModel messageDetailsModel = (MessageDetailsModel) obj;
        MessageDetailsPresenter messageDetailsPresenter = this.presenter;
        // Once connected is true, StatusChangeHandler ignores further connection-status events
        // until a failure clears the flag.
        messageDetailsPresenter.connected = true;
        messageDetailsPresenter.view.showConnected(messageDetailsModel.getDetails());
    }
}
