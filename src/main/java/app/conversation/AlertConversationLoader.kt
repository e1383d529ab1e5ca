/*
 * Loads the conversations that carry a high-priority alert still awaiting a response and not
 * superseded, and emits them one by one. Both queries are built and run inside get(), so the
 * database is read on the calling thread each time the supplier is asked, not when the returned
 * Observable is subscribed.
 */
package app.conversation

import app.alerts.Alert
import app.alerts.Conversation
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.stmt.QueryBuilder
import io.reactivex.rxjava3.functions.Supplier
internal class AlertConversationLoader(private val repository: ConversationRepository) : Supplier<io.reactivex.rxjava3.core.Observable<Conversation>> {

    override fun get(): io.reactivex.rxjava3.core.Observable<Conversation> {
        val conversationQueryBuilder: QueryBuilder<Conversation, String> = repository.conversationDao().queryBuilder()
        conversationQueryBuilder.where().isNotNull("alert")

        val alertDao: Dao<Alert, *> = repository.databaseHelper.getDao<Dao<Alert, Int>, Alert>(Alert::class.java)
        val alertQueryBuilder = alertDao.queryBuilder()
        alertQueryBuilder.where().eq("status", Alert.ResponseStatus.NO_RESPONSE).and().eq("priority", Alert.Priority.HIGH).and()
            .eq("superseded", false)
        alertQueryBuilder.orderBy("date", false) // desc

        // Joining limits results to conversations whose alert passes every filter on the alert
        // builder.
        conversationQueryBuilder.join(alertQueryBuilder)

        return io.reactivex.rxjava3.core.Observable.fromIterable(conversationQueryBuilder.query())
    }
}
