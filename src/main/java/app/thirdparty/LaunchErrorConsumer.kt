/*
 * On error, logs a fixed message about the callback URL launch failing; the throwable itself is
 * not logged.
 */
package app.thirdparty

import io.reactivex.rxjava3.functions.Consumer

class LaunchErrorConsumer(private val presenter: ThirdPartyIncomingPresenter) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        presenter.log.error("ThirdPartyIncomingPresenter", "Error launching callback URL")
    }
}
