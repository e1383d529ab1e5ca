package app.thirdparty

import q1.a.h.e.f

class LogoutCompleteConsumer(
    private val presenter: ThirdPartyIncomingPresenter,
    private val successUrl: String?,
    private val errorUrl: String?
) : f<Boolean> {
    override fun accept(logoutComplete: Boolean) {
        (if (logoutComplete) successUrl else errorUrl)
            ?.let { presenter.navigationService.navigate(it) }
    }
}
