/*
 * Bundles the database helper, change notifier and local contact service that the conversation
 * queries read from. Each accessor wraps a new query object in Single.defer and casts that query's
 * untyped result to the Single type its callers expect.
 */
package app.chat.data

import app.alerts.DatabaseHelper
import app.content.rx.ContentChangeNotifier
import app.contact.cache.LocalContactService
import io.reactivex.rxjava3.core.Single

class ChatDataSources(val databaseHelper: DatabaseHelper,
                      val rxContentObservable: ContentChangeNotifier,
                      val localContactService: LocalContactService) {

    /** The conversation's title row, read when subscribed to. */
    @Suppress("UNCHECKED_CAST")
    fun conversationDetails(conversationId: String): Single<TitleQueryRow> =
            Single.defer { ConversationDetailsQuery<Any>(this, conversationId).get() as Single<TitleQueryRow> }

    /** The conversation's other occupants, read when subscribed to. */
    @Suppress("UNCHECKED_CAST")
    fun conversationContacts(conversationId: String): Single<Set<OccupantQueryRow>> =
            Single.defer { ConversationContactsQuery<Any>(this, conversationId).get() as Single<Set<OccupantQueryRow>> }
}
