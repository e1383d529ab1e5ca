/*
 * A supplier that SwitchCheckedListener runs on an IO thread. It saves the large-font choice in
 * the local store first, then sends a FontSizeQuery through the connection.
 */
package app.settings2

import app.engage.query.FontSize
import app.engage.query.FontSizeQuery
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Supplier

class LargeFontsCallable(
    private val settingsService: SettingsService,
    private val useLargeFonts: Boolean) : Supplier<Any> {

    override fun get(): Any {
        settingsService.configuration.putBoolean("useLargeFonts", useLargeFonts)

        // true maps to LARGE and false maps to MEDIUM.
        val fontSize = when (useLargeFonts) {
            true -> FontSize.LARGE
            else -> FontSize.MEDIUM
        }

        val command = FontSizeQuery(settingsService.connection.serviceName, fontSize)
        settingsService.connection.o(command, true)
        // Completable.fromSupplier ignores this return value. Only an exception thrown above
        // signals failure.
        return Completable.complete()
    }
}
