package app.inbox.settab

import q1.a.h.e.Action

/**
 * Nothing runs after the other side's tab is changed.
 */
object SetTabDoneAction : Action {
    override fun run() {}
}
