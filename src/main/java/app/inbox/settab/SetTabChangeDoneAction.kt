package app.inbox.settab

import q1.a.h.e.Action

/**
 * Nothing runs after a successful change on this side.
 */
object SetTabChangeDoneAction : Action {
    override fun run() {}
}
