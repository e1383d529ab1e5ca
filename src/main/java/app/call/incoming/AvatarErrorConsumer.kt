package app.call.incoming

import io.reactivex.rxjava3.functions.Consumer

/**
 * Logs avatar loading failures of the incoming call screen without changing the view.
 */
class AvatarErrorConsumer(val presenter: IncomingCallPresenterImpl) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        presenter.log.error("IncomingCallPresenterImpl", "Error getting Avatar", t)
    }
}
