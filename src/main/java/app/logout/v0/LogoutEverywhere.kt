/*
 * Signs the user out of every channel in one call. It resets the stored SAML login state, sends a
 * sign-out message over the XMPP service connection, starts a signalling logout in the background
 * and then reports the auth state as Idle.
 */
package app.logout.v0

import app.activity.AuthStateStream
import app.activity.Idle
import app.log.Logger2
import app.pin.SignOutMessage
import app.service.connection.XmppServiceConnection
import app.settings.SamlConfigurationData
import app.signaling.SignalAuthenticationService
import app.signaling.connection.LogoutResult
import io.reactivex.rxjava3.functions.Consumer

open class LogoutEverywhere constructor(
    val xmppServiceConnection: XmppServiceConnection,
    val signalAuthenticationService: SignalAuthenticationService,
    val samlConfigurationData: SamlConfigurationData,
    val samlEventListener: AuthStateStream,
    val log: Logger2
) {
    fun logout() {
        // The SAML state is cleared first, so it is already gone even if one of the later steps
        // throws.
        samlConfigurationData.apply {
            this.ssoEnabled = false
            clearSamlState()
            authenticated = false
        }

        xmppServiceConnection.sendMessage(SignOutMessage(xmppServiceConnection.replyMessenger).message)

        // Runs on the IO scheduler and is not awaited. logout() returns, and Idle is emitted,
        // before signalling finishes, and a failure is only logged.
        signalAuthenticationService.logout().subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).subscribe(object : Consumer<LogoutResult> {
            override fun accept(t: LogoutResult?) {
                // the result is ignored
            }
        }, object : Consumer<Throwable> {
            override fun accept(t: Throwable?) {
                log.error("LogoutEverywhere", "Error logging out from signalling")
            }

        })

        samlEventListener.eventSubject.onNext(Idle)
    }
}
