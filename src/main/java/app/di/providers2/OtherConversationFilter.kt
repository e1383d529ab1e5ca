package app.di.providers2

import app.alerts.Conversation
import q1.a.h.e.p

/**
 * Passes ids other than the spied conversation's id, meaning the user has navigated away from it.
 */
class OtherConversationFilter(
    val spied: Conversation
) : p<String> {

    override fun test(t: String): Boolean {
        return t != spied.getIDAsString()
    }

}
