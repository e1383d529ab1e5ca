package app.chat.ui

import app.alerts.Alert
import app.alerts.Conversation
import io.reactivex.rxjava3.functions.BiPredicate

/**
 * Two conversation and alert pairs count as equal when both have no alert or their alerts are
 * the same alert.
 */
object AlertEqualityPredicate : BiPredicate<Pair<Conversation, Alert?>, Pair<Conversation, Alert?>> {
    override fun test(previous: Pair<Conversation, Alert?>, current: Pair<Conversation, Alert?>): Boolean {
        val previousAlert = previous.second
        val currentAlert = current.second
        return if (previousAlert == null || currentAlert == null) previousAlert === currentAlert else previousAlert.equalsAlert(currentAlert)
    }
}
