/*
 * Defers building a ReauthenticationRequestIq until call, passing the password and the PIN flag
 * unchanged to the factory held in ReauthenticationDependencies.
 */
package app.factories

import app.factories.holder.ReauthenticationRequestIq
import app.factories.holder.RequestHolder
import java.util.concurrent.Callable

/**
 * Get a [ReauthenticationRequestIq]
 */
class ReauthenticationRequestCallable(
    private val dependencies: ReauthenticationDependencies,
    private val password: ByteArray,
    private val isPinAuthentication: Boolean
) : Callable<ReauthenticationRequestIq> {
    override fun call(): ReauthenticationRequestIq =
        dependencies.reauthenticationRequestFactory.create(password, isPinAuthentication)

}
