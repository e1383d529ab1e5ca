package app.discovery

import app.presenter.PerformanceMonitor
import app.presenter.TraceEvent
import app.settings.SettingsStore
import q1.a.h.b.s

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
        s.s0(
            q1.a.h.f.b.a.b_2(ServiceSetMerger),
            false,
            q1.a.h.b.h.b_4,
            serviceDiscovery
                .manager
                .discoverServices(serviceDiscovery.connection.o_2.b_4)
                .h0(q1.a.h.m.a.c),
            serviceDiscovery
                .manager
                .discoverServices("extension.${serviceDiscovery.connection.o_2.b_4}")
                .h0(q1.a.h.m.a.c),
            serviceDiscovery
                .manager
                .discoverServices("media.${serviceDiscovery.connection.o_2.b_4}")
                .h0(q1.a.h.m.a.c)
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
