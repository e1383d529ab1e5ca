package app.ack.db

import app.alerts.Message2
import com.j256.ormlite.stmt.SelectArg
import q1.a.h.e.q
import q1.a.h.f.e.c.r

/**
 * Queries messages still in the SENDING state and wraps the resulting list for deferred emission.
 */
class UnsentMessagesSupplier(private val repository: MessageRepository) : q<Any> {
    override fun get(): Any = r(
        repository.helper.getDao(Message2::class.java)
            .queryBuilder()
            .where()
            .eq("sending_state", SelectArg(Message2.SendingState.SENDING))
            .query()
    )
}
