package app.di.providers2

import app.alerts.Conversation
import q1.a.h.e.n

/**
 * Ignores its input and always yields the spied conversation's id, so the leave step receives that
 * id.
 */
class SpiedIdMapper(
    val spied: Conversation
) : n<Any, String> {

    override fun apply(t: Any): String {
        return spied.getIDAsString()
    }

}
