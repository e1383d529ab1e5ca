/*
 * Refreshes the stored feature flags from three discovery queries. refresh blocks its caller while
 * the base, extension. and media. hosts are queried in parallel on the io scheduler. It zips their
 * first responses through ServiceSetMerger and writes one boolean per known feature, with the
 * whole run timed under SERVICE_DISCOVERY.
 */
package app.discovery

import app.presenter.PerformanceMonitor
import app.presenter.TraceEvent
import app.settings.SettingsStore
import io.reactivex.rxjava3.core.Observable

open class ServiceFeaturesUpdater(
    private val serviceDiscovery: ConnectionConfig,
    private val configurationRepository: SettingsStore,
    private val performanceMonitor: PerformanceMonitor
) {
    /**
     * For example, the serviceName host gives queries to host, extension.host and media.host.
     */
    open fun refresh() {
        performanceMonitor.start(TraceEvent.SERVICE_DISCOVERY)
        // zipArray waits for one item from each source. With delayError set to false, the first
        // failing query aborts the zip and blockingFirst rethrows its error, so no setting is
        // written and finish is skipped.
        Observable.zipArray(
            io.reactivex.rxjava3.internal.functions.Functions.toFunction(ServiceSetMerger.INSTANCE),
            false,
            io.reactivex.rxjava3.core.Flowable.bufferSize(),
            serviceDiscovery
                .manager
                .discoverServices(serviceDiscovery.connection.serviceName)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()),
            serviceDiscovery
                .manager
                .discoverServices("extension.${serviceDiscovery.connection.serviceName}")
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()),
            serviceDiscovery
                .manager
                .discoverServices("media.${serviceDiscovery.connection.serviceName}")
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
        )
            .blockingFirst()
            .features
            .let { serviceFeatures ->
                configurationRepository.putBoolean(
                    "supportMedia",
                    ServiceFeature.MEDIA in serviceFeatures
                )
                // Each flag is written on every refresh, as true or false, so a feature missing
                // from the merged set clears a flag set earlier. supportMedia is also set by
                // DiscoveryMediaFeatureTask.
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
        // This is reached only when all three queries succeed.
        performanceMonitor.finish(TraceEvent.SERVICE_DISCOVERY)
    }
}
