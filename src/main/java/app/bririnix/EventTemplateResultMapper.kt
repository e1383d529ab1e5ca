/*
 * Turns a template lookup reply into a handler result: a RESULT reply is cast to
 * EventTemplateResponse and its templates wrapped in EventTemplateHandlerData; any other type
 * yields EventTemplateHandlerError with the fixed message "Error".
 */
package app.bririnix

import app.event.xmpp.EventTemplateResponse
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import org.jivesoftware.smack.packet.IQ

/***
 * Maps the EventTemplateResponse to a handler result
 */
object EventTemplateResultMapper : Function<Any, Single<EventTemplateHandlerResult>> {

    override fun apply(t: Any): Single<EventTemplateHandlerResult> {
        val iq = t as IQ
        return if (iq.type == IQ.Type.RESULT) {
            // The cast assumes every RESULT reply here is an EventTemplateResponse.
            val templates = (iq as EventTemplateResponse).bririNix
            val data = EventTemplateHandlerData(templates)
            Single.just<EventTemplateHandlerResult>(data)
        } else {
            val error = EventTemplateHandlerError("Error")
            Single.just<EventTemplateHandlerResult>(error)
        }

    }
}
