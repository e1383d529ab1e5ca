/*
 * Records an analytics event, then writes the chosen duration to settings on the io scheduler and
 * logs any failure. The remaining fields are exposed to collaborators; for example, the mapper
 * calls the device settings service.
 */
package app.ui.recentduration

import app.ui.Analytics
import app.connectivity.ConnectionStateSource
import app.log.Logger2
import app.settings.RecentDurationSetter
import app.settings.SettingsStore
import b.a.a.d.devicesettings.DeviceSettingsService
import app.util.sentinel as NoOp
import io.reactivex.rxjava3.functions.Consumer

internal class RecentDurationPresenter(
        val connectionStatusService: ConnectionStateSource,
        val configurationRepository: SettingsStore,
        val log: Logger2,
        val getSetDuration: RecentDurationSettings,
        val deviceSettingsService: DeviceSettingsService,
        val analytics: Analytics
) {
    fun setRecentDuration(recentDurationType: RecentDurationType) {
        analytics.logEvent("FiltersUpdated")
        // defer builds the setter only on subscribe, and subscribeOn moves the write off the
        // caller's thread, so this method returns before the write finishes. The returned
        // Disposable is not kept.
        io.reactivex.rxjava3.core.Completable.defer(RecentDurationSetter(getSetDuration.configurationRepository, recentDurationType))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .subscribe(PresenterCompletionAction,
                        Consumer<Throwable> { exception ->
                            log.error("RecentDurationPresenter",
                                    "Error while setting recent duration type", exception)
                        }
                )
    }

    /**
     * Completion needs no action; the body only evaluates NoOp.
     */
    private object PresenterCompletionAction: io.reactivex.rxjava3.functions.Action {
        override fun run() {
            NoOp
        }
    }
}
