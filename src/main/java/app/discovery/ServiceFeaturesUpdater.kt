package app.discovery

import app.presenter.PerformanceMonitor
import app.presenter.TraceEvent
import app.settings.SettingsStore
import io.reactivex.rxjava3.core.Observable

internal open class ServiceFeaturesUpdater(
    private val serviceDiscovery: ConnectionConfig,
    private val configurationRepository: SettingsStore,
    private val performanceMonitor: PerformanceMonitor
) {
    /**
     * Blocks on the combined result of three discoveries, for the domain, its extension subdomain
     * and its media subdomain, each run on the same scheduler.
     */
    open fun refresh() {
        performanceMonitor.start(TraceEvent.SERVICE_DISCOVERY)
        Observable.s0(
            q1.a.h.f.b.a.b_2(ServiceSetMerger),
            false,
            io.reactivex.rxjava3.core.Flowable.b_4,
            serviceDiscovery
                .manager
                .discoverServices(serviceDiscovery.connection.o_2.b_4)
                .h0(io.reactivex.rxjava3.schedulers.Schedulers.io()),
            serviceDiscovery
                .manager
                .discoverServices("extension.${serviceDiscovery.connection.o_2.b_4}")
                .h0(io.reactivex.rxjava3.schedulers.Schedulers.io()),
            serviceDiscovery
                .manager
                .discoverServices("media.${serviceDiscovery.connection.o_2.b_4}")
                .h0(io.reactivex.rxjava3.schedulers.Schedulers.io())
        )
            .f()
            .features
            .let { serviceFeatures ->
                configurationRepository.putBoolean(
                    "supportMedia",
                    ServiceFeature.MEDIA in serviceFeatures
                )
                // Each flag is overwritten from this result, so a feature missing now turns a
                // stored true back to false.
                configurationRepository.putBoolean(
                    "supportAcks",
                    ServiceFeature.ACKNOWLEDGEABLE in serviceFeatures
                )
                configurationRepository.putBoolean(
                    "supportReadReceipts",
                    ServiceFeature.READ_RECEIPTS in serviceFeatures
                )
                configurationRepository.putBoolean(
                    "supportMultiSelectTemplates",
                    ServiceFeature.MULTI_SELECT_TEMPLATES in serviceFeatures
                )
                configurationRepository.putBoolean(
                    "isPlacementsSupported",
                    ServiceFeature.PLACEMENTS in serviceFeatures
                )
            }
        // Reached only when the blocking call returns; if it throws, the trace is never finished.
        performanceMonitor.finish(TraceEvent.SERVICE_DISCOVERY)
    }
}
