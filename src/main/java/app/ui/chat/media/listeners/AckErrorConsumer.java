/*
 * RxJava error consumer that casts its input to Throwable and logs it under the
 * AcknowledgementBinder tag using the binder's own logger; it changes no binder state.
 */
package app.ui.chat.media.listeners;

import com.syvario.uc.ui.chat.databinding.AcknowledgementBinder;

import io.reactivex.rxjava3.functions.Consumer;

public final class AckErrorConsumer implements Consumer {
    public final AcknowledgementBinder binder;

    public AckErrorConsumer(AcknowledgementBinder acknowledgementBinder) {
        this.binder = acknowledgementBinder;
    }

    @Override
    public final void accept(Object obj) {
        this.binder.logger.error("AcknowledgementBinder", "Error", (Throwable) obj);
    }
}
