package app.logout.v0

import app.auth.saml.SamlSettingsHandler
import app.log.Logger2
import app.ui.Analytics
import q1.a.h.c.b_2

class LogoutPresenter constructor(
    val view: LogoutDialogView,
    val dirtyMessageRepository: CountQueryRunner,
    val logoutActionService: SamlSettingsHandler,
    val resources: ResourcesModule,
    val analytics: Analytics,
    val log: Logger2
) {

    /**
     * Starts as an empty container built by b_2.i() until work is assigned.
     */
    var disposable: b_2

    init {
        disposable = b_2.i()
    }
}
