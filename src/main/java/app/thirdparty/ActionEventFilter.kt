package app.thirdparty

import app.activity.AuthState
import app.activity.Idle
import app.activity.Loading
import q1.a.h.e.p

object ActionEventFilter : p<AuthState> {
    override fun test(state: AuthState): Boolean {
        return state is Idle || state is Loading
    }
}
