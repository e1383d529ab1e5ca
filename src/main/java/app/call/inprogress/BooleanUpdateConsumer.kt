/*
 * On each emission, retints the mute control from the audio service's current microphoneMuted
 * flag, expecting a Boolean item.
 */
package app.call.inprogress

import io.reactivex.rxjava3.functions.Consumer

class BooleanUpdateConsumer(private val presenter: CallInProgressPresenter) : Consumer<Any> {
    override fun accept(o: Any) {
        val muted = o as Boolean
        presenter.callView.updateMuteTint(presenter.audioControlService.microphoneMuted)
    }
}
