/*
 * Acts as the scan step in RationaleDialog, moving the page position up by one for each click
 * action; a DismissAction first asks the presenter's view to close.
 */
package app.permission.rationale

import io.reactivex.rxjava3.functions.BiFunction

class RationaleStateReducer(private val presenter: RationalePresenter) : BiFunction<RationaleState, RationaleAction, RationaleState> {

    override fun apply(t: RationaleState,
                   toTransition: RationaleAction): RationaleState {
        return with(t) {
            // Every action advances one step; dismissing also closes the dialog
            val pos = position + (when (toTransition) {
                is DismissAction -> presenter.apply { view.dismiss() }.let { 1 }
                is ContinueAction -> 1
            })
            // The position may move past the end of the list; RationaleStateToViewModel then
            // returns its blank model.
            RationaleState(pos, permissionGroups)
        }
    }
}
