/*
 * Passes items only while the presenter's voice call list has no call in progress.
 */
package app.call.inprogress

import io.reactivex.rxjava3.functions.Predicate

class PromptNotInProgressPredicate<T>(val presenter: CallInProgressPresenter) : Predicate<T> {
    override fun test(t: T): Boolean {
        return !(presenter.voiceCallList.isCallInProgress())
    }

}
