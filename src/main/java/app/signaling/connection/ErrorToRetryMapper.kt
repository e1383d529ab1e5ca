package app.signaling.connection

import io.reactivex.rxjava3.functions.Function

/**
 * A logout request that failed (no answer, send error) counts as an unclean logout.
 */
object ErrorToRetryMapper : Function<Throwable, LogoutResult> {
    override fun apply(t: Throwable) = LogoutResult.Error
}
