package app.call.incoming

import app.presence.avatar.AvatarWithPresenceStackedModel
import io.reactivex.rxjava3.functions.Consumer

/**
 * Consumer that is used to set the alert on the view
 */
class AcceptAlertConsumer<T> constructor
    /**
     * Constructor
     * @param presenter parent presenter
     */
    (val presenter: IncomingCallPresenterImpl) : Consumer<Any?> {
    // Throws ClassCastException if o is not an AvatarWithPresenceStackedModel; null is also passed
    // on to showAlert.
    override fun accept(o: Any?) {
        presenter.view.showAlert(o as AvatarWithPresenceStackedModel)
    }
}
