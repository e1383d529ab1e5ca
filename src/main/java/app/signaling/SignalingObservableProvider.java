/*
 * Builds a ReconnectRetryController on each get() and wires it to three reactive sources. Idle
 * connection states reset its retry counter. UDP gateway list changes from the gateway repository
 * and network information changes both feed one Boolean stream that increments the counter on
 * every item. That stream is published, stored in the controller's networkChangedObservable field
 * and connected before the controller is returned, so counting starts at creation whether or not
 * anything subscribes.
 */
package app.signaling;

import app.discovery.signaling.Protocol;
import app.log.Logger2;
import app.network.NetworkService;
import app.call.incoming2.GatewayRecord;
import app.call.incoming2.SignalingGatewayRepository;
import app.call.incoming2.SsidAllowedList;
import app.signaling.connection.SignalingConnection;

import javax.inject.Provider;

public final class SignalingObservableProvider implements dagger.internal.Factory {
    public final Provider<Logger2> logProvider;
    /**
     * Supplies the NetworkService that is passed to the controller. The network-information stream
     * below is read through the controller's getNetworkService(), not from this value.
     */
    public final Provider<NetworkService> tokenStoreProvider;
    public final Provider<SsidAllowedList> settingsProvider;
    public final Provider<SignalingConnection> signalingConnectionProvider;
    public final Provider<SignalingGatewayRepository> signalingRepositoryProvider;

    public SignalingObservableProvider(Provider<Logger2> logProvider, Provider<NetworkService> tokenStoreProvider, Provider<SsidAllowedList> settingsProvider, Provider<SignalingConnection> signalingConnectionProvider, Provider<SignalingGatewayRepository> signalingRepositoryProvider) {
        this.logProvider = logProvider;
        this.tokenStoreProvider = tokenStoreProvider;
        this.settingsProvider = settingsProvider;
        this.signalingConnectionProvider = signalingConnectionProvider;
        this.signalingRepositoryProvider = signalingRepositoryProvider;
    }

    @Override
    public Object get() {
        Logger2 logger = this.logProvider.get();
        NetworkService networkService = this.tokenStoreProvider.get();
        SsidAllowedList ssidAllowedList = this.settingsProvider.get();
        ReconnectRetryController reconnectRetryController = new ReconnectRetryController(logger, networkService, ssidAllowedList);
        SignalingConnection signalingConnection = this.signalingConnectionProvider.get();
        SignalingGatewayRepository signalingGatewayRepository = this.signalingRepositoryProvider.get();
        java.util.Objects.requireNonNull(signalingConnection, "signalingConnection");
        java.util.Objects.requireNonNull(signalingGatewayRepository, "signalingGatewayRepository");
        // Connection states passing IdleStatePredicate reset the retry counter, and errors are
        // logged, on the io.reactivex.rxjava3.schedulers.Schedulers.io() scheduler. The subscription lives as long as the subject.
        signalingConnection.getConnectionStateSubject().filter(IdleStatePredicate.INSTANCE).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).subscribe(new RetryCounterReset(reconnectRetryController), new RetryErrorLogger(reconnectRetryController));
        Protocol protocol = Protocol.UDP;
        java.util.Objects.requireNonNull(protocol, "transport");
        // Table changes for GatewayRecord drive observeGateways with UDP. Lists rejected by
        // NonEmptyListPredicate are dropped before they reach the merge.
        io.reactivex.rxjava3.core.Flowable<java.util.List<GatewayRecord>> gateways = signalingGatewayRepository.observeGateways(signalingGatewayRepository.getRxContentObservable().observeTables(GatewayRecord.class), protocol).filter(NonEmptyListPredicate.INSTANCE);
        // switchMap drops the inner stream of the previous gateway list once a newer list arrives,
        // so only the latest list's GatewayListMapper output flows on. Both sources are mapped by
        // HostExtractor before merging.
        io.reactivex.rxjava3.core.Observable<Boolean> merged = io.reactivex.rxjava3.core.Observable.merge(gateways.toObservable().switchMap(new GatewayListMapper(reconnectRetryController)).map(HostExtractor.INSTANCE), reconnectRetryController.getNetworkService().observeNetworkInformation().map(HostExtractor.INSTANCE));
        RetryCounterIncrement retryCounterIncrement = new RetryCounterIncrement(reconnectRetryController);
        // Each emission increments the retry counter.
        io.reactivex.rxjava3.core.Observable<Boolean> withRetryCount = merged.doOnNext(retryCounterIncrement);
        // Share the merged stream and connect it right away.
        io.reactivex.rxjava3.observables.ConnectableObservable<Boolean> published = withRetryCount.publish();
        reconnectRetryController.networkChangedObservable = published;
        // publish() drops items emitted while it has no observers. doOnNext sits upstream of it,
        // so the counter still increments for those items once connect() subscribes the sources.
        published.connect();
        return reconnectRetryController;
    }
}
