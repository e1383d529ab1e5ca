package app.ack.db

import app.alerts.Message2
import com.j256.ormlite.stmt.SelectArg
import io.reactivex.rxjava3.functions.Supplier
import q1.a.h.f.e.c.r

/**
 * Queries messages still in the SENDING state and wraps the resulting list for deferred emission.
 */
class UnsentMessagesSupplier(private val repository: MessageRepository) : Supplier<Any> {
    override fun get(): Any = r(
        repository.helper.getDao(Message2::class.java)
            .queryBuilder()
            .where()
            .eq("sending_state", SelectArg(Message2.SendingState.SENDING))
            .query()
    )
}
