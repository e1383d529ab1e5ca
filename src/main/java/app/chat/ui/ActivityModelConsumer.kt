/*
 * Rx consumer that passes each emitted activity model, currently just a title, on to the
 * presenter's view.
 */
package app.chat.ui

import io.reactivex.rxjava3.functions.Consumer

class ActivityModelConsumer(val presenter: ChatActivityPresenter) : Consumer<ChatActivityModel> {

    override fun accept(activityModel: ChatActivityModel) {
        presenter.view.setActivityModel(activityModel)
    }
}
