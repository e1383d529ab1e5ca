/*
 * Rx consumer that, on each ConnectedStatus it receives, asks the ChatActivity to invalidate its
 * options menu so Android rebuilds it. The status value is only cast.
 */
package app.chat.ui;

import app.connectivity.ConnectedStatus;
import com.syvario.uc.ui.chat.ChatActivity;

public final class MenuRefreshConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final ChatActivity activity;

    public MenuRefreshConsumer(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public final void accept(Object o) {
        ChatActivity activity = this.activity;
        ConnectedStatus connectedStatus = (ConnectedStatus) o;
        activity.invalidateOptionsMenu();
    }
}
