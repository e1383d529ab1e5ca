/*
 * Logs a settings failure, with its throwable, through the processor's log under the
 * SettingsProcessor tag.
 */
package app.settings2

import io.reactivex.rxjava3.functions.Consumer

class SettingsErrorLogger<T>(private val processor: SettingsProcessor) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        processor.log.error("SettingsProcessor", "Error", throwable)
    }
}
