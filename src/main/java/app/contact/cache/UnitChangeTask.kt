/*
 * start reads the local contact's unit and skips stream emissions while the unit still equals it.
 * It reloads settings each time the unit name changes after that, with a null unit read as an
 * empty name. start disposes any earlier subscription before making a new one, so repeated starts
 * leave one subscription.
 */
package app.contact.cache

import app.call.Lifecycle
import app.log.Logger2
import app.settings2.SettingsProcessor
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Listen for changes to our unit and reload site settings.
 */
class UnitChangeTask(private val localContactService: LocalContactService,
                     private val settingsProcessor: SettingsProcessor,
                     private val log: Logger2) : Lifecycle {

    /**
     * Starts disposed, so stop before start does nothing.
     */
    private var subscription: Disposable = Disposable.disposed()

    override fun start() {
        val ourUnit = localContactService.localContact.unit
        subscription.dispose()
        // skipWhile only drops the leading matches; after the first different unit, a later return
        // to the start unit still reloads.
        subscription = localContactService.contactObservable.skipWhile(UnitMatcher(ourUnit))
                .map(UnitNameMapper)
                .distinctUntilChanged()
                .subscribe({ newUnit ->
                    log.debug(TAG, "Unit changed to \"$newUnit\" Reloading settings.")
                    settingsProcessor.loadSettings()
                }, { t ->
                    log.debug(TAG, "Error reloading settings for unit.", t)
                })
    }

    override fun stop() {
        subscription.dispose()
    }

    companion object {
        const val TAG = "UnitChangeTask"
    }
}
