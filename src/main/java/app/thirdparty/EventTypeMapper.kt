/*
 * Maps an auth state to true only for Idle, so Loading and every other state give false.
 */
package app.thirdparty

import app.activity.AuthState
import app.activity.Idle
import io.reactivex.rxjava3.functions.Function

object EventTypeMapper : Function<AuthState, Boolean> {
    override fun apply(state: AuthState): Boolean {
        return state is Idle
    }
}
