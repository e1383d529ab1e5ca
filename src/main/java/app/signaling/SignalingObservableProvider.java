package app.signaling;

import app.discovery.signaling.Protocol;
import app.log.Logger2;
import app.network.NetworkService;
import app.call.incoming2.GatewayRecord;
import app.call.incoming2.SignalingGatewayRepository;
import app.call.incoming2.SsidAllowedList;
import app.signaling.connection.SignalingConnection;

import q1.a.h.f.e.e.e0;
import q1.a.h.f.e.e.s0;

import javax.inject.Provider;

public final class SignalingObservableProvider implements dagger.internal.Factory {
    public final Provider<Logger2> logProvider;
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
        // Builds a ReconnectRetryController and wires its streams before returning it.
        Logger2 logger = this.logProvider.get();
        NetworkService networkService = this.tokenStoreProvider.get();
        SsidAllowedList ssidAllowedList = this.settingsProvider.get();
        ReconnectRetryController reconnectRetryController = new ReconnectRetryController(logger, networkService, ssidAllowedList);
        SignalingConnection signalingConnection = this.signalingConnectionProvider.get();
        SignalingGatewayRepository signalingGatewayRepository = this.signalingRepositoryProvider.get();
        t1.n.c.i.e(signalingConnection, "signalingConnection");
        t1.n.c.i.e(signalingGatewayRepository, "signalingGatewayRepository");
        // Connection states passing IdleStatePredicate reset the retry counter, and errors are
        // logged, on the io.reactivex.rxjava3.schedulers.Schedulers.io() scheduler. The subscription lives as long as the subject.
        signalingConnection.getConnectionStateSubject().B(IdleStatePredicate.INSTANCE).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).subscribe(new RetryCounterReset<>(reconnectRetryController), new RetryErrorLogger<>(reconnectRetryController));
        Protocol protocol = Protocol.UDP;
        t1.n.c.i.e(protocol, "transport");
        // Only UDP gateway records are observed, filtered by GatewayListFilter.
        io.reactivex.rxjava3.core.Flowable gateways = signalingGatewayRepository.observeGateways(signalingGatewayRepository.rxContentObservable.ofType(GatewayRecord.class), protocol).q(GatewayListFilter.INSTANCE);
        // Gateway content and network-host changes are merged, so either one triggers the stream.
        io.reactivex.rxjava3.core.Observable merged = io.reactivex.rxjava3.core.Observable.merge(new e0<>(gateways).map(new GatewayContentExtractor<>(reconnectRetryController)), reconnectRetryController.networkService.observeNetworkInformation().map(NetworkHost.INSTANCE));
        RetryCounterIncrement retryCounterIncrement = new RetryCounterIncrement<>(reconnectRetryController);
        io.reactivex.rxjava3.functions.Consumer<Object> onError = io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer();
        io.reactivex.rxjava3.functions.Action onComplete = io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION;
        // Each emission increments the retry counter; error and complete use no-op handlers.
        io.reactivex.rxjava3.core.Observable withRetryCount = merged.z(retryCounterIncrement, onError, onComplete, onComplete);
        // Share the merged stream and connect it right away.
        io.reactivex.rxjava3.observables.ConnectableObservable published = new s0(withRetryCount);
        t1.n.c.i.d(published, "Observable.merge(\n      \u2026               .publish()");
        // The controller must hold the published stream before connect, so it sees the same shared
        // sequence.
        reconnectRetryController.networkChangedObservable = published;
        // Connecting at once starts the upstream even before any subscriber, and it is never
        // disposed here.
        published.t0();
        return reconnectRetryController;
    }
}
