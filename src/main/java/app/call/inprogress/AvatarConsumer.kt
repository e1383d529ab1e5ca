/*
 * Shows each streamed avatar model on the presenter's callView, which is read fresh for every
 * item; other item types fail the cast.
 */
package app.call.inprogress

import app.presence.avatar.AvatarWithPresenceStackedModel
import io.reactivex.rxjava3.functions.Consumer

class AvatarConsumer<T>(val presenter: CallInProgressPresenter) : Consumer<T> {
    override fun accept(t: T) {
        val callView = presenter.callView
        callView.showAvatar(t as AvatarWithPresenceStackedModel)
    }
}
