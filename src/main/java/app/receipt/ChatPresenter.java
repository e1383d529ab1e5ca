/*
 * Runs a background loop while started. It reads queued receipt data through the
 * ReadReceiptQueueService and drops items the filter rejects. It hands the rest to the
 * ReceiptSender and resubscribes on completion or error as the repeat and retry handlers allow.
 * start and stop share the one subscription field.
 */
package app.receipt;

import app.call.Lifecycle;
import io.reactivex.rxjava3.disposables.Disposable;

public class ChatPresenter implements Lifecycle {

    public final ReceiptSender messageSource;
    public final ReadReceiptQueueService conversationSource;

    public Disposable subscription = Disposable.disposed();

    public ChatPresenter(
            final ReceiptSender messageSource,
            final ReadReceiptQueueService conversationSource)
    {
        this.messageSource = messageSource;
        this.conversationSource = conversationSource;
    }

    @SuppressWarnings({"Convert2MethodRef", "unchecked", "unused", "ResultOfMethodCallIgnored"})
    @Override
    public void start() {
        // Disposing first keeps a second start call from leaving two loops running at once.
        subscription.dispose();

        final io.reactivex.rxjava3.core.Observable queued = io.reactivex.rxjava3.core.Observable.fromCallable(new ReceiptQueryCallable(conversationSource))
                .filter(EmptyMapPredicate.INSTANCE);
        // doOnError sits before retryWhen, so each failure is logged even when it is retried; only
        // errors the retry handler passes on reach the final error consumer.
        final io.reactivex.rxjava3.core.Observable dispatched = queued
                .doOnNext(new ReceiptDispatchConsumer(messageSource))
                .doOnError(StatusErrorLogger.INSTANCE);

        // subscribeOn runs the callable and the sending on the io scheduler instead of the
        // caller's thread, including each repeat and retry.
        subscription = dispatched.repeatWhen(ReceiptStatusMapper.INSTANCE)
                .retryWhen(ReadReceiptFilter.INSTANCE)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .subscribe(NoopMapConsumer.INSTANCE, ReceiptErrorLogger.INSTANCE);
    }

    @Override
    public void stop() {
        // Safe to call before start: the field begins as the value from Disposable.disposed().
        subscription.dispose();
    }
}
