/*
 * No-op completion callback for a finished change to this side's tab.
 */
package app.inbox.settab

import io.reactivex.rxjava3.functions.Action

object SetTabChangeDoneAction : Action {
    override fun run() {}
}
