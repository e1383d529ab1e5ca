/*
 * Builds the PIN-expiry stream: lifecycle events, a flag for PIN statuses that need setup and a
 * biometric-unlock flag are combined into PinChangeArguments, filtered, and handed on the main
 * thread to PinExpiredHandler or PinExpirationErrorHandler. State is shared through
 * PinExpirationService, whose pinRequired flag run() may clear. Each run() disposes the previous
 * subscription first, so calling it again restarts the stream instead of adding a second one.
 */
package app.pin.expiry

import app.chat.Task
import app.log.Logger2
import app.settings.BooleanParseMapper
import app.settings.DefaultFalseBooleanMapperJ
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import unnamed.FilterPredicate

class PinExpirationChecker(val expirationService: PinExpirationService, val log: Logger2) : Task {
    /**
     * Starts as an empty disposable so the first run() can dispose it without a null check.
     */
    private var subscription = Disposable.empty()

    override fun run() {
        // With a token and an inactivity timeout, pinRequired becomes false, and
        // PinAuthEnabledFilter then rejects every event while it stays false.
        if (expirationService.connectionStatusService.hasToken() && expirationService.sessionTimeoutService.hasInactivityTimeout()) {
            expirationService.pinRequired = false
        }
        subscription.dispose()

        val lifecycleTracker = expirationService.lifecycleService.getActivityLifecycleEvents()
        val pinStatus = expirationService.configurationRepository.pinStatusObservable()
                .filter(OptionalPresentFilter)
                .map(ExtractOptionalValue)
                .map(PinNeedsSetupMapper)
        val biometricSettings = expirationService
                .configurationRepository.observeSetting("allow-biometric-unlock")
                .map(BooleanParseMapper.INSTANCE)
                .map(DefaultFalseBooleanMapperJ.INSTANCE)
                .map(BiometricUnlockCheck(expirationService))

        // combineLatest emits nothing until all three sources have emitted once, then re-emits on
        // any change, so a lifecycle event alone never reaches the filters.
        subscription = Observable.combineLatest(
                lifecycleTracker,
                pinStatus,
                biometricSettings,
                PinChangeArgumentsCombiner)
                .subscribeOn(Schedulers.io())
                .filter(IsForegroundedFilter)
                .filter(PinAuthEnabledFilter(expirationService))
                .filter(FilterPredicate.TYPE_FILTER)
                .filter(ExpirationActivityFilter(this))
                .filter(FilterPredicate.ACTIVE_FILTER)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PinExpiredHandler(this), PinExpirationErrorHandler(this))
    }
}
