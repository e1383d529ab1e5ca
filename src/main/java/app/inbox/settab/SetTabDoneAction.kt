/*
 * No-op completion callback used after the opposite side's tab is reassigned.
 */
package app.inbox.settab

import io.reactivex.rxjava3.functions.Action

object SetTabDoneAction : Action {
    override fun run() {}
}
