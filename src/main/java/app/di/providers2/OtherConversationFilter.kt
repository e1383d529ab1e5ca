/*
 * Predicate that passes only conversation ids different from the spied conversation's id.
 */
package app.di.providers2

import app.alerts.Conversation
import io.reactivex.rxjava3.functions.Predicate

class OtherConversationFilter(
    val spied: Conversation
) : Predicate<String> {

    override fun test(t: String): Boolean {
        return t != spied.getIDAsString()
    }

}
