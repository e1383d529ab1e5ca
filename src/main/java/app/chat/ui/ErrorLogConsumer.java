/*
 * Rx error consumer with one shared INSTANCE. accept() only casts the item to Throwable, so a
 * non-Throwable item raises ClassCastException.
 */
package app.chat.ui;

import app.util.NullableUtilsKt;
import com.syvario.uc.ui.chat.ChatActivity;

public final class ErrorLogConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    // The error is ignored.
    @Override
    public final void accept(Object o) {
        Throwable error = (Throwable) o;
        int i = ChatActivity.INFO_TAB_INDEX;
        Object obj = NullableUtilsKt.sentinel;
    }
}
