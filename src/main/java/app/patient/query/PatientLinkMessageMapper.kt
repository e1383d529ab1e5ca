package app.patient.query

import android.os.Message
import app.patient.link.message.PatientLinkResponseMessage
import io.reactivex.rxjava3.functions.Function

/**
 * Wraps a patient link response handler message in its message class.
 */
object PatientLinkMessageMapper : Function<Message, PatientLinkResponseMessage> {
    override fun apply(message: Message): PatientLinkResponseMessage = PatientLinkResponseMessage(message)
}
