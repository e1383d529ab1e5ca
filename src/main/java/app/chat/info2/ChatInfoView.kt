/*
 * Screen contract for chat info: it exposes user actions as one stream and shows loading, empty,
 * error, participant rows or a status message on request.
 */
package app.chat.info2

import app.chat.info.RecyclerViewViewModel
import app.connectivity.SnackbarDisplay

interface ChatInfoView {

    fun observeActions(): io.reactivex.rxjava3.core.Observable<Any>

    fun setLoadingVisible(isVisible: Boolean)

    fun setEmptyStateVisible(isVisible: Boolean)

    fun setErrorVisible(isVisible: Boolean)

    fun showParticipants(models: List<RecyclerViewViewModel?>?)

    fun showStatus(status: SnackbarDisplay)
}
