/*
 * Once logout ends, opens the success URL if it completed or the error URL if not; when the chosen
 * URL is null, nothing is opened.
 */
package app.thirdparty

import io.reactivex.rxjava3.functions.Consumer

class LogoutCompleteConsumer(
    private val presenter: ThirdPartyIncomingPresenter,
    private val successUrl: String?,
    private val errorUrl: String?
) : Consumer<Boolean> {
    override fun accept(logoutComplete: Boolean) {
        (if (logoutComplete) successUrl else errorUrl)
            ?.let { presenter.navigationService.openUrl(it) }
    }
}
