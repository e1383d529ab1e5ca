/*
 * Logs failures of the font-size write through SettingsService's logger. The value is cast to
 * Throwable because RxJava error callbacks deliver throwables.
 */
package app.settings2

import io.reactivex.rxjava3.functions.Consumer

class FontSizeErrorHandler<T>(private val settingsService: SettingsService) : Consumer<T> {

    override fun accept(value: T) {
        settingsService.log.error("SetFontSizeService", "Error while storing Font Size Preference to server.", value as Throwable?)
    }
}
