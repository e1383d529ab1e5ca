package app.thirdparty

import app.activity.AuthState
import app.activity.Idle
import q1.a.h.e.n

object EventTypeMapper : n<AuthState, Boolean> {
    override fun apply(state: AuthState): Boolean {
        return state is Idle
    }
}
