/*
 * Adjusts an avatar-with-presence model to the connection state: while XMPP is connected the model
 * passes through unchanged, otherwise the same avatar is reported with UNAVAILABLE presence.
 */
package app.contact.cache

import app.alerts.Contact
import app.connectivity.ConnectedStatus
import app.presence.avatar.AvatarWithPresenceModel
import io.reactivex.rxjava3.functions.Function

internal object AvatarPresenceMapper : Function<Pair<AvatarWithPresenceModel, ConnectedStatus>, AvatarWithPresenceModel> {

    override fun apply(pair: Pair<AvatarWithPresenceModel, ConnectedStatus>): AvatarWithPresenceModel {
        return if (pair.second.isXmppConnected) {
            pair.first
        } else {
            AvatarWithPresenceModel(pair.first.avatar, Contact.Presence.UNAVAILABLE)
        }
    }
}
