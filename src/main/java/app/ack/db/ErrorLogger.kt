package app.ack.db

import q1.a.h.e.f

/**
 * Logs any error from repository work under the repository tag.
 */
class ErrorLogger(private val repository: MessageRepository) : f<Throwable> {
    override fun accept(t: Throwable) {
        repository.log.error("MessageRepository", "Error", t)
    }

}
