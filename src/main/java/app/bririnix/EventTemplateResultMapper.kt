package app.bririnix

import app.event.xmpp.EventTemplateResponse
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.single.SingleJust
import org.jivesoftware.smack.packet.IQ

/***
 * Maps the EventTemplateResponse to a handler result
 */
object EventTemplateResultMapper : Function<Any, Single<EventTemplateHandlerResult>> {

    override fun apply(t: Any): Single<EventTemplateHandlerResult> {
        val iq = t as IQ
        // Only a result-type IQ is cast to EventTemplateResponse; any other type gives an error
        // result.
        return if (iq.j_2 == IQ.Type.d) {
            val templates = (iq as EventTemplateResponse).bririNix
            val data = EventTemplateHandlerData(templates)
            SingleJust<EventTemplateHandlerResult>(data)
        } else {
            val error = EventTemplateHandlerError("Error")
            SingleJust<EventTemplateHandlerResult>(error)
        }

    }
}
