/*
 * Reports any Throwable it receives to the repository's log at error level, tagged
 * MessageRepository.
 */
package app.ack.db

import io.reactivex.rxjava3.functions.Consumer
class ErrorLogger(private val repository: MessageRepository) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        repository.log.error("MessageRepository", "Error", t)
    }

}
