package app.factories

import app.factories.holder.RequestHolder
import xmpp.reconnect.t0

/**
 * Connection and request factory used for reauthentication
 */
class ReauthenticationDependencies(
    val connection: t0,
    val reauthenticationRequestFactory: RequestHolder
)
