package app.call.incoming2;

import app.log.Logger2;
import app.network.NetworkService;
import app.signaling.connection.SignalingConnection;

/**
 * Builds the SsidAllowedList and subscribes it to the signaling connection's state updates before
 * returning it.
 */
public final class SubscriptionFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<Logger2> loggerProvider;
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
        // The subscription is made here, at creation time, so the list starts receiving connection
        // states as soon as it is provided.
        q1.a.h.b.s stateObservable = signalingConnection.getConnectionStateSubject();
        q1.a.h.e.p retryPredicate = q1.a.h.f.b.a.f;
        // Re-subscribe on errors without limit and feed each connection state update to the list
        q1.a.h.b.s subscribedObservable = new q1.a.h.f.e.e.z0<>(stateObservable, Long.MAX_VALUE, retryPredicate).h0(q1.a.h.m.a.c);
        SsidStateConsumer munger = new SsidStateConsumer<>(ssidAllowedList);
        SsidErrorConsumer errorMunger = new SsidErrorConsumer<>(ssidAllowedList);
        // The returned subscription is not kept, so nothing here disposes it; it lives as long as
        // the source stream.
        subscribedObservable.f0(munger, errorMunger);
        return ssidAllowedList;
    }
}
