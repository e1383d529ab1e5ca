package app.chat.ui;

import com.syvario.uc.R;
import com.syvario.uc.ui.chat.ChatActivity;

/**
 * Shows the patient link failure message through the activity's status controller whenever an
 * error arrives.
 */
public final class ErrorConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final ChatActivity activity;

    public ErrorConsumer(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public final void accept(Object o) {
        // The Throwable itself is not used; each error gives the same message.
        Throwable error = (Throwable) o;
        // toastNotifier must already be injected before this consumer runs, or this
        // throws.
        this.activity.toastNotifier.showToastResource(R.string.patient_link_fail);
    }
}
