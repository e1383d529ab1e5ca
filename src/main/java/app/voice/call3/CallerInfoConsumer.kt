package app.voice.call3

import app.alerts.Contact
import io.reactivex.rxjava3.functions.Consumer

/**
 * A consumer of the Contact objects loaded for a call's caller.
 *
 * @param contactLoader The ContactLoader whose call receives the contact.
 */
class CallerInfoConsumer<T>(private val contactLoader: ContactLoader) : Consumer<Any> {
    /**
     * Attaches the loaded contact to the call, or clears it when unpopulated.
     */
    override fun accept(t: Any) {
        val contact = t as Contact
        contactLoader.call.contact = when (contact.isPopulated()) {
            true -> contact
            false -> null
        }

        // Emits UPDATE so listeners pick up the contact change.
        contactLoader.callLoaderSubject.onNext(
                VoiceCallEvent(
                        call = contactLoader.call,
                        type = VoiceCallEventType.UPDATE
                )
        )
    }
}
