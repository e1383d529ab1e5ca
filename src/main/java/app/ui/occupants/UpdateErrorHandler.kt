/*
 * Logs a failed occupants update through the updater's logger, using the same tag and message as
 * the updater's inline error handler.
 */
package app.ui.occupants

import io.reactivex.rxjava3.functions.Consumer

internal class UpdateErrorHandler(private val updater: LastKnownOccupantsUpdater) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        updater
                .log
                .error("LastKnownOccupantsUpdater", "Failure updating last known occupants.", error)
    }
}
