/*
 * Reads and writes the ConversationContext row for a conversation id through an ORMLite DAO. It
 * offers the lookup as a nullable value, a one-shot Observable, a change-driven Flowable and a
 * RosterSearchItem. SQL errors are logged and swallowed, so a failed read looks like a missing row
 * and a failed write is silent. The Flowable reads the row again each time the content notifier
 * reports a change to that row's URI.
 */
package app.chat.muc

import app.alerts.ConversationContext
import app.alerts.DatabaseHelper
import app.content.rx.ContentChangeNotifier
import app.log.Logger2
import com.j256.ormlite.dao.Dao
import com.syvario.uc.data.XMPPTable
import com.syvario.uc.service.search.RosterSearchItem
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.sql.SQLException

open class ConversationContextRepository(
    private val rxContentObservable: ContentChangeNotifier,
    private val databaseHelper: DatabaseHelper,
    private val log: Logger2
) {

    fun getConversationContext(conversationId: String): ConversationContext? {
        return try {
            val dao: Dao<ConversationContext, String> = databaseHelper.getDao(ConversationContext::class.java)
            // queryForId gives null when no row has this id, and callers cannot tell that apart
            // from a failed read.
            dao.queryForId(conversationId)
        } catch (e: SQLException) {
            log.error(TAG, "Unable to get ConversationContext", e)
            null
        }
    }

    fun getConversationContextSingle(conversationId: String): Observable<ConversationContext> {
        // The lookup runs when this is called, not on subscription. A missing row becomes a
        // default-constructed ConversationContext instead of an empty stream.
        return Observable.just<ConversationContext>(getConversationContext(conversationId) ?: ConversationContext())
    }

    fun observeConversationContext(conversationId: String): Flowable<b.f.a.e<ConversationContext>> {
        val conversationContextUri = XMPPTable.generateRowUri(ConversationContext::class.java, conversationId)
        // Changes arriving within 100 ms of each other collapse into one read. Each change is
        // mapped to true, and startWith emits true first, so a subscriber gets the current row at
        // once, before any change arrives.
        return rxContentObservable
                .observe(conversationContextUri!!)
                .debounce(100, TimeUnit.MILLISECONDS, Schedulers.computation())
                .map(AlwaysTrueMapper.instance)
                .startWith(Flowable.just(java.lang.Boolean.TRUE))
                .switchMap {
                    // The read is synchronous on the thread that delivers each trigger: the
                    // computation scheduler after a debounced change, and the subscribing thread
                    // for the initial true.
                    val conversationContext = getConversationContext(conversationId)

                    // wrap the context, or the empty value when there is none
                    Flowable.just(
                            if (conversationContext != null) b.f.a.e.e(conversationContext)
                            else b.f.a.e.b_4 as b.f.a.e<ConversationContext>)
                }
    }

    fun saveConversationContext(conversationContext: ConversationContext) {
        try {
            databaseHelper.createOrUpdateSafe(conversationContext)
        } catch (e: SQLException) {
            // Callers get no signal that the context was not stored.
            log.error(TAG, "Unable to create / update ConversationContext", e)
        }

    }

    fun toRosterSearchItem(conversationId: String?): RosterSearchItem? {
        // A null id or a missing row both give null.
        var rosterSearchItem: RosterSearchItem? = null
        if (conversationId != null) {
            val conversationContext = getConversationContext(conversationId)
            if (conversationContext != null) {
                rosterSearchItem = RosterSearchItem().apply {
                    fullName = conversationContext.name
                    admitted = conversationContext.admittedDate
                    unit = conversationContext.orgUnit
                    facility = conversationContext.facility
                    roomNumber = conversationContext.roomNumber
                    medicalRecordNumber = conversationContext.mrn
                    id = conversationContext.patientJid
                    uid = conversationContext.uid
                    dob = conversationContext.dob
                    sex = conversationContext.gender
                    bedNumber = conversationContext.bedNumber
                    pillowNumber = conversationContext.pillowNumber
                    location = conversationContext.location
                    // Only the exact, case-sensitive string PLACE selects PLACE; every other
                    // stored type maps to PATIENT.
                    type = if (conversationContext.type.equals("PLACE")) RosterSearchItem.RosterItemType.PLACE else RosterSearchItem.RosterItemType.PATIENT
                }
            }
        }
        return rosterSearchItem
    }

    companion object {

        private val TAG = "ConversationContextRepository"
    }
}
