/*
 * Passes every change event except removals, so only added or changed notifications continue
 * downstream.
 */
package app.conversation.cursor

import app.util.Removed
import app.util.ValueHolder
import io.reactivex.rxjava3.functions.Predicate

internal object NotAlertFilter : Predicate<ValueHolder<NewMessageNotification>> {
    override fun test(item: ValueHolder<NewMessageNotification>) = item !is Removed
}
