/*
 * Wraps the repository query as a Callable that never throws an Exception: a failure is logged at
 * debug level and becomes an empty list.
 */
package app.inbox

import app.inbox.ConversationTitleStatusRepository.Row
import java.util.concurrent.Callable

internal class ConversationTitleStatusCallable(private val repository: ConversationTitleStatusRepository)
    : Callable<List<Row>> {

    override fun call(): List<Row> {
        return try {
            repository.queryConversationRows()
        } catch (e: Exception) {
            repository.log.debug("ConversationTitleStatusRepository", "Error", e)
            emptyList()
        }
    }
}
