/*
 * Logs any error passed to it under the "MainMenuHeaderView" tag. If Logger2.instance is still
 * unset, it first fills it the same way the header view does.
 */
package com.syvario.uc.mainMenu.header

import app.log.Logger2
import app.log.Slf4jLogger
import com.syvario.uc.core.app.CoreApplication
import io.reactivex.rxjava3.functions.Consumer

object ThrowableLogger : Consumer<Any?> {
    override fun accept(throwable: Any?) {
        if (Logger2.instance == null) {
            val app = CoreApplication.instance

            if (app == null) {
                Logger2.instance = Slf4jLogger().apply {
                    error("Log", "Unable to access application logger, using default.")
                }
            } else {
                Logger2.instance = app.appComponent.logger()
            }
        }
        // as? turns any value that is not a Throwable into null.
        Logger2.instance!!.error("MainMenuHeaderView", "Error", throwable as? Throwable)
    }
}
