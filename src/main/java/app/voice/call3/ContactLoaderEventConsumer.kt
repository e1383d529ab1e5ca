/*
 * Reacts to call list events for a ContactLoaderManager: each ADD gets a new loader fed into the
 * manager's event subject, a REMOVE that leaves no calls disposes all loaders, and UPDATE changes
 * nothing.
 */
package app.voice.call3

import io.reactivex.rxjava3.functions.Consumer

class ContactLoaderEventConsumer<T>(private val manager: ContactLoaderManager) : Consumer<Any> {
    override fun accept(t: Any) {
        val event = t as VoiceCallEvent
        // A call with an empty callerEntityId gets no loader.
        if (event.type == VoiceCallEventType.ADD && event.call.callerEntityId.isNotEmpty()) {
            val callLoader = manager.contactLoaderFactory.createLoader(event.call, manager.eventSubject)
            manager.loaders.add(callLoader)

            val callsLoaderSize = manager.loaders.size
            manager.log.debug("CallContactLoaderService", "callsContactLoaderList Size: = $callsLoaderSize : callContactLoad added: $callLoader")

        }

        if (event.type == VoiceCallEventType.REMOVE && manager.voiceCallList.countCalls() == 0) {
            ContactLoaderManager.unsubscribeAll(manager)
        }
    }
}
