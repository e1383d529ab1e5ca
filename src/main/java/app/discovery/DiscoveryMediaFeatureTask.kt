/*
 * Probes the media service each time the last visible conversation emits, until the supportMedia
 * setting is true. Each emission moves to the io scheduler and is dropped if the flag is already
 * set. Otherwise it starts a discovery of media.<serviceName>, and only a MEDIA feature writes the
 * flag, always as true. start and stop are meant to be called as a pair.
 */
package app.discovery

import app.call.Lifecycle
import app.chat.visible.LastVisibleConversationHolder
import app.log.Logger2
import app.settings.SettingsStore

/**
 * Не спрашивать поддержку если ранее была подтверждена
 */
class DiscoveryMediaFeatureTask(
    private val log: Logger2,
    private val serviceDiscovery: ConnectionConfig,
    private val configurationRepository: SettingsStore,
    private val currentConversationService: LastVisibleConversationHolder
) : Lifecycle {
    /**
     * Starts out disposed, so calling stop before start does nothing harmful.
     */
    private var disposable: io.reactivex.rxjava3.disposables.Disposable = io.reactivex.rxjava3.disposables.Disposable.disposed()

    override fun start() {
        // If an error is logged, this subscription ends, and no further conversations are probed
        // until start runs again.
        disposable = currentConversationService
            .lastVisibleConversation
            .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .filter {
                // The flag is read on every emission, so once a discovery stores true, later
                // conversations trigger no queries.
                !configurationRepository.getBooleanSetting("supportMedia")
            }
            .switchMap {
                serviceDiscovery
                    .manager
                    .discoverServices("media.${serviceDiscovery.connection.serviceName}")
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            }
            .subscribe(
                { serviceFeatures ->
                    if (ServiceFeature.MEDIA in serviceFeatures.features) {
                        configurationRepository.putBoolean(
                            "supportMedia",
                            true
                        )
                    }
                },
                { error ->
                    log.warn("DiscoveryMediaFeatureTask", "Service discovery failed", error)
                }
            )
    }

    override fun stop() {
        disposable.dispose()
    }
}
