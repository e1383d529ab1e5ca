/*
 * Builds an SsidAllowedList and, before returning it, subscribes the list to the signaling
 * connection's connection-state stream. The list is made first from the logger, NetworkService and
 * DataCoreTransaction. The state stream is then retried on error, subscribed on the RxJava io
 * scheduler, and routed to the list through an SsidStateConsumer for values and an
 * SsidErrorConsumer for errors.
 */
package app.call.incoming2;

import app.log.Logger2;
import app.network.NetworkService;
import app.signaling.connection.SignalingConnection;

public final class SubscriptionFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<Logger2> loggerProvider;
    /**
     * eventsProvider supplies the NetworkService, and controllerProvider supplies the
     * DataCoreTransaction.
     */
    public final javax.inject.Provider<NetworkService> eventsProvider;
    public final javax.inject.Provider<DataCoreTransaction> controllerProvider;
    public final javax.inject.Provider<SignalingConnection> signalingProvider;

    public SubscriptionFactory(javax.inject.Provider<Logger2> loggerProvider, javax.inject.Provider<NetworkService> eventsProvider, javax.inject.Provider<DataCoreTransaction> controllerProvider, javax.inject.Provider<SignalingConnection> signalingProvider) {
        this.loggerProvider = loggerProvider;
        this.eventsProvider = eventsProvider;
        this.controllerProvider = controllerProvider;
        this.signalingProvider = signalingProvider;
    }

    @Override
    public Object get() {
        Logger2 logger = this.loggerProvider.get();
        NetworkService networkService = this.eventsProvider.get();
        DataCoreTransaction dataCoreTransaction = this.controllerProvider.get();
        SsidAllowedList ssidAllowedList = new SsidAllowedList(logger, networkService, dataCoreTransaction);

        SignalingConnection signalingConnection = this.signalingProvider.get();
        io.reactivex.rxjava3.core.Observable<app.signaling.connection.ConnectionState> stateObservable = signalingConnection.getConnectionStateSubject();
        // Re-subscribe on errors without limit and feed each connection state update to the list
        io.reactivex.rxjava3.core.Observable<app.signaling.connection.ConnectionState> subscribedObservable = stateObservable.retry().subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
        // Because of subscribeOn(io), the subscription is made on an io thread, so get() can
        // return the list before it is subscribed or has seen any state.
        SsidStateConsumer munger = new SsidStateConsumer<>(ssidAllowedList);
        SsidErrorConsumer errorMunger = new SsidErrorConsumer<>(ssidAllowedList);
        // The Disposable returned by subscribe is not kept, so this factory never ends the
        // subscription; it lasts as long as the stream does.
        subscribedObservable.subscribe(munger, errorMunger);
        return ssidAllowedList;
    }
}
