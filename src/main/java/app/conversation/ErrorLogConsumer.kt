/*
 * Receives each error that an RxJava stream emits and passes it to the owning service's error log
 * under the tag "ConversationService".
 */
package app.conversation

import io.reactivex.rxjava3.functions.Consumer

/**
 * Logs errors from an observable stream
 */
class ErrorLogConsumer(private val owner: ConversationService, message: String, debug: Boolean) : Consumer<Throwable> {
	override fun accept(t: Throwable) {
		owner.log.error("ConversationService", "Error", t)
	}
}
