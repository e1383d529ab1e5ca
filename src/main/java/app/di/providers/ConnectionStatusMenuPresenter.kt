/*
 * Turns the connection-state stream into icon updates for the view, and into navigation calls when
 * the state changes while the app is in the foreground. onResume builds both subscriptions into a
 * fresh CompositeDisposable and onPause disposes it, so each resume must be paired with a pause.
 * Work is subscribed on the io scheduler, and results are delivered on the main thread.
 */
package app.di.providers

import app.chat.info.ChatNavigator
import app.connectivity.ConnectivityState
import app.connectivity.SnackbarService
import app.lifecycle.LifecycleTracker
import app.log.Logger2
import app.settings.SettingsStore
import app.util.renew
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import unnamed.ConnectionStatusErrorLogger

class ConnectionStatusMenuPresenter constructor(private val view: ConnectionStatusView,
                                                private val snackbarService: SnackbarService,
                                                private val lifecycleService: LifecycleTracker,
                                                private val configurationRepository: SettingsStore,
                                                private val navigationService: ChatNavigator,
                                                @JvmField val log: Logger2) {

    companion object {
        /**
         * The throttle window in seconds, used when the timeout setting returns null.
         */
        private const val DEFAULT_SNACKBAR_TIMEOUT = 5L
    }

    /**
     * Holds both subscriptions. It is replaced with the result of renew() on every resume.
     */
    private var disposable = CompositeDisposable()

    internal fun onResume() {
        disposable = disposable.renew()

        // Only pairs with isForeground true pass, and throttleLast keeps the latest of each
        // window. buffer(2, 1) then pairs each value with the one before it. For example, ACTIVE
        // then OFFLINE gives (true, OFFLINE) and navigates, while OFFLINE then OFFLINE gives
        // (false, OFFLINE) and does nothing. The leading ACTIVE from observeConnectionState gives
        // the first real state a predecessor.
        disposable.add(Observable.combineLatest(lifecycleService.observeForeground(),
                observeConnectionState(),
                BiFunction { isForeground: Boolean, state: ConnectivityState -> Pair(isForeground, state) })
                .filter { it.first }
                .throttleLast(configurationRepository.getBoxedLongSetting("showSnackbarAfterInactiveTimeout")
                        ?: DEFAULT_SNACKBAR_TIMEOUT, TimeUnit.SECONDS)
                .map { it.second }
                .buffer(2, 1)
                .map { (previousState, currentState) -> Pair(previousState != currentState, currentState) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (connectionStateChanged, connectionState) ->
                    if (connectionStateChanged) {
                        navigationService.showConnectionState(connectionState)
                    }
                }, ConnectionStatusErrorLogger<Throwable>(1, this)))

        // Maps each distinct state to its icon, so the view first receives ACTIVE's icon and then
        // one icon for each change.
        disposable.add(observeConnectionState()
                .map(ConnectivityState::connectionStatusIcon)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ connectionStatusIcon ->
                    view.setConnectionStatusIcon(connectionStatusIcon)
                }, ConnectionStatusErrorLogger<Throwable>(0, this)))
    }

    internal fun onPause() {
        // Disposing here ends both subscriptions. The next onResume replaces the disposable before
        // adding new ones.
        if (!disposable.isDisposed) {
            disposable.dispose()
        }
    }

    // always starts with the ACTIVE state
    private fun observeConnectionState(): Observable<ConnectivityState> =
            Observable.merge(Observable.just(ConnectivityState.ACTIVE), snackbarService.observeConnectionState())
                    .distinctUntilChanged()
}
