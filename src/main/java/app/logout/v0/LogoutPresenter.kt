package app.logout.v0

import app.auth.saml.SamlSettingsHandler
import app.log.Logger2
import app.ui.Analytics
import io.reactivex.rxjava3.disposables.Disposable

class LogoutPresenter constructor(
    val view: LogoutDialogView,
    val dirtyMessageRepository: CountQueryRunner,
    @JvmField val logoutActionService: SamlSettingsHandler,
    val resources: ResourcesModule,
    @JvmField val analytics: Analytics,
    @JvmField val log: Logger2
) {

    /**
     * Starts as an empty container built by Disposable.disposed() until work is assigned.
     */
    var disposable: Disposable

    init {
        disposable = Disposable.disposed()
    }
}
