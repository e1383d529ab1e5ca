/*
 * Loads one Message2 by integer id through the repository helper's DAO each time it is called,
 * returning null when no row matches.
 */
package app.ack.db

import app.alerts.Message2
import com.j256.ormlite.dao.Dao
import java.util.concurrent.Callable

class MessageLoader(private val repository : MessageRepository, private val messageId : Int) : Callable<Message2?> {
    override fun call(): Message2? = repository.helper.getDao<Dao<Message2, Int>, Message2>(Message2::class.java).queryForId(messageId)

}
