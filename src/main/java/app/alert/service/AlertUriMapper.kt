/*
 * Maps each change event to a fresh lookup of the alert for the trigger's conversation. The lookup
 * is returned as a flowable so the trigger's switchMap can use it.
 */
package app.alert.service

import android.net.Uri
import app.alert.AlertModel
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function

class AlertUriMapper(
    private val source: AlertUpdateTrigger
) : Function<Any, Flowable<AlertModel>> {
    override fun apply(p0: Any): Flowable<AlertModel> {
        val uri = p0 as Uri
        return run {
            // The query always uses the trigger's conversation id, so every change event runs the
            // same lookup.
            source.service.findAlertByConversation(
                source.conversationId
            )
        }
        .toFlowable()
    }
}
