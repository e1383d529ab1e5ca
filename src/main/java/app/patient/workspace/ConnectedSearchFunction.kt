/*
 * RxJava function that, for each connectivity value, loads event history for a fixed jid through
 * the owner's event history service with InboxType.NONE. The boolean it receives is not used.
 */
package app.patient.workspace

import app.inbox.InboxType
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class ConnectedSearchFunction<T, R> (private val owner: PatientDetailsModel, private val jid: String): Function<Boolean, Observable<List<EventExtension>>> {
    override fun apply(connected: Boolean): Observable<List<EventExtension>> = owner.eventHistoryService.loadEvents(jid, InboxType.NONE)
}
