/*
 * Stateless Rx consumer for patient-link responses. accept() casts each item, throwing
 * ClassCastException for other types, and otherwise has no effect.
 */
package app.chat.ui;

import app.patient.link.message.PatientLinkResponseMessage;
import com.syvario.uc.ui.chat.ChatActivity;

public final class EmptyConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public static final EmptyConsumer INSTANCE = new EmptyConsumer();

    public EmptyConsumer() {
    }

    @Override
    public final void accept(Object o) {
        PatientLinkResponseMessage message = (PatientLinkResponseMessage) o;
        int i = ChatActivity.INFO_TAB_INDEX;
    }
}
