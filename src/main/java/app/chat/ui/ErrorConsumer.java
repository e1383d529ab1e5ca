package app.chat.ui;

import com.syvario.uc.R;
import com.syvario.uc.ui.chat.ChatActivity;

/**
 * Shows the patient link failure message through the activity's status controller whenever an
 * error arrives.
 */
public final class ErrorConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final ChatActivity $this_holder;

    public ErrorConsumer(ChatActivity chatActivity) {
        this.$this_holder = chatActivity;
    }

    @Override
    public final void accept(Object o) {
        // The Throwable itself is not used; each error gives the same message.
        Throwable th = (Throwable) o;
        // toastNotifier must already be injected before this consumer runs, or this
        // throws.
        this.$this_holder.toastNotifier.showToastResource(R.string.patient_link_fail);
    }
}
