package app.patient.query

import android.os.Message
import com.syvario.uc.R
import io.reactivex.rxjava3.functions.Predicate

/**
 * Lets through only handler messages whose what code marks them as patient link responses.
 */
object PatientLinkResponseFilter : Predicate<Message> {
    override fun test(message: Message): Boolean = message.what == R.id.message_patient_link_response
}
