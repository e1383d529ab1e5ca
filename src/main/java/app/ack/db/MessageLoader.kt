package app.ack.db

import app.alerts.Message
import java.util.concurrent.Callable

/**
 * Loads one message by id; yields null when no row matches.
 */
class MessageLoader(private val repository : MessageRepository, private val messageId : Int) : Callable<Message?> {
    override fun call(): Message? = repository.helper.getDao(Message::class.java).queryForId(messageId)

}
