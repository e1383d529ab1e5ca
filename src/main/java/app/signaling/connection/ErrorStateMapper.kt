/*
 * Maps status code 16777221 to logout Success; every other code gives Error.
 */
package app.signaling.connection

import io.reactivex.rxjava3.functions.Function

object ErrorStateMapper : Function<Int, LogoutResult> {
    override fun apply(t: Int) =
        if (t == 16777221) LogoutResult.Success else LogoutResult.Error
}
