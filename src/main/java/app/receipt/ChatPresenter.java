package app.receipt;

import app.call.Lifecycle;
import io.reactivex.rxjava3.disposables.Disposable;
import q1.a.h.f.e.e.b0;
import q1.a.h.f.e.e.x0;

public class ChatPresenter implements Lifecycle {

    public final ReceiptSender messageSource;
    public final ReadReceiptQueueService conversationSource;

    public b_2 subscription = Disposable.disposed();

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
        // Disposes any earlier pipeline first, so calling start twice never leaves two
        // subscriptions delivering the same receipts.
        subscription.dispose();

        // Queued receipts are read through a callable, so the query runs at subscription time, not
        // here; empty maps are dropped before dispatch.
        final io.reactivex.rxjava3.core.Observable queued = new b0<>(new ReceiptQueryCallable(conversationSource))
                .B(EmptyMapPredicate.INSTANCE);
        final io.reactivex.rxjava3.functions.Consumer<Object> ignoreValue = io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer();
        final io.reactivex.rxjava3.functions.Action noAction = io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION;
        // The first stage hands each batch to the sender; the second only logs errors and passes
        // values on unchanged.
        final io.reactivex.rxjava3.core.Observable dispatched = queued
                .z(new ReceiptDispatchConsumer(messageSource), ignoreValue, noAction, noAction)
                .z(ignoreValue, StatusErrorLogger.INSTANCE, noAction, noAction);

        subscription = new x0<>(dispatched, ReceiptMapFunction.INSTANCE)
                .b0(ReadReceiptFilter.INSTANCE)
                .h0(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .f0(NoopMapConsumer.INSTANCE, ReceiptErrorLogger.INSTANCE);
    }

    @Override
    public void stop() {
        // Safe to call before start: the field begins as the value from Disposable.disposed().
        subscription.dispose();
    }
}
