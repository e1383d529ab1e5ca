/*
 * Filters PIN-change events so that no PIN dialog is raised while the event's activity is an
 * authentication, incoming-call or broadcast screen. Elements must be
 * PinExpirationService.PinChangeArguments.
 */
package app.pin.expiry

import com.syvario.uc.authentication.AuthenticationActivity
import com.syvario.uc.ui.voice.broadcast.GenieBroadCastActivity
import com.syvario.uc.ui.voice.incomingCall.IncomingCallActivity
import io.reactivex.rxjava3.functions.Predicate

class ExpirationActivityFilter<T>(private val expirationService: PinExpirationChecker)
    : Predicate<T> {
    override fun test(t: T): Boolean {
        // The unchecked cast throws ClassCastException for any other element type.
        val args = t as PinExpirationService.PinChangeArguments
        val activity = args.event.getActivity()

        return activity !is AuthenticationActivity &&
                activity !is IncomingCallActivity &&
                activity !is GenieBroadCastActivity
    }
}
