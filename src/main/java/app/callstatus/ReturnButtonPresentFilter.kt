/*
 * Ignores the Boolean and passes only while the status bar has a return button set.
 */
package app.callstatus

import io.reactivex.rxjava3.functions.Predicate

class ReturnButtonPresentFilter(val statusBar: CallStatusBar) : Predicate<Boolean> {
    override fun test(active: Boolean): Boolean {
        return statusBar.returnButton != null
    }
}
