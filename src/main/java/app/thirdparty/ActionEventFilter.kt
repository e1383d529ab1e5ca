/*
 * Lets only Idle or Loading auth states through a reactive filter; any other state is dropped.
 */
package app.thirdparty

import app.activity.AuthState
import app.activity.Idle
import app.activity.Loading
import io.reactivex.rxjava3.functions.Predicate

object ActionEventFilter : Predicate<AuthState> {
    override fun test(state: AuthState): Boolean {
        return state is Idle || state is Loading
    }
}
