/*
 * Logs a fixed error about resetting the alertDisplayed flag through the presenter's logger; the
 * throwable is dropped.
 */
package app.chat.ui

import io.reactivex.rxjava3.functions.Consumer

internal class AlertDisplayedResetErrorHandler(private val presenter : ChatActivityPresenter) : Consumer<Throwable> {
    override fun accept(t : Throwable) {
        presenter.logger.error("ChatActivityPresenter", "Error resetting alertDisplayed flag")
    }
}
