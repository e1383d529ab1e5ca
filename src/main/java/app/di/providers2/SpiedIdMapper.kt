/*
 * Maps any trigger value to the spied conversation's id, so the subscriber receives the id to
 * delete.
 */
package app.di.providers2

import app.alerts.Conversation
import io.reactivex.rxjava3.functions.Function

class SpiedIdMapper(
    val spied: Conversation
) : Function<Any, String> {

    override fun apply(t: Any): String {
        return spied.getIDAsString()
    }

}
