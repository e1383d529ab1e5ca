/*
 * Rx Action that applies one received ServiceConfig through the processor.
 */
package app.settings2

import app.engage.query.ServiceConfig
import io.reactivex.rxjava3.functions.Action

class SettingsResponseTask(
    private val processor: SettingsProcessor,
    private val response: ServiceConfig
) : Action {

    override fun run() = processor.applySettings(response)
}
