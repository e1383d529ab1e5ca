/*
 * Turns any item into true, so switchMap sees only a restart trigger.
 */
package app.call.inprogress

import io.reactivex.rxjava3.functions.Function

object TrueMapper : Function<Any, Any> {
    override fun apply(t: Any): Any {
        return true
    }

}
