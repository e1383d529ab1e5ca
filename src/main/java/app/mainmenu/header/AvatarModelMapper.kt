/*
 * Copies the avatar model from the pair and sets its forwarding flag from the
 * CallForwardingSetting in the second element, but only when c() returns true.
 */
package app.mainmenu.header

import app.callforwarding.CallForwardingSetting
import app.presence.avatar.AvatarWithPresenceModel
import b.f.a.e
import io.reactivex.rxjava3.functions.Function

internal object AvatarModelMapper : Function<Pair<AvatarWithPresenceModel, e<*>>, AvatarWithPresenceModel> {

    override fun apply(t: Pair<AvatarWithPresenceModel, e<*>>): AvatarWithPresenceModel {
        val forwarding = if (t.second.c()) {
            (t.second.b() as CallForwardingSetting).enabled
        } else {
            // When c() is false, b() is never read or cast, and forwarding is shown as off.
            false
        }

        return t.first.copy(forwarding = forwarding)
    }
}
