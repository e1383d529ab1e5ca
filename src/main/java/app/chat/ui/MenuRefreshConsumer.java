package app.chat.ui;

import app.connectivity.ConnectedStatus;
import com.syvario.uc.ui.chat.ChatActivity;

/**
 * Rebuilds the activity's options menu each time the connection status changes.
 */
public final class MenuRefreshConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final ChatActivity $this_holder;

    public MenuRefreshConsumer(ChatActivity chatActivity) {
        this.$this_holder = chatActivity;
    }

    @Override
    public final void accept(Object o) {
        ChatActivity activity = this.$this_holder;
        // The value is only type-checked by the cast; the menu reads current state itself.
        ConnectedStatus connectedStatus = (ConnectedStatus) o;
        activity.invalidateOptionsMenu();
    }
}
