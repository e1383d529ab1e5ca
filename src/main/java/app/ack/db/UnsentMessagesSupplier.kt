/*
 * Looks up every Message2 whose sending_state is SENDING and wraps the list in Maybe.just. The
 * query runs when get is called, and no matches give an empty list rather than an empty Maybe.
 */
package app.ack.db

import app.alerts.Message2
import com.j256.ormlite.stmt.SelectArg
import io.reactivex.rxjava3.functions.Supplier
import com.j256.ormlite.dao.Dao
import io.reactivex.rxjava3.core.Maybe

class UnsentMessagesSupplier(private val repository: MessageRepository) : Supplier<Maybe<List<Message2>>> {
    override fun get(): Maybe<List<Message2>> = Maybe.just(
        repository.helper.getDao<Dao<Message2, Int>, Message2>(Message2::class.java)
            .queryBuilder()
            .where()
            .eq("sending_state", SelectArg(Message2.SendingState.SENDING))
            .query()
    )
}
