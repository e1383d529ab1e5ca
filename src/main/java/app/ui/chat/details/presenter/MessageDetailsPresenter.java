/*
 * Loads the delivery details of one message, identified by the UUID given at construction, over
 * the XMPP service connection and shows the outcome in a MessageDetailsView. loadDetails sends a
 * request tagged with a fresh id and listens for the matching reply. It maps that reply to a
 * MessageDetailsModel and reports the result through ConnectionSuccessHandler or
 * ConnectionFailureHandler. Those handlers set the shared connected flag, which
 * StatusChangeHandler reads to decide whether a connection change should trigger another
 * loadDetails. RetryRefreshListener also calls loadDetails on swipe-to-refresh.
 */
package app.ui.chat.details.presenter;

import app.chat.filter.AllOfPredicate;
import app.chat.filter.IdPredicate;
import app.chat.filter.MessagePredicate;
import app.chat.filter.ReadReceiptPredicate;
import app.connectivity.ConnectionStateSource;
import app.content.rx.TimeoutOperator;
import app.delivery.DeliveryStoreHolder;
import app.delivery.ReceiptUuidMapper;
import app.event.EventBusWrapper;
import app.receipts.model.request.GetDeliveryDetailsForRequest;
import app.receipts.model.request.GetDeliveryDetailsForResponse;
import app.service.connection.BundleMapper;
import app.service.connection.ResultConsumer;
import app.service.connection.XmppServiceConnection;
import app.ui.Analytics;
import app.util.IdSequence;
import app.util2.ViewUtils;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.syvario.uc.R;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

@AutoFactory
public class MessageDetailsPresenter {
    /**
     * The value is in seconds because it is paired with TimeUnit.SECONDS in the timeout step. If
     * no matching reply arrives within 10 s, the stream fails with a timeout error.
     */
    private static final long CONNECTION_TIMEOUT = 10L;
    /**
     * The success and failure handlers set this flag on the main thread; it stays false until the
     * first successful load.
     */
    public boolean connected;
    public final EventBusWrapper eventBus;
    public final Analytics helper;
    public final UUID messageUuid;
    /**
     * Holds the subscription of the current details request; each loadDetails call replaces it.
     */
    public io.reactivex.rxjava3.disposables.Disposable disposable;
    public final MessageFormatter resourceHolder;
    public final ConnectionStateSource sessionStore;
    public io.reactivex.rxjava3.disposables.Disposable statusDisposable;
    public final MessageDetailsView view;

    public MessageDetailsPresenter(@Provided MessageDetailsView messageDetailsView, @Provided EventBusWrapper eventBusWrapper, @Provided MessageFormatter messageFormatter, @Provided ConnectionStateSource connectionStateSource, @Provided Analytics analytics, UUID uuid) {
        this.view = messageDetailsView;
        this.eventBus = eventBusWrapper;
        this.resourceHolder = messageFormatter;
        this.sessionStore = connectionStateSource;
        // Both fields start as already-disposed placeholders, so calling dispose before any
        // request is a no-op and the fields are never null.
        this.disposable = io.reactivex.rxjava3.disposables.Disposable.disposed();
        this.statusDisposable = io.reactivex.rxjava3.disposables.Disposable.disposed();
        this.messageUuid = uuid;
        this.helper = analytics;
    }

    public final void loadDetails() {
        // Cancels any request still in flight. After repeated calls, such as quick refreshes, only
        // the newest subscription remains and replies to older requests are not delivered.
        this.disposable.dispose();
        MessageFormatter formatter = this.resourceHolder;
        UUID uuid = this.messageUuid;
        DeliveryStoreHolder deliveryStore = formatter.getDeliveryServiceUi();
        // The id comes from a shared counter, so each request gets its own id that IdPredicate can
        // match against replies.
        long requestId = IdSequence.sequence.getAndIncrement();
        XmppServiceConnection connection = deliveryStore.store;
        GetDeliveryDetailsForRequest request = new GetDeliveryDetailsForRequest(requestId, uuid);
        // A reply passes only if it carries this request id and also matches the delivery-details
        // response check.
        MessagePredicate filter = new AllOfPredicate(new IdPredicate(requestId),
                new ReadReceiptPredicate(R.id.read_receipt_details_get_delivery_details_for));
        ClassLoader classLoader = XmppServiceConnection.class.getClassLoader();
        io.reactivex.rxjava3.core.Observable<android.os.Message> service = ViewUtils.observeMessages(connection.handler);
        ResultConsumer sendRequest = new ResultConsumer(connection, request);
        io.reactivex.rxjava3.functions.Action emptyAction = io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION;
        // At subscribe time, doOnLifecycle hands the subscription to ResultConsumer, which was
        // built from the connection and the request. firstElement keeps only the first matching
        // reply and then ends the subscription. If the matched reply is not a
        // GetDeliveryDetailsForResponse, cast fails and the error reaches the failure handler.
        io.reactivex.rxjava3.core.Maybe details = service.doOnLifecycle(sendRequest, emptyAction).flatMapMaybe(new BundleMapper(classLoader))
                .filter(filter::matches).firstElement().cast(GetDeliveryDetailsForResponse.class)
                .map(ReceiptUuidMapper.instance).map(new MessageDetailsMapper(formatter));
        io.reactivex.rxjava3.core.Flowable flowable = details.toFlowable();
        // MILLISECONDS sets the unit of the 500 passed to TimeoutOperator.
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // The timeout counts on the computation scheduler, and observeOn moves delivery to the
        // Android main thread so the handlers can update the view. A timeout after ten seconds
        // reaches ConnectionFailureHandler. A stream that completes without a value goes to the
        // empty action and leaves both the view and the connected flag unchanged.
        io.reactivex.rxjava3.functions.Action showProgress = this.view::showProgress;
        // keeps the progress shown for at least 500 ms before delivering the result
        this.disposable = flowable.compose(new TimeoutOperator(500, unit, showProgress))
                .timeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS, io.reactivex.rxjava3.schedulers.Schedulers.computation()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ConnectionSuccessHandler(this), new ConnectionFailureHandler(this), emptyAction);
    }
}
