/*
 * Turns a LogoutDialogModel into the logout warning, where each nonzero count becomes a pluralised
 * line. The view then shows that text, or, when both counts are zero, only hides its progress
 * indicator.
 */
package app.logout.v0

import com.syvario.uc.R
import io.reactivex.rxjava3.functions.Consumer

class LogoutModelConsumer<T>(val presenter: LogoutPresenter) : Consumer<Any> {
    override fun accept(t: Any) {
        // Any value that is not a LogoutDialogModel throws ClassCastException here.
        val (dirtyMessageCount, dirtyPhotoCount) = t as LogoutDialogModel

        val messageCount: Int = dirtyMessageCount.toInt()
        val dirtyMessageMessage: String =
            if (messageCount <= 0) "" else presenter.resources.resources.getQuantityString(
                R.plurals.presence_logout_content_lost_messages,
                messageCount,
                messageCount
            )
        val photoCount: Int = dirtyPhotoCount.toInt()
        val dirtyPhotoMessage: String =
            if (photoCount <= 0) "" else presenter.resources.resources.getQuantityString(
                R.plurals.presence_logout_content_lost_media,
                photoCount,
                photoCount
            )
        // Trimming removes the blank-line separator when one part is empty. For example, 3
        // messages and 0 photos leave only the message line, and 0 and 0 give an empty string.
        val message: String = (dirtyMessageMessage + "\n\n" + dirtyPhotoMessage).trim()

        val noWarning: Boolean = message.isEmpty()

        if (noWarning) {
            presenter.view.hideProgress()
        } else {
            presenter.view.showError(message)
        }
    }
}
